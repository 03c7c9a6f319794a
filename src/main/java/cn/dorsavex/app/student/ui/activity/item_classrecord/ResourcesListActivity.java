/*
 * Shows a class's lesson resources and class activities as a sectioned list, and opens the
 * matching viewer when an item is tapped. openActivity starts the screen with a course id and a
 * class id. onCreate asks ApiPresenter for the class resources, and the presenter answers through
 * start, success, completed and error. success flattens the reply into sectionList as a header row
 * followed by one row per item, and ClassResAdapter displays it. A tap picks a screen by the
 * item's resType; type "1" first fetches the resource detail, and that reply opens the media
 * player with the title saved in resTitle.
 */
package cn.dorsavex.app.student.ui.activity.item_classrecord;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.ClassResSection;
import cn.dorsavex.app.student.bean.ClassResourcesBean;
import cn.dorsavex.app.student.bean.LessonResource;
import cn.dorsavex.app.student.bean.ResCommonBean;
import cn.dorsavex.app.student.comkey.SubjectEnum;
import cn.dorsavex.app.student.ui.activity.item_class_register.ClassDrawListActivity;
import cn.dorsavex.app.student.ui.activity.item_class_register.ScreenshotInteractionActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.MediaPlayActivity;
import cn.dorsavex.app.student.ui.adapter.ClassResAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ResourcesListActivity extends BaseActivity implements ApiContract.View {
    @BindView(R.id.XHeader)
    XHeader xHeader;
    @BindView(R.id.resRecylec)
    RecyclerView resRecylec;
    private ClassResAdapter adapter;
    /**
     * Rows behind the adapter: header rows carry only a title, and item rows carry a ResCommonBean
     * in t. The click handler indexes this list with the adapter position, so it relies on the
     * rows lining up with this list.
     */
    private List<ClassResSection> sectionList = new ArrayList<>();
    private ApiPresenter apiPresenter;
    private Activity mActivity = this;
    /**
     * Title of the last tapped item. It is kept as a field because a type "1" item opens the media
     * player only after the detail request returns, and success reads the title then.
     */
    private String resTitle;
    /**
     * onCreate reads the ids back under the keys COURSE_ID and CLASS_ID, so those keys must match
     * here and there.
     */
    public static void openActivity(Context mContext, String courseId, String classId) {
        Intent intent = new Intent(mContext, ResourcesListActivity.class);
        intent.putExtra("COURSE_ID", courseId);
        intent.putExtra("CLASS_ID", classId);
        mContext.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resources_list);
        // Views must be bound before initVeiw touches resRecylec, and the presenter must exist
        // before the request below.
        ButterKnife.bind(this);
        apiPresenter = new ApiPresenter(this);
        initVeiw();
        if (getIntent() != null) {
            String courseId = getIntent().getStringExtra("COURSE_ID");
            String classId = getIntent().getStringExtra("CLASS_ID");
            // A missing or empty id leaves the list empty and sends no request, so the empty view
            // is never set either.
            if (StringUtils.isEmpty(courseId)) {
                return;
            }
            if (StringUtils.isEmpty(classId)) {
                return;
            }
            // The result arrives in success under the call key
            // appapi/student/course/classResources, or in error.
            apiPresenter.classResources(classId, courseId);
        }


    }

    /**
     * Sets up the list and its tap handling; the adapter is created only once, from sectionList.
     */
    private void  initVeiw(){
        resRecylec.setLayoutManager(new LinearLayoutManager(this));
        if (adapter==null){
            adapter = new ClassResAdapter(sectionList);
        }
        adapter.bindToRecyclerView(resRecylec);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap that TimeUtil.isDoubleClick flags is dropped, so a quick second tap does
                // not open the screen again.
                if (TimeUtil.isDoubleClick()) {
                    return;
                }
                // Section headers have no resource bean behind them, so taps on them do nothing.
                if (sectionList.get(position).isHeader) {
                    return;
                }
                String resType = sectionList.get(position).t.getResType();
                    resTitle = sectionList.get(position).t.getResTitle();
                String resId = sectionList.get(position).t.getResId();
                String assignId = sectionList.get(position).t.getId();
                String isDiy=sectionList.get(position).t.getIsDiy();
                String subjectId=sectionList.get(position).t.getSubjectId();
                // Without a type there is no screen to choose, so the tap is ignored, as is any
                // type not listed in the switch.
                if (StringUtils.isEmpty(resType)) {
                    return;
                }
                // the resource type decides which screen opens the item
                switch (resType){
                    case "16":
                    case "8":
                    case "13":
                    case "21":
                        RecordPictureActivity.openActivity(mActivity,resTitle,resId,resType,isDiy,assignId);
                        break;
                    case "6":
                        RecordWordsActivity.openActivity(mActivity,resTitle,resId);
                        break;
                    case "3":
                    case "9":
                        RecordDocActivity.openActivity(mActivity,resTitle,resId,resType,isDiy,assignId);
                        break;
                    case "2":
                        RecordAudioActivityActivity.openActivity(mActivity,resTitle,resId,resType,isDiy,assignId);
                        break;
                    case "4":
                        // Type "4" opens the lyric-sync screen when the subject id equals
                        // SubjectEnum.ENGLISH's code, and the audio screen otherwise; an empty
                        // subject id opens nothing.
                        if (StringUtils.isEmpty(subjectId))
                            return;
                        if (subjectId.equals(SubjectEnum.ENGLISH.getCode())){   //英语
                            RecordLyricSyncActivity.openActivity(mActivity,resTitle,resId);
                        }else{
                            RecordAudioActivityActivity.openActivity(mActivity,resTitle,resId,resType,isDiy,assignId);
                        }
                        break;
                    case "10":
                    case "7":
                    case "5":
                    case "-1":
                        // These types open the answer sheet keyed by the item's assignId, cast to
                        // String, rather than by resId.
                        String paperId = (String)sectionList.get(position).t.getAssignId();
                        PracticeAnswerSheetActivity.openActivity(mActivity,resTitle,paperId);
                        break;
                    case "11":
                    case "12":
                    case "22":
                        ClassDrawListActivity.openActivity(ResourcesListActivity.this,sectionList.get(position).t.getResId(),
                                sectionList.get(position).t.getResTitle(),sectionList.get(position).t.getResType());
                        break;
                    case "14":
                        //截图
                        ScreenshotInteractionActivity.openActivity(ResourcesListActivity.this,sectionList.get(position).t.getResId(),
                                sectionList.get(position).t.getResType(),sectionList.get(position).t.getIsDiy(),
                                sectionList.get(position).t.getLessionLogId());
                        break;
                    case "1":
                        // Type "1" opens nothing yet: it requests the resource detail, and success
                        // opens the media player once the reply arrives.
                        apiPresenter.resourceDetail(resId,resType,isDiy,assignId);
                        break;
                }
            }
        });
    }

    @Override
    public void start(String call) {
        // Shows a progress dialog for each request; success, completed and error each dismiss it.
        showProgress();
    }

    @Override
    public void success(String call, Object data) {
        dismissDialog();
        // Replies are told apart by the request path that the presenter passes as call.
        switch (call) {
            case "appapi/student/course/classResources":
                // The empty view is set before the list is filled, so the empty message shows when
                // the bean is null or both lists are empty.
                adapterBindEmpty();
                ClassResourcesBean classResourcesBean = (ClassResourcesBean) data;
                if (classResourcesBean == null)
                    return;
                List<ClassResourcesBean.ResourceListBean> resourceList = classResourcesBean.getResourceList();
                // Each non-empty list gets its own header row, then one row per item. For example,
                // 2 resources and 1 activity give 5 rows: header, 2 items, header, 1 item.
                if (!StringUtils.isEmpty(resourceList)) {
                        sectionList.add(new ClassResSection(true,getString(R.string.class_res)));
                        for (ClassResourcesBean.ResourceListBean item : resourceList) {
                            generateCommBean(item.getId(),item.getLessionLogId(),item.getResId(),item.getResTitle(),
                                    item.getResType(),item.getIsM(),item.getIsDiy(),item.getCreateTime(),item.getStatus(),item.getAssignId(),
                                    item.getPaperType(),item.getResTypeName(),item.getSubjectId());
                        }
                }
                List<ClassResourcesBean.ActivityListBean> activityList = classResourcesBean.getActivityList();
                if (!StringUtils.isEmpty(activityList)) {
                    sectionList.add(new ClassResSection(true,getString(R.string.class_interact)));
                        for (ClassResourcesBean.ActivityListBean item : activityList) {
                            generateCommBean(item.getId(),item.getLessionLogId(),item.getResId(),item.getResTitle(),
                                    item.getResType(),item.getIsM(),item.getIsDiy(),item.getCreateTime(),item.getStatus(),item.getAssignId(),
                                    item.getPaperType(),item.getResTypeName(),item.getSubjectId());
                        }
                }
                // The list is refreshed once, after both sections are appended.
                adapter.notifyDataSetChanged();
                break;
            //获取资源详情
            case "appapi/student/course/getCourseResouceDetail":
                LessonResource lessonResource = (LessonResource) data;
                // The title comes from resTitle, set when the item was tapped, not from the reply.
                MediaPlayActivity.openActivity(mActivity,resTitle,lessonResource.getResourceValue().getVideoId(),
                        lessonResource.getResourceValue().getVedioPicture());
                break;
        }
    }

    /**
     * Builds a new empty-state view with the no-pushed-resources text and gives it to the adapter
     * to show while the list has no rows.
     */
    private void adapterBindEmpty(){
        View imageTextEmpty = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        TextView tv= (TextView) imageTextEmpty.findViewById(R.id.empty_list_view);
        tv.setText(R.string.noPushRes);
        adapter.setEmptyView(imageTextEmpty);
    }
    /**
     * Copies one reply item, from either the resource list or the activity list, into a
     * ResCommonBean and appends it as an item row. Both lists go through this one shape, so the
     * adapter and the click handler read a single type.
     */
    private void generateCommBean(String id,String lessionLogId,String resId,String resTitle,String resType,
                                  Object isM,String isDiy,String createTime,Object status,Object assignId,
                                  Object paperType,String resTypeName,String subjectId) {
        ResCommonBean resCommonBean = new ResCommonBean();
        resCommonBean.setId(id);
        resCommonBean.setLessionLogId(lessionLogId);
        resCommonBean.setResId(resId);
        resCommonBean.setResTitle(resTitle);
        resCommonBean.setResType(resType);
        resCommonBean.setIsM(isM);
        resCommonBean.setIsDiy(isDiy);
        resCommonBean.setCreateTime(createTime);
        resCommonBean.setStatus(status);
        resCommonBean.setAssignId(assignId);
        resCommonBean.setPaperType(paperType);
        resCommonBean.setResTypeName(resTypeName);
        resCommonBean.setSubjectId(subjectId);
        sectionList.add(new ClassResSection(resCommonBean));
    }


    @Override
    public void completed(String call) {
       // Closes the progress dialog when a request finishes.
       dismissDialog();
    }

    @Override
    public void error(String call, ApiException e) {
        // On failure the dialog closes and the exception goes to isValidationFailure. The empty
        // view is then set, so the screen shows the empty message rather than a blank list.
        dismissDialog();
        isValidationFailure(e);
        adapterBindEmpty();
    }
}
