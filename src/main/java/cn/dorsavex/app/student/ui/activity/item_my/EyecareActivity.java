/*
 * Rest screen that counts down from 600 seconds and closes itself at zero or when the close text
 * is tapped. A TimeThread sleeps one second at a time and sends a STATE_RUN message through a
 * WeakRefHandler. handleMessage then shows the current count and lowers it, for as long as
 * isNeedPost stays true. While the screen is open, EyecareService.pause and the EyeCareUtil prompt
 * flag are set. Every exit path stores a time of 0 and clears the prompt flag. The back button
 * only shows a toast.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.EyecareService;
import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.whdxbase.utils.EyeCareUtil;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;

/**
 * @DESC: 护眼界面
 */
public class EyecareActivity extends BaseActivity implements WeakRefHandler.Callback {


    @BindView(R.id.tv_hour1)
    TextView mTvHour1;
    @BindView(R.id.tv_hour2)
    TextView mTvHour2;
    @BindView(R.id.tv_second1)
    TextView mTvSecond1;
    @BindView(R.id.tv_second2)
    TextView mTvSecond2;
    @BindView(R.id.tv_close_pop)
    TextView mTvClosePop;
    /**
     * Count in seconds: 600 is ten minutes, and it drops by one on each tick.
     */
    private int remainingSeconds = 600;
    /**
     * Cleared on every exit path so that later ticks stop updating the views.
     */
    private boolean isNeedPost = true;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case STATE_RUN:

                if (isNeedPost) {
                    // Post-decrement: the current value is displayed, then lowered. When it
                    // reaches 0, setTime closes the screen.
                    setTime(remainingSeconds--);
                }
                break;
        }
    }

    private WeakRefHandler mHandler = new WeakRefHandler(this);
    private static final int STATE_RUN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_eyecare);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        //禁止8.0的横竖屏切换
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initData() {
        // Sets the shared static EyecareService.pause flag and records that the prompt is showing,
        // before the first value is drawn.
        EyecareService.pause = true;
        EyeCareUtil.saveIsPrompt(this, true);
        setTime(remainingSeconds);
        timeThread = new TimeThread();
        timeThread.start();
    }

    @Override
    public void onBackPressed() {
        showToast("休息一下吧");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.e("护眼界面", "onPause方法");
        // Drops only the ticks already queued. The thread keeps running and sends new ones.
        mHandler.removeMessages(STATE_RUN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EyeCareUtil.saveTime(this, 0);
        EyeCareUtil.saveIsPrompt(this, false);
        // Stops any tick still in flight from updating views after destroy.
        isNeedPost = false;
        if (timeThread != null) {
            try {
                // The interrupt wakes the thread's sleep, and the thread's catch block then ends
                // run.
                timeThread.interrupt();
            } catch (Exception e) {
            }
            timeThread = null;
        }
    }

    TimeThread timeThread;

    class TimeThread extends Thread {

        @Override
        public void run() {
            // Posts one tick per second until the thread is interrupted; an interrupt is logged and
            // ends the loop.
            do {
                try {
                    // One tick roughly every second. A new Message is built each time with what
                    // set to STATE_RUN.
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = STATE_RUN;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            } while (true);
        }
    }

    @OnClick(R.id.tv_close_pop)
    public void onClick() {
        // Same reset as onDestroy and the zero branch: the stored time goes to 0, the prompt flag
        // is cleared, and ticks stop before finish.
        EyeCareUtil.saveTime(this, 0);
        EyeCareUtil.saveIsPrompt(this, false);
        isNeedPost = false;
        finish();
    }

    public void setTime(int seconds) {
        // At zero or below, the state is reset and finish is requested. The method does not return
        // here, so the final value is still drawn.
        if (seconds <= 0) {
            EyeCareUtil.saveTime(this, 0);
            EyeCareUtil.saveIsPrompt(this, false);
            isNeedPost = false;
            finish();
        }
        // With the colons removed, the first four characters fill the four digit views, so
        // formatTime must return at least four characters after that.
        String s = StringUtils.formatTime(seconds);
        s = s.replace(":", "");
        // The null check skips drawing when the digit views are null.
        if (mTvHour1 != null && mTvHour2 != null && mTvSecond1 != null && mTvSecond2 != null) {
            mTvHour1.setText(s.charAt(0) + "");
            mTvHour2.setText(s.charAt(1) + "");
            mTvSecond1.setText(s.charAt(2) + "");
            mTvSecond2.setText(s.charAt(3) + "");
        }
    }
}
