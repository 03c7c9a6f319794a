/*
 * Shows a paged, pull-to-refresh list of messages fetched with getSystemMessage and the argument
 * "3", with results arriving in start, success and error keyed by request-path tags. initView
 * loads page 1. Pull-down resets pageIndex to 1 and pull-up advances it, each fetching after one
 * second, and success replaces or extends sysMsgBeanLists. A long click stores the row and opens a
 * one-button alert whose callback sends the delete; the row is removed only on success. An
 * EventBus subscription, held from onCreateView until onDestroy, lets a tag "2" event mark every
 * row read.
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
import cn.dorsavex.app.student.bean.SystemMessageBean;
import cn.dorsavex.app.student.library.dialog.alertview.AlertView;
import cn.dorsavex.app.student.library.dialog.alertview.OnItemClickListener;
import cn.dorsavex.app.student.ui.activity.item_my.MessageActivity;
import cn.dorsavex.app.student.ui.adapter.PushMessageAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.presenter.CommonContract;
import cn.dorsavex.app.student.ui.presenter.CommonPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.TimeUtil;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshBase;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class WorkMsgFragment extends BaseFragment implements CommonContract.View, PullToRefreshBase.OnRefreshListener2,
        AdapterView.OnItemClickListener, View.OnClickListener, AdapterView.OnItemLongClickListener, OnItemClickListener {

    @BindView(R.id.sys_msg_listview)
    PullToRefreshListView sysMsgListview;

    /**
     * success can replace this reference with the server's list, and setList then hands the new
     * list to pushMessageAdapter.
     */
    List<SystemMessageBean.ListBean> sysMsgBeanLists = new ArrayList<>();
    /**
     * 数据列表为空时显示空布局
     */
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_list_view)
    RelativeLayout emptyListView;
    /**
     * Delete dialog for the last long-clicked row; onItemClick(Object, int) is its button
     * callback.
     */
    private AlertView alertView;
    /**
     * Set by onItemLongClick and read both when the delete is sent and when it succeeds, so it
     * must not change between the two.
     */
    private int deletePosition = -1;//当前删除条目的下标
    Handler handler = new Handler();
    private CommonPresenter mPresenter;

    private MessageActivity parentActivity;
    int pageIndex = 1;
    int pageSize = 10;
    private PushMessageAdapter pushMessageAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sys_msg, container, false);
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives events
        // between the two.
        EventBus.getDefault().register(this);
        mPresenter = new CommonPresenter(this);
        // The cast requires a MessageActivity host, or it throws ClassCastException.
        parentActivity = (MessageActivity) getActivity();
        initView();
        return rootView;
    }

    private void initView() {
        pushMessageAdapter = new PushMessageAdapter(getContext(), sysMsgBeanLists);
        sysMsgListview.setAdapter(pushMessageAdapter);
        sysMsgListview.setOnRefreshListener(this);
        sysMsgListview.setOnItemClickListener(this);
        sysMsgListview.setMode(PullToRefreshBase.Mode.BOTH);
        sysMsgListview.getRefreshableView().setOnItemLongClickListener(this);

        // The first page is requested at once, with no delay.
        mPresenter.getSystemMessage("3", pageIndex, pageSize);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (sysMsgBeanLists.get(position - 1).getIsRead().equals("1")){
            return;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions run one ahead of list indices, so position 1 stores index 0; the alert has a
        // single button and is cancelable.
        deletePosition = position - 1;
        alertView = new AlertView(null, null, null, new String[]{"删除"}, null, getContext(), AlertView.Style.Alert, this).setCancelable(true);
        alertView.show();
        return true;
    }

    /**
     * A tap is dropped when TimeUtil.isDoubleClick returns true.
     */
    @Override
    public void onItemClick(Object o, int position) {
        //弹出的对话框是否选择删除回调
        if (TimeUtil.isDoubleClick())
            return;
        // The delete is sent only while rows exist, using the message id of the row at
        // deletePosition; the row stays listed until success.
        if (null != sysMsgBeanLists && sysMsgBeanLists.size() > 0) {
            mPresenter.deleteUserMessageById(sysMsgBeanLists.get(deletePosition).getMessageId());
        }


    }
    @Override
    public void start(String requestTag) {
        // Only the list fetch has a start action: it shows the pull indicator unless a pull
        // gesture already did.
        switch (requestTag) {
            case "appapi/message/selectSysMessageList":
                if (!sysMsgListview.isRefreshing()) {
                    sysMsgListview.setRefreshing();
                }
                break;
        }

    }

    @Override
    public void success(String requestTag, Object result) {
        // The dialog and the refresh indicator are closed for every tag first.
        dismissDialog();
        sysMsgListview.onRefreshComplete();
        switch (requestTag) {
            case "appapi/message/selectSysMessageList":
                SystemMessageBean systemMessageBean = (SystemMessageBean) result;
                List<SystemMessageBean.ListBean> list = systemMessageBean.getList();
                if (null != list && !list.isEmpty()) {
                    // Page 1 replaces the rows and restores BOTH, while later pages append.
                    // Reaching the last page, say pageIndex 2 with getPages() 2, switches to
                    // PULL_FROM_START so pull-up stops.
                    if (pageIndex == 1) {
                        sysMsgBeanLists.clear();
                        sysMsgBeanLists = list;
                        sysMsgListview.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        sysMsgBeanLists.addAll(list);
                    }
                    if (pageIndex == systemMessageBean.getPages()) {
                        sysMsgListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    pushMessageAdapter.setList(sysMsgBeanLists);
                    pushMessageAdapter.notifyDataSetChanged();
                } else if (pageIndex == 1) {
                    sysMsgBeanLists.clear();
                    pushMessageAdapter.notifyDataSetChanged();
                }

                sysMsgListview.setEmptyView(emptyListView);
                break;
            case "appapi/message/deleteUserMessageById":
                // Removes by deletePosition, the index the long click stored.
                sysMsgBeanLists.remove(deletePosition);
                pushMessageAdapter.setList(sysMsgBeanLists);
                pushMessageAdapter.notifyDataSetChanged();
                sysMsgListview.setEmptyView(emptyListView);
                break;
            // A readMessage result needs no update here.
            case "appapi/message/readMessage":
                break;
        }
    }

    @Override
    public void error(String requestTag, ApiException e) {
        // The refresh indicator closes before the validation check, so it stops even when that
        // check returns early. A failed later page steps pageIndex back, so the next pull-up
        // retries it.
        sysMsgListview.onRefreshComplete();
        if ("appapi/message/selectSysMessageList".equals(requestTag) && pageIndex > 1)
            pageIndex--;
        if (isValidationFailure(e))
            return;
        dismissDialog();
        // Errors with code "1002" are not shown; other errors show their message through
        // hProgress.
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
        showProgress();
        // Restarts at page 1 and enables pull-up again before the delayed fetch.
        pageIndex = 1;
        sysMsgListview.setMode(PullToRefreshBase.Mode.BOTH);
        HandleSecond();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        showProgress();
        // The page advances now, and HandleSecond reads it a second later.
        pageIndex++;
        HandleSecond();
    }

    /**
     * Fetches pageIndex after 1000 ms through handler, reading the value when the runnable runs.
     */
    private void HandleSecond() {
        //延迟一秒后再加载数据
        handler.postDelayed(() -> {
            mPresenter.getSystemMessage("3", pageIndex, pageSize);
        }, 1000);
    }

    @Subscriber
    public void onEventMainThread(EventCustom event) {
        // Tag "2" marks every loaded row read and redraws the list; other tags and an empty list
        // change nothing. Only local state changes, and no request is sent.
        if ("2".equals(event.getTag())){
            if (null != sysMsgBeanLists && !sysMsgBeanLists.isEmpty() && sysMsgBeanLists.size() > 0){
                for (SystemMessageBean.ListBean bean:sysMsgBeanLists){
                    bean.setIsRead("1");
                }
                pushMessageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
