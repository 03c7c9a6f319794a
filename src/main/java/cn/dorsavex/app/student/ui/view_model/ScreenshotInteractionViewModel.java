/*
 * Turns a LessonResource into a form ready for display and publishes it through mediatorLiveData.
 * setLessonResource fills in answerMsg or a visibility flag according to the activity type. The
 * nested binding adapters load an image from a url and set an XHeader title from layout
 * attributes. A null resource, or one with no resource value, is replaced with a placeholder. Any
 * other resource is changed in place before it is posted.
 */
package cn.dorsavex.app.student.ui.view_model;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.LessonResource;
import cn.dorsavex.app.student.bean.ResourceDetailBean;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.utils.GlideUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;

public class ScreenshotInteractionViewModel extends AndroidViewModel {

    MediatorLiveData<LessonResource> mediatorLiveData = new MediatorLiveData<>();

    public ScreenshotInteractionViewModel(@NonNull Application application) {
        super(application);
    }

   /**
    * Static methods picked up by data binding for the loadImageurl and xheadertit attributes.
    */
   public static class TemplateBindingAdapter {

        @BindingAdapter({"loadImageurl"})
        public static void loadImage(ImageView tv, String url) {
            // When StringUtils.isEmpty reports the url as empty, nothing is loaded and the
            // ImageView keeps what it already shows.
            if (!StringUtils.isEmpty(url))
                GlideUtils.load(tv.getContext(), url, tv);
        }

        @BindingAdapter({"xheadertit"})
        public static void taskTagOne(XHeader header, String msg) {
            header.setTitle(msg);
        }
    }

    public MediatorLiveData<LessonResource> getMediatorLiveData() {
        return mediatorLiveData;
    }

    public void setLessonResource(LessonResource lessonResource) {

        if (lessonResource == null || lessonResource.getResourceValue() == null) {
            // The placeholder carries the screenshot string as its activity name and the not-filed
            // string as its message. Its other fields are left at the bean's defaults.
            LessonResource lessonResourcebean = new LessonResource();
            lessonResourcebean.setResourceValue(new ResourceDetailBean());
            lessonResourcebean.getResourceValue().setActivityName(getApplication().getString(R.string.screenshot));
            lessonResourcebean.getResourceValue().setAnswerMsg(getApplication().getString(R.string.not_filed));
            mediatorLiveData.postValue(lessonResourcebean);
        } else {
            switch (lessonResource.getResourceValue().getActivityType()) {
                case "01":
                    // A comma-separated answer is shown with spaces, so "A,C" becomes "A C".
                    if (StringUtils.isEmpty(lessonResource.getResourceValue().getStudentAnswer())) {
                        lessonResource.getResourceValue().setAnswerMsg(getApplication().getString(R.string.not_filed));
                    } else
                        lessonResource.getResourceValue().setAnswerMsg(lessonResource.getResourceValue().getStudentAnswer().replace(",", " "));
                    break;
                case "10":

                    if (StringUtils.isEmpty(lessonResource.getResourceValue().getStudentAnswer())) {
                        // Only an empty answer reaches the break below and the shared post at the
                        // end of the method.
                        lessonResource.getResourceValue().setAnswerMsg(getApplication().getString(R.string.not_filed));
                    } else {
                        // An answered judge question is posted here and not again below
                        switch (lessonResource.getResourceValue().getStudentAnswer()) {
                            case "A":
                                lessonResource.getResourceValue().setAnswerMsg(getApplication().getString(R.string.right));
                                mediatorLiveData.postValue(lessonResource);
                                return;
                            case "B":
                                lessonResource.getResourceValue().setAnswerMsg(getApplication().getString(R.string.wrong));
                                mediatorLiveData.postValue(lessonResource);
                                return;
                            // Any answer other than A or B is posted with its answerMsg left as it
                            // was.
                            default:
                                mediatorLiveData.postValue(lessonResource);
                                return;
                        }
                    }
                    break;
                case "11":
                    // Type "11" changes only the visibility flag and leaves answerMsg untouched.
                    if (!StringUtils.isEmpty(lessonResource.getResourceValue().getActivityFileUrl())) {

                        lessonResource.getResourceValue().setVisibility(View.VISIBLE);

                    } else {
                        lessonResource.getResourceValue().setVisibility(View.GONE);

                    }
                    break;
                default:
                    // Any type not listed above gets an empty message.
                    lessonResource.getResourceValue().setAnswerMsg("");
                    break;
            }
            // The one post for every path except an answered type "10".
            mediatorLiveData.postValue(lessonResource);
        }
    }
}
