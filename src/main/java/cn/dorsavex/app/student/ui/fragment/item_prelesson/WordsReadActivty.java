/*
 * Shows the words of one knowledge point as pages for read-along practice. onCreate reads the
 * paper id, the start position and the knowledge id from the intent and requests the word list
 * through ApiPresenter. If the SingSound engine is not ready, onCreate starts it behind a progress
 * dialog, and the record button stays invisible until onReady. When success receives the
 * getResword result, it stores the words and initView builds the pager, whose adapter creates a
 * WordsReadDetailsFragment for each position from the shared mWordDetails list. EventBus events
 * tagged dis_scroll and en_scroll change the flag passed to the pager's setScroll.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.WordDetail;
import cn.dorsavex.app.student.ui.adapter.FragmentKyAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.NoScrollViewPager;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.tortetro.xs.SingSoundUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class WordsReadActivty extends BaseFragmentActivity implements ApiContract.View, SingSoundUtil.OnInitListener {
    @BindView(R.id.header)
    XHeader mHeader;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;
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
     * Shared list handed to every page fragment through newInstance; success fills it from the
     * server response.
     */
    private final List<WordDetail> mWordDetails = new ArrayList<>();
    /**
     * Page to show first; read from the intent in onCreate and applied in initView once the
     * adapter exists.
     */
    private int currentMusicIndex = 0;
    private final List<WordsReadDetailsFragment> fragmentList = new ArrayList<>();
    private String mUserId;
    private String mKnowLedgeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_words_read);
        ButterKnife.bind(this);
        mUserId = getIntent().getStringExtra("resPaperUserId");
        // Integer.valueOf throws NumberFormatException if the "position" extra is absent or not
        // numeric; WordsReadFragment always sends "0".
        currentMusicIndex = Integer.valueOf(getIntent().getStringExtra("position"));
        mKnowLedgeId = getIntent().getStringExtra("last_knowledge_id_");
        new ApiPresenter(this).getResWord(mKnowLedgeId);
        // false here means setScroll(true), the same state that an en_scroll event sets later.
        setViewPagerTouch(false);
        // INVISIBLE keeps the button's space in the layout while the engine starts; onReady
        // switches it to VISIBLE.
        mIvRecord.setVisibility(SingSoundUtil.isInit() ? View.VISIBLE : View.INVISIBLE);
        if (!SingSoundUtil.isInit()) {
            showProgress("正在初始化引擎...");
            // The listener is registered before init so that the engine's ready callback reaches
            // onReady.
            SingSoundUtil.getInstance().setOnInitListener(this);
            SingSoundUtil.getInstance().init(this, null);
        }
    }

    private void initView() {
        mHeader.setLeftAsBack();
        mHeader.setTitle(getString(R.string.words_read));
        for (int i = 0; i < mWordDetails.size(); i++) {
            new WordsReadDetailsFragment();
            WordsReadDetailsFragment fragment = WordsReadDetailsFragment.newInstance(mWordDetails, i, mUserId, mKnowLedgeId);
            fragmentList.add(fragment);
        }
        // getCount follows mWordDetails, so the pager only has pages after success has filled the
        // list.
        mViewPager.setAdapter(new FragmentKyAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mWordDetails.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int i) {
                return WordsReadDetailsFragment.newInstance(mWordDetails, i, mUserId, mKnowLedgeId);
            }
        });
        // Called after setAdapter so the starting index refers to an existing page.
        mViewPager.setCurrentItem(currentMusicIndex);
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                LogUtils.d("单词详情界面", "onPageScrolled:" + i + "---:positionOffset:" + v + "----：" + i1);
            }

            @Override
            public void onPageSelected(int i) {
                LogUtils.d("单词详情界面", "onPageSelected:" + i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                LogUtils.d("单词详情界面", "onPageSconPageSelectedrolled:" + i);
            }
        });
    }

    /**
     * Tags other than dis_scroll and en_scroll leave the pager unchanged.
     */
    @Subscriber
    public void onEventMainThread(EventCustom eventCustom) {
        String tag = eventCustom.getTag();
        if ("dis_scroll".equals(tag)) {
            setViewPagerTouch(true);
        }
        if ("en_scroll".equals(tag)) {
            setViewPagerTouch(false);
        }
    }

    /**
     * The argument is inverted: true (dis_scroll) gives setScroll(false), and false (en_scroll and
     * onCreate) gives setScroll(true).
     */
    private void setViewPagerTouch(boolean isZTouch) {
        mViewPager.setScroll(!isZTouch);
    }

    @Override
    public void success(String url, Object response) {
        // Only the getResword response is handled; results for other urls are ignored.
        if ("appapi/common/resource/getResword".equals(url)) {
            ArrayList<WordDetail> wordDetails = (ArrayList<WordDetail>) response;
            mWordDetails.addAll(wordDetails);
            // For an empty result the pager gets no adapter and the failure is only logged.
            if (StringUtils.isEmpty(wordDetails)) {
                LogUtils.e("单词跟读", "数据为空");
                return;
            }
            initView();
        }

    }

    @Override
    public void error(String url, ApiException e) {
        showToast(e.getMessage());
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the SingSound engine's work when the screen closes.
        SingSoundUtil.cancel();
    }

    @Override
    public void onReady() {
        // runOnUiThread moves the dialog dismissal and the visibility change onto the main thread,
        // where view changes must run.
        runOnUiThread(() -> {
            dismissDialog();
            mIvRecord.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void start(String url) {

    }
}
