/*
 * Shows a paged, pull-to-refresh list of system messages, lets the user delete one with a long
 * press, and marks all loaded messages read when an event arrives. onCreateView binds the views,
 * registers with EventBus, creates the presenter and requests page 1. Pull-down resets pageIndex
 * to 1, and pull-up increments it. Both post the presenter request after one second. The presenter
 * reports back through start, success and error, each keyed by the request path. Deletion is split
 * across calls: a long press records deletePosition, the alert button sends the delete request,
 * and a successful response removes that row.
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
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshBase;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PushMsgFragment extends BaseFragment implements CommonContract.View, PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener, View.OnClickListener, AdapterView.OnItemLongClickListener, OnItemClickListener {

    @BindView(R.id.sys_msg_listview)
    PullToRefreshListView sysMsgListview;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_list_view)
    RelativeLayout emptyListView;
    /**
     * Backing list for the adapter. On page 1 the reference is swapped for the server's list,
     * which is why the adapter is handed the list again with setList after every change.
     */
    List<SystemMessageBean.ListBean> sysMsgBeanLists = new ArrayList<>();
    private CommonPresenter mPresenter;
    private MessageActivity parentActivity;
    private PushMessageAdapter pushMessageAdapter;
    private AlertView alertView;
    /**
     * Index into sysMsgBeanLists of the row chosen for deletion. It stays -1 until the first long
     * press.
     */
    private int deletePosition = -1;
    Handler handler = new Handler();
    /**
     * Pages are numbered from 1, and success compares pageIndex against the server's page count.
     */
    int pageIndex = 1;
    int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sys_msg, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        mPresenter = new CommonPresenter(this);
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MessageActivity.
        parentActivity = (MessageActivity) getActivity();

        initView();
        return view;
    }


    private void initView() {
        pushMessageAdapter = new PushMessageAdapter(getContext(), sysMsgBeanLists);
        sysMsgListview.setAdapter(pushMessageAdapter);
        sysMsgListview.setOnRefreshListener(this);
        sysMsgListview.setOnItemClickListener(this);
        // BOTH enables pull-down and pull-up. success narrows this to pull-down once the last page
        // has loaded.
        sysMsgListview.setMode(PullToRefreshBase.Mode.BOTH);
        // The long-click listener goes on the inner ListView, so its positions are offset by one
        // in the same way as item clicks.
        sysMsgListview.getRefreshableView().setOnItemLongClickListener(this);
        mPresenter.getSystemMessage("2", pageIndex, pageSize);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // List positions include one leading row, so position 1 maps to sysMsgBeanLists index 0.
        if (sysMsgBeanLists.get(position - 1).getIsRead().equals("1")) {
            return;
        }
    }

    //长按删除消息
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Shifts the list position by one to get the list index. For example, a long press on
        // position 3 stores index 2.
        deletePosition = i - 1;
        String[] buttons = new String[1];
        buttons[0] = "删除";
        // The dialog has a single "删除" (delete) button. Because this fragment is passed as the
        // listener, tapping the button reaches onItemClick(Object, int).
        alertView = new AlertView(null, null, null, buttons, null, getContext(), AlertView.Style.Alert, this)
                .setCancelable(true);
        alertView.show();
        return true;
    }

    @Override
    public void onItemClick(Object o, int position) {

        // The button position is ignored because there is only one button. The message id comes
        // from the row saved at long-press time.
        mPresenter.deleteUserMessageById(sysMsgBeanLists.get(deletePosition).getMessageId());
    }


    @Override
    public void start(String url) {
        switch (url) {
            case "appapi/message/selectSysMessageList":
                // For the list request, the refresh header is shown unless a pull gesture has
                // already shown it, for example on the first load triggered from initView.
                if (!sysMsgListview.isRefreshing()) {
                    sysMsgListview.setRefreshing();
                }
                break;
            case "appapi/message/deleteUserMessageById":
                break;
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void success(String url, Object data) {
        // Progress and the refresh indicator are stopped for both request paths before the results
        // are handled.
        dismissDialog();
        sysMsgListview.onRefreshComplete();
        switch (url) {
            case "appapi/message/selectSysMessageList":

                SystemMessageBean systemMessageBean = (SystemMessageBean) data;
                List<SystemMessageBean.ListBean> list = systemMessageBean.getList();
                // A null or empty page leaves the current list and the list mode unchanged.
                if (list != null && !list.isEmpty()) {
                    // Page 1 clears the old list and then adopts the server's list object. Later
                    // pages append to whichever list is current.
                    if (pageIndex == 1) {
                        sysMsgBeanLists.clear();
                        sysMsgBeanLists = list;
                    } else {
                        sysMsgBeanLists.addAll(list);
                    }
                    // When the page just loaded is the last one, for example page 3 of 3, pull-up
                    // is turned off. onPullDownToRefresh restores BOTH.
                    if (pageIndex == systemMessageBean.getPages()) {
                        sysMsgListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    pushMessageAdapter.setList(sysMsgBeanLists);
                    pushMessageAdapter.notifyDataSetChanged();
                }

                sysMsgListview.setEmptyView(emptyListView);

                break;
            case "appapi/message/deleteUserMessageById":
                // The row is removed locally only after the server has confirmed the delete, using
                // the index saved from the long press.
                sysMsgBeanLists.remove(deletePosition);
                pushMessageAdapter.setList(sysMsgBeanLists);
                pushMessageAdapter.notifyDataSetChanged();
                sysMsgListview.setEmptyView(emptyListView);
                break;
        }
    }

    @Override
    public void error(String url, ApiException e) {
        // Validation failures return before any UI change, so the refresh indicator is not stopped
        // on that path.
        if (isValidationFailure(e)) {
            return;
        }
        dismissDialog();
        sysMsgListview.onRefreshComplete();
        // An error whose code is "1002" stops the indicators but shows no message.
        if (!e.getCode().equals("1002"))
            hProgress.showErrorWithStatus(e.getMessage());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the register call in onCreateView. Without it, the bus would keep
        // delivering events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        showProgress();
        pageIndex = 1;
        sysMsgListview.setMode(PullToRefreshBase.Mode.BOTH);
        HandleSecond();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        showProgress();
        pageIndex++;
        HandleSecond();
    }

    private void HandleSecond() {
        // pageIndex is read when the delayed task runs, one second later, not when the task is
        // posted.
        handler.postDelayed(() -> {
            mPresenter.getSystemMessage("2", pageIndex, pageSize);
        }, 1000);

    }

    @Override
    public void onClick(View view) {
    }

    @Subscriber
    public void onEventMainThread(EventCustom event) {
        // An event tagged "2" marks every loaded message as read and redraws the list. With an
        // empty list it does nothing.
        if ("2".equals(event.getTag())) {
            if (sysMsgBeanLists == null || sysMsgBeanLists.size() <= 0) {
                return;
            }
            for (SystemMessageBean.ListBean bean : sysMsgBeanLists) {
                bean.setIsRead("1");
            }
            pushMessageAdapter.notifyDataSetChanged();
        }
    }
}
