/*
 * Loads holiday homework items for the holiday, subject and subtype given in the fragment
 * arguments, and shows them in a pull-to-refresh expandable list or in an empty-state view.
 * onCreate builds both presenters, onCreateView binds the views and reads the arguments, and
 * onResume and every pull gesture request the list. Presenter results come back to success or
 * error, keyed by API path. Taps on child rows arrive through the listener given to the adapter:
 * by group subtype it either opens a screen directly or requests paper info first, storing the
 * clicked item in fields so that success can open the paper screen.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.HolidayListBean;
import cn.dorsavex.app.student.ui.adapter.HolidayListAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.base.ICustomListener;
import cn.dorsavex.app.student.ui.contract.HolidayContract;
import cn.dorsavex.app.student.ui.presenter.HolidayHomeworkContract;
import cn.dorsavex.app.student.ui.presenter.HolidayHomeworkPresenter;
import cn.dorsavex.app.student.ui.presenter.HolidayPresenter;
import cn.dorsavex.app.student.ui.view.XStateView;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshBase;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshExpandableListView;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import java.util.ArrayList;
import java.util.List;

public class HolidayContentFragment extends BaseFragment implements HolidayContract.View
        , HolidayHomeworkContract.View, PullToRefreshBase.OnRefreshListener2, ExpandableListView.OnChildClickListener {


  @BindView(R.id.elv_homeworkList)
  PullToRefreshExpandableListView mElvHomeworkList;
  @BindView(R.id.sv_empty)
  XStateView mSvEmpty;

  /**
   * 查询关键 查某一个 tab下的作业
   */
  private String mHolidayId = "";
  /**
   * Read from the arguments in initView; each value goes into every list request, and mSubType
   * also decides whether initList wraps the results in one group.
   */
  private String mSubType = "";
  private String mSubjectId = "";
  /**
   * Sends the paper info request, whose result returns to success under the paperInfo path.
   */
  public HolidayPresenter mPresenter;
  private HolidayHomeworkPresenter mHolidayHomeworkPresenter;
  /**
   * Replaced by each successful list response, and for subtype 61 by a one-element wrapper list,
   * so adapter group indexes always refer to the current list.
   */
  private List<HolidayListBean> mHolidayListBeanList = new ArrayList<>();

  private ExpandableListView eListView;
  /**
   * Click state written by the listener and read back in success after the paper info request; a
   * newer click before the response replaces it.
   */
  private HolidayListBean holidayListBean;
  private String clickSubType;
  private int clickPosition;
  private HolidayListAdapter mHolidayListAdapter;
  private Unbinder mUnbinder;

  /**
   * Handed to the adapter; for subtypes 42 and 61, position indexes the child list of the tapped
   * child item.
   */
  private ICustomListener listener = new ICustomListener() {


    @Override
    public void onCustomListener(int position, int groupPosition, int childPosition) {

      // Stores the activity's static selected index in shared preferences before any navigation.
      SPUtil.putAndApply(getContext(), "mSelectedIndex", HolidayHomeworkActivity.mSelectedIndex);
      HolidayListBean bean = mHolidayListBeanList.get(groupPosition);
      holidayListBean = bean.getChildList().get(childPosition);
      clickSubType = bean.getSubType();
      clickPosition = position;
      // For subtypes 42 and 43 navigation waits until paperInfo succeeds; 42 sends the grandchild
      // at position, 43 sends the tapped child itself.
      if ("42".equalsIgnoreCase(clickSubType)) {
        HolidayListBean childbean = holidayListBean.getChildList().get(clickPosition);
        mPresenter.paperInfo(childbean.getHolidayId(), childbean.getCategoryId(),
                childbean.getSubjectId(),childbean.getMaterialId());
      }
      if ("43".equalsIgnoreCase(clickSubType)) {
        mPresenter.paperInfo(holidayListBean.getHolidayId(), holidayListBean.getCategoryId(),
                holidayListBean.getSubjectId(),holidayListBean.getMaterialId());
      }
      // Here the only group is the wrapper from initList, so holidayListBean is one original
      // response item and position picks its child; no request is made.
      if ("61".equalsIgnoreCase(clickSubType)) {

        //新课预习

        HolidayListBean childbean = holidayListBean.getChildList().get(position);

        if ("59".equalsIgnoreCase(childbean.getSubType())) {
          HolidayNewLessonPreviewActivity.openActivity(getActivity(), holidayListBean, position);
        } else if ("60".equalsIgnoreCase(childbean.getSubType())) {
          //新课练习
          Bundle bundle = new Bundle();

          // The parent title is copied onto the child before parceling, so the paper screen
          // receives it.
          childbean.setTitle(holidayListBean.getTitle());
          bundle.putParcelable("param1", childbean);
          openActivity(HolidayDoPaperActivity.class, bundle);
        } else if ("58".equalsIgnoreCase(childbean.getSubType())) {
          //电子课本
          ETextBookActivity.openActivity(getActivity(), holidayListBean, position);
        }
      }


    }
  };


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mHolidayHomeworkPresenter = new HolidayHomeworkPresenter(this);
    mPresenter = new HolidayPresenter(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_holiday_content, container, false);
    mUnbinder = ButterKnife.bind(this, view);
    // initView only reads arguments; the list is set up later, once data arrives.
    initView();
    return view;
  }

  private void initView() {
    if (getArguments() != null) {
      mSubType = getArguments().getString("subType");
      mSubjectId = getArguments().getString("subjectId");
      mHolidayId = getArguments().getString("holidayId");
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads on every resume, so returning from an opened screen refreshes the list.
    mHolidayHomeworkPresenter.getHolidayList(mHolidayId, mSubjectId, mSubType);
  }

  @Override
  public void start(String apiPath) {

  }

  @Override
  public void success(String apiPath, Object o) {
    dismissDialog();
    // The views may already be unbound by onDestroyView when a response arrives; nothing is
    // updated then.
    if (mElvHomeworkList == null) {
      return;
    }
    // Ends the pull indicator for either path.
    mElvHomeworkList.onRefreshComplete();
    switch (apiPath) {
      case "appapi/student/holiday/index/{holidayId}/{subjectId}/{subType}":
        mHolidayListBeanList = (List<HolidayListBean>) o;
        // An empty result hides the list and shows the empty state with the first image.
        if (StringUtils.isEmpty(mHolidayListBeanList)) {
          mElvHomeworkList.setVisibility(View.GONE);
          mSvEmpty.showEmptyView("暂未开放该学科假期作业", R.drawable.holiday_emptyview_01);
          mSvEmpty.setVisibility(View.VISIBLE);
        } else {
          mSvEmpty.setVisibility(View.GONE);
          mElvHomeworkList.setVisibility(View.VISIBLE);
          mHolidayListAdapter = new HolidayListAdapter(getContext(), mHolidayListBeanList, listener);
          initList();
        }
        break;
      case "appapi/student/holidaypaper/paperInfo/{activeId}/{categoryId}":
        // The response body is not read; success alone triggers navigation with the stored click.
        if ("42".equalsIgnoreCase(clickSubType)) {
          HolidayListBean childbean = holidayListBean.getChildList().get(clickPosition);
          Bundle bundle = new Bundle();
          childbean.setTitle(holidayListBean.getTitle());
          bundle.putParcelable("param1", childbean);
          openActivity(HolidayDoPaperActivity.class, bundle);
        }
        if ("43".equalsIgnoreCase(clickSubType)) {
          Bundle bundle = new Bundle();
          bundle.putParcelable("param1", holidayListBean);
          openActivity(HolidayDoPaperActivity.class, bundle);
        }
        break;
    }
  }

  @Override
  public void completed(String apiPath) {
    dismissDialog();
  }

  @Override
  public void error(String apiPath, ApiException e) {
    dismissDialog();
    if (mElvHomeworkList == null) {
      return;
    }
    mElvHomeworkList.onRefreshComplete();
    // Validation failures leave the views unchanged.
    if (isValidationFailure(e)) {
      return;
    }
    switch (apiPath) {
      case "appapi/student/holidaypaper/paperInfo/{activeId}/{categoryId}":
        // A failed paper info request only shows a toast and keeps the list; any other path's
        // failure replaces the list with the empty state.
        BCToast.makeText(MyApplication.getInstance(), e.getMessage());
        break;
      default:
        mElvHomeworkList.setVisibility(View.GONE);
        mSvEmpty.showEmptyView("暂未开放该学科假期作业", R.drawable.holiday_emptyview_02);
        mSvEmpty.setVisibility(View.VISIBLE);
        break;
    }
  }

  @Override
  public void onDestroyView() {
    // Clears the bound fields so that late callbacks find null and return early.
    if (mUnbinder != null) {
      mUnbinder.unbind();
      mUnbinder = null;
    }
    super.onDestroyView();
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    // Both pull directions reload the whole list with the same keys; there is no paging.
    mHolidayHomeworkPresenter.getHolidayList(mHolidayId, mSubjectId, mSubType);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    mHolidayHomeworkPresenter.getHolidayList(mHolidayId, mSubjectId, mSubType);
  }

  private void initList() {

    mElvHomeworkList.setOnRefreshListener(this);

    mElvHomeworkList.setMode(PullToRefreshBase.Mode.BOTH);

    // Subtype 61 turns the response items into children of one group that is marked finished and
    // open and carries subtype 61, so the listener's 61 branch handles taps on it.
    if ("61".equalsIgnoreCase(mSubType)) {
      HolidayListBean bean = new HolidayListBean();
      bean.setTitle("新课预习");
      bean.setIsFinished("1");
      bean.setIsOpen("1");
      bean.setSubType(mSubType);
      bean.setChildList(mHolidayListBeanList);

      mHolidayListBeanList = new ArrayList<>();
      mHolidayListBeanList.add(bean);
    }

    mHolidayListAdapter = new HolidayListAdapter(getContext(), mHolidayListBeanList, listener);
    eListView = mElvHomeworkList.getRefreshableView();
    eListView.setAdapter(mHolidayListAdapter);
    eListView.setGroupIndicator(null);
    // Every group is expanded at once; with the group indicator removed, no expand arrow is drawn.
    for (int i = 0; i < mHolidayListBeanList.size(); i++) {
      eListView.expandGroup(i);
    }
    eListView.setOnChildClickListener(this);

    // Resets the empty view's text and image, then registers it as the list's empty view, shown
    // whenever the adapter has no groups.
    mSvEmpty.showEmptyView("暂未开放该学科假期作业", R.drawable.holiday_emptyview_02);

    eListView.setEmptyView(mSvEmpty);
  }


  @Override
  public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                              long id) {
    // Returning false leaves the click unconsumed by this handler.
    return false;
  }
}
