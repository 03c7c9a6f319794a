/*
 * Shows a paged, pull-to-refresh list of notices that CommonPresenter fetches, with results coming
 * back through start, success and error keyed by request-path tags. initView loads page 1.
 * Pull-down resets pageIndex to 1 and pull-up advances it, and each pull fetches after a
 * one-second delay. success then replaces or extends sysMsgBeanLists and hands it to the adapter.
 * Tapping a row marks it read locally and on the server, then opens NoticeDetailActivity with an
 * HTML body. pageIndex is shared by the pull handlers, the delayed fetch and error, which steps it
 * back when a later page fails.
 */
package cn.dorsavex.app.student.ui.fragment.item_my;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.common.NoticeInfoBean;
import cn.dorsavex.app.student.library.dialog.alertview.OnItemClickListener;
import cn.dorsavex.app.student.ui.activity.item_my.MessageActivity;
import cn.dorsavex.app.student.ui.activity.item_my.NoticeDetailActivity;
import cn.dorsavex.app.student.ui.adapter.SysMessageAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.presenter.CommonContract;
import cn.dorsavex.app.student.ui.presenter.CommonPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshBase;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SysMsgFragment extends BaseFragment implements CommonContract.View, PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener, View.OnClickListener, AdapterView.OnItemLongClickListener, OnItemClickListener {

    @BindView(R.id.sys_msg_listview)
    PullToRefreshListView sysMsgListview;

    private SysMessageAdapter sysMessageAdapter;
    /**
     * success can swap in the server's list object, so each time it reassigns this field the
     * adapter is given the new reference through setList before notifying.
     */
    List<NoticeInfoBean.ListBean> sysMsgBeanLists = new ArrayList<>();
    /**
     * 数据列表为空时显示空布局
     */
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_list_view)
    RelativeLayout emptyListView;
    /**
     * Read both by the delete dialog callback and by the delete branch of success.
     */
    private int deletePosition = -1;//当前删除条目的下标
    /**
     * Created on the thread that constructs the fragment; HandleSecond posts the delayed fetch
     * onto it.
     */
    Handler handler = new Handler();
    private CommonPresenter mPresenter;

    /**
     * Set in onCreateView by casting getActivity(), so the fragment must be hosted by
     * MessageActivity or the cast throws ClassCastException.
     */
    private MessageActivity parentActivity;
    /**
     * Page currently requested, counted from 1, with pageSize rows per page.
     */
    int pageIndex = 1;
    int pageSize = 10;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sys_msg, container, false);
        // Views must be bound before initView touches sysMsgListview, and the presenter must exist
        // before initView sends the first request.
        ButterKnife.bind(this, rootView);
        mPresenter = new CommonPresenter(this);
        parentActivity = (MessageActivity) getActivity();
        initView();
        return rootView;
    }

    private void initView() {
        // Mode BOTH enables both pull-down and pull-up, and the long-click listener goes on the
        // inner list from getRefreshableView. The first page is requested at once, without the
        // one-second delay the pull handlers use.
        sysMessageAdapter = new SysMessageAdapter(getContext(), sysMsgBeanLists);
        sysMsgListview.setAdapter(sysMessageAdapter);
        sysMsgListview.setOnRefreshListener(this);
        sysMsgListview.setOnItemClickListener(this);
        sysMsgListview.setMode(PullToRefreshBase.Mode.BOTH);
        sysMsgListview.getRefreshableView().setOnItemLongClickListener(this);
        mPresenter.getResNoticeInfo(pageIndex, pageSize);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicked positions run one ahead of list indices, so position 1 reads element 0. The row
        // is marked read and redrawn before the server call, so the change shows at once whatever
        // the call returns.
        sysMsgBeanLists.get(position -1).setIsRead("1");
        sysMessageAdapter.notifyDataSetChanged();
        mPresenter.readNotice(sysMsgBeanLists.get(position -1).getId());

        Bundle bundle = new Bundle()  ;
        // The detail body is HTML: a centered 36px title paragraph and a grey 24px begin-time
        // paragraph placed before the notice content.
        String content_title = "<p style='font-size:36px;text-align: center;margin-bottom:20px;'>" + sysMsgBeanLists.get(position -1).getTitle() + "</p>";
        String content_time =  "<p style='font-size:24px;text-align: center;margin-bottom:20px;color:#c1c1c1'>"+sysMsgBeanLists.get(position -1).getBeginTime() + "</p>";
        bundle.putString(NoticeDetailActivity.NOTICE_CONTENT, content_title + content_time+sysMsgBeanLists.get(position -1).getContent());
        openActivity(NoticeDetailActivity.class, bundle);
    }

    /**
     * Returning true consumes the long click; no dialog is opened here.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return true;
    }

    /**
     * Dialog callback: deletes the entry at deletePosition on the server. The row is removed
     * locally only in success().
     */
    @Override
    public void onItemClick(Object o, int position) {
        //弹出的对话框是否选择删除回调
        mPresenter.deleteUserMessageById(sysMsgBeanLists.get(deletePosition).getId());

    }
    @Override
    public void start(String requestTag) {
        // Only the list fetch and delete tags have a start action. The list fetch shows the pull
        // indicator unless a pull gesture already did, and delete shows a loading dialog.
        switch (requestTag) {
            case "appapi/common/getResNoticeInfo":
                if (!sysMsgListview.isRefreshing()) {
                    sysMsgListview.setRefreshing();
                }
                break;
            case "appapi/message/deleteUserMessageById":
                showProgress(getString(R.string.sys_loading));
                break;

        }

    }

    @Override
    public void success(String requestTag, Object result) {
        // The dialog and the refresh indicator are closed for every tag before branching.
        dismissDialog();
        sysMsgListview.onRefreshComplete();
        switch (requestTag) {
            case "appapi/common/getResNoticeInfo":
                NoticeInfoBean noticeInfoBean = (NoticeInfoBean) result;
                List<NoticeInfoBean.ListBean> list = noticeInfoBean.getList();
                // Page 1 replaces the rows with the server's list, while later pages append. When
                // pageIndex equals the page count, say page 3 of 3, the mode drops to
                // PULL_FROM_START so pull-up stops; pull-down sets BOTH again.
                if (null != list && !list.isEmpty()) {
                    if (pageIndex == 1) {
                        sysMsgBeanLists.clear();
                        sysMsgBeanLists = list;
                    } else {
                        sysMsgBeanLists.addAll(list);
                    }
                    if (pageIndex == noticeInfoBean.getPages()) {
                        sysMsgListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    sysMessageAdapter.setList(sysMsgBeanLists);
                    sysMessageAdapter.notifyDataSetChanged();
                } else if (pageIndex == 1) {
                    sysMsgBeanLists = new ArrayList<>();
                    sysMessageAdapter.setList(sysMsgBeanLists);
                    sysMessageAdapter.notifyDataSetChanged();
                }

                // The empty layout is registered here, so the list shows it whenever the adapter
                // has no rows.
                sysMsgListview.setEmptyView(emptyListView);
                break;
            case "appapi/message/deleteUserMessageById":
                // Removes by index, so deletePosition must still point at the row the request
                // was sent for.
                sysMsgBeanLists.remove(deletePosition);
                sysMessageAdapter.setList(sysMsgBeanLists);
                sysMessageAdapter.notifyDataSetChanged();
                sysMsgListview.setEmptyView(emptyListView);
                break;
            // Once a notice is marked read on the server, the host's getUnreadMsg is called if the
            // host is known.
            case "appapi/common/readNotice":
                if (null!= parentActivity){
                    parentActivity.getUnreadMsg();
                }
                break;
        }
    }

    @Override
    public void error(String requestTag, ApiException e) {
        // A failed fetch of a later page steps pageIndex back, so after page 3 fails the next
        // pull-up asks for page 3 again. This runs before the validation check, so it still
        // applies when that check returns early; that early return also skips closing the dialog
        // and the refresh indicator.
        if ("appapi/common/getResNoticeInfo".equals(requestTag) && pageIndex > 1)
            pageIndex--;

        if (isValidationFailure(e))
            return;
        dismissDialog();
        sysMsgListview.onRefreshComplete();
        // Errors with code "1002" close the indicators without a message; other errors show their
        // message through hProgress.
        if (!e.getCode().equals("1002"))
            hProgress.showErrorWithStatus(e.getMessage());
    }

    @Override
    public void completed(String requestTag) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Restarts at page 1 and enables pull-up again, in case it was turned off when the last
        // page loaded.
        showProgress();
        pageIndex = 1;
        sysMsgListview.setMode(PullToRefreshBase.Mode.BOTH);
        HandleSecond();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // pageIndex advances now, before the delayed request reads it.
        showProgress();
        pageIndex++;
        HandleSecond();
    }

    /**
     * Requests pageIndex after 1000 ms. The value is read when the runnable runs, so a change made
     * during that second is what gets sent.
     */
    private void HandleSecond() {
        //延迟一秒后再加载数据
        handler.postDelayed(() -> {
            mPresenter.getResNoticeInfo(pageIndex, pageSize);
        }, 1000);
    }

}
