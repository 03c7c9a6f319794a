package cn.dorsavex.app.student.ui.activity.item_my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.net.common.CommonApiInterface;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.fragment.item_my.PushMsgFragment;
import cn.dorsavex.app.student.ui.fragment.item_my.SysMsgFragment;
import cn.dorsavex.app.student.ui.fragment.item_my.WorkMsgFragment;
import cn.dorsavex.app.student.ui.presenter.CommonContract;
import cn.dorsavex.app.student.ui.presenter.CommonPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

import com.whdxbase.view.indicator.FixedIndicatorView;
import com.whdxbase.view.indicator.IndicatorViewPager;
import com.whdxbase.view.indicator.transition.OnTransitionTextListener;

import org.simple.eventbus.EventBus;

/**
 * Message centre: three pages, system notices (SysMsgFragment), push messages (PushMsgFragment,
 * message type 2) and homework messages (WorkMsgFragment, message type 3). Each page title carries
 * its unread count; the pages call {@link #getUnreadMsg()} after a message has been read. Showing
 * the push or homework page marks its messages read (readMessageBatch), and the pages then show
 * them read (EventCustom "2").
 */
public class MessageActivity extends BaseFragmentActivity implements CommonContract.View {

    private static final int PAGE_SYS = 0;
    private static final int PAGE_PUSH = 1;
    private static final int PAGE_WORK = 2;

    private final int[] titleIds = {R.string.msg_tab_sys, R.string.msg_tab_push, R.string.msg_tab_work};
    private final String[] unread = {"", "", ""};
    private CommonPresenter mPresenter;
    private IndicatorViewPager indicatorViewPager;
    private MsgAdapter adapter;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        mPresenter = new CommonPresenter(this);
        FixedIndicatorView indicator = findViewById(R.id.msg_indicator);
        viewPager = findViewById(R.id.msg_viewpager);
        indicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(ContextCompat.getColor(this, R.color.colorMain),
                        ContextCompat.getColor(this, R.color.c666666)));
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        adapter = new MsgAdapter();
        indicatorViewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                readShownPage();
            }
        });
        getUnreadMsg();
    }

    /**
     * Marks the messages of the page shown read when it has unread ones (notices are read one by
     * one).
     */
    private void readShownPage() {
        int page = viewPager.getCurrentItem();
        if (page != PAGE_SYS && !unread[page].isEmpty()) {
            mPresenter.readMessageBatch(page == PAGE_PUSH ? CommonApiInterface.MSG_TYPE_PUSH : CommonApiInterface.MSG_TYPE_WORK);
        }
    }

    /**
     * Asks the server again for the unread counts of the three pages.
     */
    public void getUnreadMsg() {
        mPresenter.getUnreadCountSys();
        mPresenter.getUnreadCountPush();
        mPresenter.getUnreadCountWork();
    }

    @Override
    public void start(String api) {
    }

    @Override
    public void success(String api, Object data) {
        switch (api) {
            case "appapi/common/getUnreadNoticeCount":
                setUnread(PAGE_SYS, data);
                break;
            case "appapi/message/selectSysMessageSizeByUserId2":
                setUnread(PAGE_PUSH, data);
                break;
            case "appapi/message/selectSysMessageSizeByUserId3":
                setUnread(PAGE_WORK, data);
                break;
            case "appapi/message/readMessageBatch":
                EventCustom read = new EventCustom();
                read.setTag("2");
                EventBus.getDefault().post(read);
                getUnreadMsg();
                break;
            default:
                break;
        }
    }

    private void setUnread(int page, Object count) {
        String value = count == null ? "" : String.valueOf(count);
        unread[page] = TextUtils.isEmpty(value) || "0".equals(value) ? "" : "(" + value + ")";
        adapter.notifyDataSetChanged();
        if (page == viewPager.getCurrentItem()) {
            readShownPage();
        }
    }

    @Override
    public void error(String api, ApiException e) {
        isValidationFailure(e);
    }

    @Override
    public void completed(String api) {
    }

    private class MsgAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        MsgAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return titleIds.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            TextView tab = (TextView) convertView;
            if (tab == null) {
                tab = (TextView) LayoutInflater.from(MessageActivity.this).inflate(R.layout.view_msg_tab_item, container, false);
            }
            tab.setText(getString(titleIds[position]) + unread[position]);
            return tab;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            if (position == PAGE_PUSH) {
                return new PushMsgFragment();
            } else if (position == PAGE_WORK) {
                return new WorkMsgFragment();
            }
            return new SysMsgFragment();
        }
    }
}
