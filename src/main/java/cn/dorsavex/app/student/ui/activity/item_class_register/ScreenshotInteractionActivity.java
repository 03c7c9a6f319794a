/*
 * Shows one screenshot-interaction resource. It reads four intent extras, binds the layout to a
 * ScreenshotInteractionViewModel through data binding, and requests the course resource detail. On
 * success the returned LessonResource is stored in the ViewModel for the layout to display. On
 * error only a toast is shown, unless the failure is a validation failure.
 */
package cn.dorsavex.app.student.ui.activity.item_class_register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.LessonResource;
import cn.dorsavex.app.student.databinding.ActivityScreenshotInteractionLayoutBinding;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view_model.ScreenshotInteractionViewModel;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.view.toast.BCToast;

/**
 * description： 截屏互动
 */
public class ScreenshotInteractionActivity extends BaseFragmentActivity implements ApiContract.View {
    /**
     * These extra keys are shared by openActivity, which writes them, and onCreate, which reads
     * them.
     */
    public static final String RESID = "RESID";
    public static final String RESTYPE = "RESTYPE";
    public static final String ISDIY = "ISDIY";
    public static final String LOGLNID = "LOGLNID";

    ActivityScreenshotInteractionLayoutBinding layoutBinding;
    ApiPresenter presenter;
    ScreenshotInteractionViewModel screenshotInteractionViewModel;
    String resId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout here, so the ViewModel is attached to the binding
        // instead of to fields bound by hand.
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_screenshot_interaction_layout);
        presenter = new ApiPresenter(this);

        resId = getIntent().getStringExtra(RESID);
        screenshotInteractionViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(ScreenshotInteractionViewModel.class);
        layoutBinding.setVm(screenshotInteractionViewModel);
        // Setting this activity as the lifecycle owner lets the binding observe any
        // lifecycle-aware data the ViewModel exposes. Without it, such values would not refresh
        // the layout.
        layoutBinding.setLifecycleOwner(this);
        // The arguments are passed in the same order openActivity stores them: id, resource type,
        // isDiy, loglnId.
        presenter.resourceDetail(resId, getIntent().getStringExtra(RESTYPE), getIntent().getStringExtra(ISDIY), getIntent().getStringExtra(LOGLNID));
    }


    public static void openActivity(Context context, String resId, String resType, String isDiy, String loglnId) {
        Intent intent = new Intent(context, ScreenshotInteractionActivity.class);
        intent.putExtra(RESID, resId);
        intent.putExtra(RESTYPE, resType);
        intent.putExtra(ISDIY, isDiy);
        intent.putExtra(LOGLNID, loglnId);
        context.startActivity(intent);
    }

    @Override
    public void start(String apiName) {

    }

    @Override
    public void success(String apiName, Object data) {
        switch (apiName) {
            case "appapi/student/course/getCourseResouceDetail":
                // The data is cast and set without a null check, so a null result reaches the
                // ViewModel as null.
                screenshotInteractionViewModel.setLessonResource((LessonResource) data);
                break;
        }
    }

    @Override
    public void completed(String apiName) {

    }

    @Override
    public void error(String apiName, ApiException exception) {
        if (isValidationFailure(exception)) return;
        // The ViewModel is left as it was, so the layout keeps whatever it showed before.
        BCToast.makeText(MyApplication.getInstance(), exception.getMessage() + "");
    }
}
