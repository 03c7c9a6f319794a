/*
 * Shows a subject's class-hour records as a sectioned list, with a header row for each day
 * followed by that day's record rows, fetched through ApiPresenter for the class id in
 * ClassRecordActivity.mCurrentClassId and the subject id from the arguments. The first load,
 * pull-to-refresh and a refresh event on EventBus all request with an empty time flag, and the
 * last two clear the adapter data first. Load-more passes the date of the last loaded day as the
 * time flag to fetch earlier days. success appends each response to sections, the list the adapter
 * was built with, then ends or completes load-more, while error turns load-more off until the next
 * pull-to-refresh.
 */
package cn.dorsavex.app.student.ui.fragment.item_classrecord;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.ClassHourBean;
import cn.dorsavex.app.student.bean.ClassHourSection;
import cn.dorsavex.app.student.ui.activity.item_classrecord.ClassRecordActivity;
import cn.dorsavex.app.student.ui.activity.item_classrecord.ClassStatisticsActivity;
import cn.dorsavex.app.student.ui.adapter.ClassHourAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;
import cn.dorsavex.whdxbase.view.refreshlayout.MySmartRefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ClassHourFragment extends BaseFragment implements ApiContract.View  {
    private RecyclerView recyclerView;
    private ApiPresenter apiPresenter;
    private ClassHourAdapter classHourAdapter;
    /**
     * Headers and record rows in display order: header entries have isHeader set and carry a
     * title, and record entries wrap one course record in t.
     */
    private List<ClassHourSection> sections = new ArrayList<>();
    private MySmartRefreshLayout refreshLayout;
    private String subjectId;
    /**
     * Record date of the last day appended by success; load-more falls back to it when the last
     * row is a header.
     */
    private String lastDayDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here so onEventMainThread receives refresh events; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);//注册eventbus
        return inflater.inflate(R.layout.fragment_class_hour, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        apiPresenter = new ApiPresenter(this);
        recyclerView = getView().findViewById(R.id.rv_classHourRecycle);
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        // Runs before the argument check, so the adapter and its listeners exist even when there
        // are no arguments or ids.
        initView();

        if (getArguments() == null) { //当Fragment从Activity中获取的参数为空时直接返回
            return;
        }
        Bundle bundle = getArguments();
        subjectId = bundle.getString("SUBJECT_ID");//当前课程所在课表的科目id

        // Both ids are needed for the request; without them nothing is fetched, and no empty view
        // is bound, since only success and error bind it.
        if (!StringUtils.isEmpty(ClassRecordActivity.mCurrentClassId)&&!StringUtils.isEmpty(subjectId)){
            //获取课程记录列表
            apiPresenter.getSubjectLessionLogList(ClassRecordActivity.mCurrentClassId,subjectId,"0","");
            Log.w("whq", "onCreateView: classid="+ClassRecordActivity.mCurrentClassId );
        }else {
            return;
        }
    }

    @Subscriber
    public void onEventMainThread(EventCustom eventCustom){ //接收到eventbus发送的订阅事件时回调的方法
        String tag = eventCustom.getTag();
        if (tag.equals("TAG_RECORD_CLASS_REFRESH")){//收到刷新课程记录的事件时
            Log.w("whq", "onEventMainThread: classid="+ClassRecordActivity.mCurrentClassId );
            if (!StringUtils.isEmpty(ClassRecordActivity.mCurrentClassId)){
                if (classHourAdapter!=null){
                    classHourAdapter.getData().clear();//清空数据
                    classHourAdapter.notifyDataSetChanged();
                }
                // The data is cleared before this call because success appends rather than
                // replaces; without the clear the reloaded page would follow the old rows.
                apiPresenter.getSubjectLessionLogList(ClassRecordActivity.mCurrentClassId,subjectId,"0","");//重新获取接口
            }
        }
    }

    private void initView() {
        // success sees the Refreshing state when the response arrives, closes the indicator and
        // turns load-more back on.
        refreshLayout.setOnRefreshListener(refreshLayout -> {//下拉刷新
            classHourAdapter.getData().clear();//清空数据
            classHourAdapter.notifyDataSetChanged();
            apiPresenter.getSubjectLessionLogList(ClassRecordActivity.mCurrentClassId,subjectId,"0","");//重新获取接口
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        classHourAdapter=new ClassHourAdapter(R.layout.class_hour_item,R.layout.head_class_hour_item,sections);
        classHourAdapter.bindToRecyclerView(recyclerView);

        classHourAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores a fast second tap so the detail screen is not opened twice.
            if (TimeUtil.isDoubleClick()){
                return;
            }
            // Header rows carry no record in t, so tapping a day header does nothing.
            if (sections.get(position).isHeader){
                return;
            }
            String classId=sections.get(position).t.getClassId();//上课班级id
            String courseId=sections.get(position).t.getCourseId();//课程id
            String isPaperPen=sections.get(position).t.getIsPaperPen();//是否开启点阵笔

            if (!StringUtils.isEmpty(classId)&&!StringUtils.isEmpty(courseId)){
               ClassStatisticsActivity.openActivity(requireActivity(),courseId,classId,isPaperPen);//跳转到课程记录详情界面
            }

        });
        classHourAdapter.setOnLoadMoreListener(() -> {
            ClassHourSection lastSection=sections.get(sections.size()-1);
            // If the last loaded day had no records, the last row is its header, which has no
            // record date, so lastDayDate is used instead; otherwise the last record's own date is
            // the cursor.
            String timeflag=lastSection.isHeader?lastDayDate:lastSection.t.getRecordDate();
            if (!StringUtils.isEmpty(timeflag)){
                //加载更多获取更多day之前数据
                apiPresenter.getSubjectLessionLogList(ClassRecordActivity.mCurrentClassId,subjectId,"0",timeflag);
            }
        },recyclerView);
    }

    /***
    * 显示空页面
    *
    */
    private void adapterBindEmpty() {
        // Shown by the adapter in place of the list whenever it has no data.
        View emptyView = LayoutInflater.from(requireActivity()).inflate(R.layout.empty_view, null);
        ((TextView)emptyView.findViewById(R.id.empty_list_view)).setText(R.string.class_over_after_has_record);
        classHourAdapter.setEmptyView(emptyView);
    }

    @Override
    public void start(String method) {

    }

    @Override
    public void completed(String method) {

    }

    @Override
    public void success(String method, Object object) {
        // The request path is the key that tells this response apart from other presenter calls.
        if ("appapi/student/course/getSubjectLessionLogList".equals(method)){//获取课程记录列表
            // Bound on every success, so an empty first page shows the no-record text.
            adapterBindEmpty();
            // The presenter must deliver a List<ClassHourBean> for this method, or this cast
            // fails.
            List<ClassHourBean> classHourBeans = (List<ClassHourBean>)object;

            // Only a response to pull-to-refresh closes the indicator and re-enables load-more,
            // which error turns off.
            if (refreshLayout.getState()== RefreshState.Refreshing){//下拉刷新刷新数据
                refreshLayout.finishRefresh();
                classHourAdapter.setEnableLoadMore(true);
            }

            for (ClassHourBean item:classHourBeans) {
                // The title is the record date followed by the weekday in full-width brackets.
                ClassHourSection day=new ClassHourSection(true,String.format("%s （%s）",item.getRecordDate(),item.getWeekOfDay()));
                // Overwritten on each day, so it ends as the last day of this page; an empty page
                // leaves the previous value.
                lastDayDate=item.getRecordDate();
                sections.add(day);
                List<ClassHourBean.CourseRecordInfoListBean> courseRecordInfoList = item.getCourseRecordInfoList();
                // A day whose record list is null or empty still gets its header row.
                if (!StringUtils.isEmpty(courseRecordInfoList)){ //判断列表是否为空，为null时或者没有元素时都为空
                    for (ClassHourBean.CourseRecordInfoListBean courseRecord:courseRecordInfoList) {
                        ClassHourSection section=new ClassHourSection(courseRecord);
                        sections.add(section);
                    }
                }
            }
            classHourAdapter.notifyDataSetChanged();

            // An empty page marks load-more as finished, so scrolling stops asking; a non-empty
            // page lets the next scroll to the end ask again.
            if (StringUtils.isEmpty(classHourBeans)){ //当请求的数据位空时，隐藏加载更多
                classHourAdapter.loadMoreEnd();
            }else {
                classHourAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void error(String method, ApiException e) {
        isValidationFailure(e);
        if ("appapi/student/course/getSubjectLessionLogList".equals(method)){//获取课程记录列表
            if (classHourAdapter!=null){
                classHourAdapter.loadMoreFail();//进入页面时候加载课堂记录失败
                // Stays off until a pull-to-refresh succeeds, since only that path turns it back
                // on.
                classHourAdapter.setEnableLoadMore(false);//失败后停止上拉加载
            }
            if (refreshLayout!=null&&refreshLayout.getState()== RefreshState.Refreshing){
                refreshLayout.finishRefresh();
            }
        }
        // Runs for a failure of any method, not just the record list.
        adapterBindEmpty();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView, so no events are delivered after destruction.
        EventBus.getDefault().unregister(this);
    }
}
