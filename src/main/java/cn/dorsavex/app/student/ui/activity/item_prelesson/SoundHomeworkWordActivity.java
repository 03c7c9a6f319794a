/*
 * Runs a word read-along session in which each word from the intent's list gets its own ViewPager
 * page, and pages normally move forward only when an EventBus "next_word" event arrives, not by
 * swiping. onCreate reads the extras, then initView builds one EnglishWordsReadDetailsFragment per
 * word, each given the same list, paper bean, paper-user id and knowledge id. When the event
 * reports the last word, the bean's paper user is submitted through ApiPresenter, and success
 * opens SoundHomeworkWordResultActivity and closes this screen. Leaving through the header button
 * or the back key first asks for confirmation.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.paper.OralArticle;
import cn.dorsavex.app.student.bean.paper.PreviewArticleBean;
import cn.dorsavex.app.student.bean.paper.ResPaperUser;
import cn.dorsavex.app.student.ui.adapter.FragmentKyAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.fragment.EnglishWordsReadDetailsFragment;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.SubmitKyDialog;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;

import com.xs.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class SoundHomeworkWordActivity extends BaseFragmentActivity implements ApiContract.View {

    /**
     * Log tag used when the paper user is logged just before submission.
     */
    private String TAG = "跟读界面";
    @BindView(R.id.header)
    XHeader mHeader;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.iv_original_sound)
    ImageView mIvOriginalSound;
    @BindView(R.id.iv_record)
    ImageView mIvRecord;
    @BindView(R.id.iv_playback)
    ImageView mIvPlayback;
    @BindView(R.id.ll_original_sound)
    LinearLayout mLlOriginalSound;
    @BindView(R.id.ll_playback)
    LinearLayout mLlPlayBack;
    /**
     * Words from the "list" extra; its size sets both the page count and which index counts as the
     * last word, and it is never null once onCreate has run.
     */
    ArrayList<OralArticle> mWordDetails = new ArrayList<>();
    /**
     * Bean from the "data" extra; onEventMainThread reads its paper user after the last word, so
     * it has to be set by then.
     */
    PreviewArticleBean info;
    private String mKnowLedgeId;
    private List<EnglishWordsReadDetailsFragment> fragmentList = new ArrayList<>();
    /**
     * Id passed to every page and later to the result screen; Bundle.getString replaces the empty
     * default with null when the key is absent.
     */
    String resPaperUserId = "";
    private ApiPresenter mApiPresenter;
    /**
     * Exit warning for the dialog: after going back, the current score cannot be saved.
     */
    private String msg = "返回之后当前成绩无法保存，确认要返回吗?";

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_words_read);
        ButterKnife.bind(this);
        // Extras are optional; without them the word list stays empty and the pager has no pages.
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            resPaperUserId = arguments.getString("resPaperUserId");
            mKnowLedgeId = arguments.getString("last_knowledge_id_");
            mWordDetails = arguments.getParcelableArrayList("list");
            // getParcelableArrayList returns null for a missing key; the empty list keeps the size
            // checks in initView and onEventMainThread from throwing.
            if (mWordDetails == null) {
                mWordDetails = new ArrayList<>();
            }
            info = arguments.getParcelable("data");
        }
        // The presenter reports back through this activity's start, completed, success and error
        // methods.
        mApiPresenter = new ApiPresenter(this);
        initView();
    }

    /**
     * 开始的初始化动作
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        // INVISIBLE rather than GONE, so the hidden rows still take up their space in the layout.
        mLlOriginalSound.setVisibility(View.INVISIBLE);
        mLlPlayBack.setVisibility(View.INVISIBLE);
        mHeader.setLeftText(R.mipmap.ky_back, "退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        mHeader.setTitle(getString(R.string.words_read));
        // One page per word, each told its own index into the shared list; for example, three
        // words give pages 0, 1 and 2.
        for (int i = 0; i < mWordDetails.size(); i++) {
            EnglishWordsReadDetailsFragment fragment = new EnglishWordsReadDetailsFragment();
            fragment = fragment.newInstance(mWordDetails, info, i, resPaperUserId, mKnowLedgeId);
            fragmentList.add(fragment);
        }

        // The adapter hands out the prebuilt fragments instead of creating new ones, so getCount
        // and getItem must stay in step with fragmentList.
        mViewPager.setAdapter(new FragmentKyAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
            }
        });
        mViewPager.setCurrentItem(0);
        mViewPager.setOffscreenPageLimit(0);

        // Consuming every touch blocks manual swiping; pages then change only through
        // setCurrentItem in onEventMainThread, until an "en_scroll" event lets touches through
        // again.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //这个返回值写true，就让viewpager不可以滑动了
                return true;
            }
        });
        // This listener only logs page movement and changes no state.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtil.d("单词详情界面", "onPageScrolled:" + position + "---:positionOffset:" + positionOffset + "----：" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d("单词详情界面", "onPageSelected:" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtil.d("单词详情界面", "onPageSconPageSelectedrolled:" + state);
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keep-screen-on flag is cleared here and added again in onResume, so it holds only
        // while the activity is in the foreground.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 统一跳转方式
     */
    public static void startActivity(@NonNull Context context, String paperId, String param1) {
        Intent mIntent = new Intent(context, SoundHomeworkWordActivity.class);
        Bundle bundle = new Bundle();
        mIntent.putExtras(bundle);
        context.startActivity(mIntent);
    }

    /**
     * Dispatches EventBus events by tag; each tag toggles swiping or advances the session.
     */
    @Subscriber
    public void onEventMainThread(EventCustom custom) {
        String tag = custom.getTag();

        // "dis_scroll" again consumes all touches, so swiping stops.
        if ("dis_scroll".equals(tag)) {
            mViewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }

        // "en_scroll" returns false, letting the ViewPager handle touches so the user can swipe.
        if ("en_scroll".equals(tag)) {
            mViewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }
        // content1 holds the index of the word just finished as a decimal string; Integer.parseInt
        // throws NumberFormatException if it is not one.
        if (custom.getTag() != null && "next_word".equals(custom.getTag())) {
            // The event is ignored, and the page stays put, unless MyApplication.isFront() returns
            // true.
            if (MyApplication.isFront()) {
                LogUtils.d(String.format("单词跟读 position:%s viewpager_item:%s", custom.getContent1(), mViewPager.getCurrentItem()));
                // With 5 words, content1 "4" gives 4 + 1 == 5, so the result is submitted;
                // content1 "2" moves to page 3 instead.
                if (Integer.parseInt(custom.getContent1()) + 1 == mWordDetails.size()) {
                    ResPaperUser paperUser = info.getPaperUser();
                    LogUtils.d(TAG, paperUser.toString());
                    mApiPresenter.submitAssignSaveOralResult(paperUser);
                    Log.i("yyz", "onEventMainThread: 提交");
                } else {
                    mViewPager.setCurrentItem(Integer.parseInt(custom.getContent1()) + 1);
                }
            }
        }
    }

    @Override
    public void start(String path) {

    }

    @Override
    public void completed(String path) {

    }

    @Override
    public void success(String path, Object result) {
        // Only the submit call is handled; results for other paths are ignored.
        switch (path) {
            case "appapi/student/oral/submitAssignSaveOralResult":
                showToast("本次挑战数据提交成功，正在生成评估报告…");
                // The result screen loads the saved results by resPaperUserId; finish removes this
                // screen, so going back from the report skips the session.
                SoundHomeworkWordResultActivity.startActivity(this, resPaperUserId, "单词报告");
                finish();
                break;
        }
    }

    @Override
    public void error(String path, ApiException e) {
        switch (path) {
            // On a failed submit, the error message is shown and the user stays on the current
            // word.
            case "appapi/student/oral/submitAssignSaveOralResult":
                showToast(e.getMessage());
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the confirmation dialog and returns false without calling super, so
        // the default back handling is skipped here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控返回键
            showDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cancel only closes the dialog (null listener), while confirm finishes the activity without
     * submitting anything.
     */
    private void showDialog() {
        new SubmitKyDialog(SoundHomeworkWordActivity.this)
                .setTitle("提示")
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCancelable(false)
                .builder()
                .show();
    }
}
