/*
 * Shows a list of English reading texts in a ViewPager, with a bottom audio player that plays each
 * text's recording in step with the page on screen. onCreate reads the saved knowledge id and asks
 * the presenter for the texts. The success callback stores them and only then runs initView, so
 * the pager, the player and the header are all set up after the data arrives. Changing the page
 * reloads audio through a local cache, or starts DownloadService and waits for its result on the
 * event bus. When a track ends, playback either repeats the text or moves to the next page,
 * depending on the mode button.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.DownloadService;
import cn.dorsavex.app.student.bean.EngReadTextBean;
import cn.dorsavex.app.student.bean.PaperShotBean;
import cn.dorsavex.app.student.bean.StartReadBean;
import cn.dorsavex.app.student.comkey.SubjectEnum;
import cn.dorsavex.app.student.ui.activity.custom.CustomDownLoadBean;
import cn.dorsavex.app.student.ui.activity.item_prelesson.lyric_word.Lyric;
import cn.dorsavex.app.student.ui.activity.item_prelesson.lyric_word.LyricAdapter;
import cn.dorsavex.app.student.ui.activity.item_prelesson.lyric_word.LyricLoadHelper;
import cn.dorsavex.app.student.ui.activity.item_prelesson.lyric_word.WordView;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.KyMusicPlayer;
import cn.dorsavex.app.student.ui.adapter.EnglishReadDialogueFragmentAdapter;
import cn.dorsavex.app.student.ui.adapter.FragmentKyAdapter;
import cn.dorsavex.app.student.ui.adapter.PopReadTextListAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.FileUtil;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.popupwindow.BCPopupWindow;
import cn.dorsavex.whdxbase.view.toast.BCToast;
import cn.dorsavex.whdxbase.view.widget.XListView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/*
 * 英语课文详情
 */
public class EnglishReadTextActivity extends BaseFragmentActivity implements KyMusicPlayer.SoundCallBack
        , EnglishTextDetailsFragment.findByIdInterface, WordView.OnWordSelectListener, ApiContract.View {
    private String Tag = "英语课文详情";
    @BindView(R.id.header)
    XHeader mHeader;
    @BindView(R.id.iv_playing_mode)
    ImageView mIvPlayingMode;
    @BindView(R.id.iv_playing_playlist)
    ImageView mIvPlayingPlaylist;
    @BindView(R.id.iv_playing_before)
    ImageView mIvPlayingBefore;
    @BindView(R.id.iv_playing_play)
    ImageView mIvPlayingPlay;
    @BindView(R.id.iv_playing_next)
    ImageView mIvPlayingNext;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.sk_progress_bar)
    SeekBar mSkProgressBar;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.ll_progress_bar)
    LinearLayout mLlProgressBar;

    /**
     * Filled only by the getResourceByknowledgeId success callback; initView and most handlers
     * index into it, so they assume it is set.
     */
    private List<EngReadTextBean> mEngReadTextBeans;
    /**
     * Index of the text shown and played, kept in step with the pager by onPageSelected, the
     * prev/next buttons, the list popup and findViewById.
     */
    private int mCurrentPos;
    private ApiPresenter mApiPresenter;
    private KyMusicPlayer mKyMusicPlayer;

    private final List<EnglishTextDetailsFragment> fragmentList = new ArrayList<>();
    private EnglishTextDetailsFragment mEnglishTextDetailsFragment;
    private boolean isCycle = false;//是否循环播放
    /**
     * Set by the play button and by soundPlayCompleted; when true, audio loaded by initPlayerByUrl
     * or by a finished download starts by itself after handlerTask's delay.
     */
    private boolean isPlaying = false;//切换文章后是否自动播放
    /**
     * True once playback of the loaded track has begun. It is cleared on pause, completion and
     * page change, so handlerTask and the play button know whether to start from the beginning.
     */
    private boolean isStartPlaying = false;
    /**
     * Takes the return values of play() and pause(), and the play button recomputes it from the
     * player's real state before it is used.
     */
    private boolean isPuase = true;
    private ListView mListViews;
    RecyclerView mRelativeLayout;
    private String mSpKnowLedgeId;
    StartReadBean startReadBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_read_text);
        ButterKnife.bind(this);
        mApiPresenter = new ApiPresenter(this);
        // An empty id means no request is sent, so initView never runs and mKyMusicPlayer stays
        // null; onPause and onDestroy check for this.
        mSpKnowLedgeId = (String) SPUtil.get(this, "last_knowledge_id_03", "");
        if (!TextUtils.isEmpty(mSpKnowLedgeId)) {
            mApiPresenter.getResKnowId(mSpKnowLedgeId);
        }
        // The start index comes from the launching Intent as a string extra, not an int extra.
        mCurrentPos = Integer.valueOf(getIntent().getStringExtra("position"));
    }

    private void initView() {
        mHeader.setRight(R.mipmap.eng_read, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mSpKnowLedgeId)) {
                    // Asks for an assignment for the current text; the reply comes back in success
                    // under the assign path.
                    mApiPresenter.assign(SubjectEnum.ENGLISH.getCode(), mSpKnowLedgeId, "302", mEngReadTextBeans.get(mCurrentPos).getId());
                }
            }
        });
        updateHeaderRightText();
        beforeOrNext();
        // The player drives the seek bar, the play button icon and both time labels itself, and
        // reports back through the SoundCallBack methods.
        mKyMusicPlayer = new KyMusicPlayer(mSkProgressBar, mIvPlayingPlay, mTvStartTime, mTvEndTime);
        mKyMusicPlayer.setSoundCallback(this);
        mSkProgressBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        // Loads the first track before the pager is attached, because setCurrentItem below does
        // not fire onPageSelected for the initial page.
        initPlayerByUrl(mEngReadTextBeans.get(mCurrentPos).getUrl());
        mHeader.setLeftAsBack();
        mHeader.setTitle(getString(R.string.listen_text));
        // Fills fragmentList, but the adapter below builds its own fragments in getItem.
        for (int i = 0; i < mEngReadTextBeans.size(); i++) {
            mEnglishTextDetailsFragment = new EnglishTextDetailsFragment();
            mEnglishTextDetailsFragment = mEnglishTextDetailsFragment.newInstance(mEngReadTextBeans, i);
            fragmentList.add(mEnglishTextDetailsFragment);
            mEnglishTextDetailsFragment.setByIdInterface(this);
        }
        FragmentKyAdapter fragmentKyAdapter = new FragmentKyAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mEngReadTextBeans.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Every page reports back through findViewById(), which fills the page from
                // the pager's current item at callback time, not from this position.
                EnglishTextDetailsFragment mEnglishTextDetailsFragment = EnglishTextDetailsFragment.newInstance(mEngReadTextBeans, position);
                mEnglishTextDetailsFragment.setByIdInterface(EnglishReadTextActivity.this);

                return mEnglishTextDetailsFragment;
            }
        };
        mViewPager.setAdapter(fragmentKyAdapter);
        mViewPager.setCurrentItem(mCurrentPos);
        mLlProgressBar.setVisibility(View.VISIBLE);
        // ViewPager raises any limit below 1 up to 1, so neighbouring pages are still created.
        mViewPager.setOffscreenPageLimit(0);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                LogUtils.d(Tag,"onPageScrolled:" + i + "---:positionOffset:" + v + "----：" + i1);
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.d(Tag,"onPageSelected:" +position);
                // Resets the player for the new page in this order: stop any playback, clear the
                // started flag and UI, then load the new audio. If isPlaying is set, the load will
                // auto-start it.
                mCurrentPos = position;
                beforeOrNext();
                if (mKyMusicPlayer.isPlaying()) {
                    mKyMusicPlayer.stop();
                }
                isStartPlaying = false;
                mKyMusicPlayer.resetUI();
                initPlayerByUrl(mEngReadTextBeans.get(mCurrentPos).getUrl());
                mIvPlayingPlay.setImageResource(R.mipmap.btn_play);
                updateHeaderRightText();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                LogUtils.d(Tag,"onPageSconPageSelectedrolled:" +i);
            }
        });
    }

    /**
     * The header's right icon, which starts the reading assignment, is shown only for texts whose
     * spliteType is "1". Otherwise it is INVISIBLE, so it keeps its space in the header.
     */
    private void updateHeaderRightText() {
        if ("1".equals(mEngReadTextBeans.get(mCurrentPos).getSpliteType())) {
            mHeader.getRight_img().setVisibility(View.VISIBLE);
        } else {
            mHeader.getRight_img().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Greys out and disables the previous button on the first page and the next button on the
     * last; with a single text both are disabled.
     */
    private void beforeOrNext() {
        if (mCurrentPos == 0) {
            mIvPlayingBefore.setImageResource(R.mipmap.btn_play_before_enable);
            mIvPlayingBefore.setEnabled(false);
        } else {
            mIvPlayingBefore.setImageResource(R.mipmap.btn_play_before);
            mIvPlayingBefore.setEnabled(true);
        }

        if (mCurrentPos == mEngReadTextBeans.size() - 1) {
            mIvPlayingNext.setImageResource(R.mipmap.btn_play_next_enable);
            mIvPlayingNext.setEnabled(false);
        } else {
            mIvPlayingNext.setImageResource(R.mipmap.btn_play_next);
            mIvPlayingNext.setEnabled(true);
        }

    }

    /**
     * Cache file name for the current page's audio; onEventMainThread compares download results
     * against it to ignore downloads for pages already left.
     */
    private String urlFileName;
    /**
     * Gates the play button; cleared when the URL is not http or a download fails, and reset when
     * the user moves with prev/next.
     */
    private boolean isDownSuccess = true;

    /**
     * Prepares audio for one page. A cached copy is loaded at once. A missing copy is handed to
     * DownloadService with type TYPE_TEXT_AUDIO, and the result arrives in onEventMainThread. Any
     * other URL marks the audio as failed.
     */
    private void initPlayerByUrl(String url) {
        urlFileName = StringUtils.getFileNameFromBaiduURL(url, true);
        // Only http or https URLs are handled; a null, empty or local path falls to the failure
        // branch.
        if (url != null && url.startsWith("http")) {
            File urlFile = FileUtil.getCacheFile(urlFileName);
            if (urlFile.exists()) {
                LogUtils.d("下载文件", "1111111" + urlFile);
                mKyMusicPlayer.playPre(urlFile.getAbsolutePath());
                // Auto-start only in play-through mode; otherwise the track waits for the play
                // button.
                if (isPlaying) {
                    handlerTask();
                }
                isDownSuccess = true;
            } else {
                LogUtils.d("下载文件", "222222");
                CustomDownLoadBean mCustomDownLoad = new CustomDownLoadBean();
                mCustomDownLoad.setFileName(urlFileName);
                mCustomDownLoad.setName("正在下载音频");
                mCustomDownLoad.setUrl(url);
                mCustomDownLoad.setLoadSucess(false);
                mCustomDownLoad.setType("TYPE_TEXT_AUDIO");
                mCustomDownLoad.setShowNotification(false);
                Intent mIntent = new Intent(this, DownloadService.class);
                mIntent.putExtra("CustomDownLoadBean", mCustomDownLoad);
                // A foreground service start, so playback prep continues while the progress dialog
                // from showProgress is shown; onEventMainThread dismisses it.
                ContextCompat.startForegroundService(EnglishReadTextActivity.this, mIntent);
                showProgress();
            }
        } else {
            isDownSuccess = false;
            showToast("音频下载失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mKyMusicPlayer) {
            mKyMusicPlayer.release();
            mKyMusicPlayer = null;
        }
    }

    /**
     * Receives download results posted on the event bus by DownloadService.
     */
    @Subscriber
    public void onEventMainThread(CustomDownLoadBean mCustomDownLoadBean) {
        // An event with neither a type nor a file path is ignored.
        if ((mCustomDownLoadBean.getType() == null) && (mCustomDownLoadBean.getFilePath() == null)) {
            return;
        }
        // A failure event is not matched against urlFileName. Any failure reports an error and,
        // through audioUrlError, skips ahead to another page.
        if ("TYPE_FILED".equals(mCustomDownLoadBean.getType())) {
            dismissDialog();
            showToast("音频下载失败");
            isDownSuccess = false;
            audioUrlError();
            return;
        }
        // The file name must match the current page's urlFileName, so a late result for a page the
        // user has already left does not replace the loaded track.
        if ("TYPE_TEXT_AUDIO".equals(mCustomDownLoadBean.getType()) && mCustomDownLoadBean.getFileName().equals(urlFileName)) {
            dismissDialog();
            if (!mCustomDownLoadBean.isLoadSucess()) {
                showToast("音频下载失败");
                return;
            }
            LogUtils.d("下载文件", "333333" + mCustomDownLoadBean.getFilePath());
            // Plays from the downloaded path directly, and later visits find the same file in the
            // cache through initPlayerByUrl.
            mKyMusicPlayer.playPre(mCustomDownLoadBean.getFilePath());
            if (isPlaying) {
                handlerTask();
            }
        } else if ("TYPE_FILED".equals(mCustomDownLoadBean.getType())) {
            BCToast.makeText(getApplicationContext(), "音频地址获取失败2");
            dismissDialog();
            isDownSuccess = false;
            audioUrlError();
            return;
        }
    }

    /**
     * After a failed audio, moves to the next page after 3 s. Example with 5 texts: from index 1
     * it goes to page 2; from index 3 the new value 4 reaches size - 1, so it goes back to page 0.
     */
    private void audioUrlError() {
        mCurrentPos = mCurrentPos + 1;
        if (mCurrentPos >= mEngReadTextBeans.size() - 1) {
            mCurrentPos = 0;
            isStartPlaying = false;
            new Handler().postDelayed(() -> mViewPager.setCurrentItem(0), 3000);
        } else {
            new Handler().postDelayed(() -> mViewPager.setCurrentItem(mCurrentPos), 3000);
        }
    }

    /**
     * Starts the loaded track after a 2 s delay. The isStartPlaying check stops a second start if
     * the user pressed play during the delay. The null check covers a player released by onDestroy
     * before the delay ends.
     */
    private void handlerTask() {
        new Handler().postDelayed(() -> {
            if (!isStartPlaying && mKyMusicPlayer != null) {
                mKyMusicPlayer.play();
                isStartPlaying = true;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                mIvPlayingPlay.setImageResource(R.mipmap.btn_play_pause);
            }
        }, 2000);
    }

    /**
     * Handles the five player buttons. Prev and next only move the pager, and onPageSelected then
     * loads and resets the audio.
     */
    @OnClick({R.id.iv_playing_mode, R.id.iv_playing_before, R.id.iv_playing_play, R.id.iv_playing_next, R.id.iv_playing_playlist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_playing_mode:
                // Toggles between repeating the current text (isCycle true) and moving through the
                // list; soundPlayCompleted reads this flag.
                if (!isCycle) {
                    mIvPlayingMode.setImageResource(R.mipmap.btn_play_single);
                    isCycle = true;
                    showToast("单个循环模式");
                } else {
                    mIvPlayingMode.setImageResource(R.mipmap.btn_play_cycle);
                    isCycle = false;
                    showToast("列表循环模式");
                }
                break;
            case R.id.iv_playing_before:
                // Clears a previous audio failure so the play button works on the new page.
                isDownSuccess = true;
                if (mCurrentPos <= 0) {
                    mCurrentPos = 0;
                    return;
                }
                mCurrentPos--;
                mKyMusicPlayer.playPre(mEngReadTextBeans.get(mCurrentPos).getUrl());
                if (mKyMusicPlayer.isPlaying()) {
                    mKyMusicPlayer.stop();
                    mIvPlayingPlay.setImageResource(R.mipmap.btn_play);
                }
                // Moving the pager fires onPageSelected, which loads this page's audio again
                // through the cache or download path.
                mViewPager.setCurrentItem(mCurrentPos);
                break;
            case R.id.iv_playing_play:
                // With no track started, play starts it. Once started, the player's real state
                // decides between resume and pause, so the icon and keep-screen-on flag follow the
                // player.
                if (isDownSuccess) {
                    if (!isStartPlaying) {
                        mKyMusicPlayer.play();
                        isStartPlaying = true;
                        isPlaying = true;
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        mIvPlayingPlay.setImageResource(R.mipmap.btn_play_pause);
                    } else {
                        isPuase = !(mKyMusicPlayer.isPlaying());
                        if (isPuase) {
                            isPuase = mKyMusicPlayer.play();
                            isStartPlaying = true;
                            isPlaying = true;
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            mIvPlayingPlay.setImageResource(R.mipmap.btn_play_pause);
                        } else {
                            isPuase = mKyMusicPlayer.pause();
                            isStartPlaying = false;
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            mIvPlayingPlay.setImageResource(R.mipmap.btn_play);
                        }
                    }
                } else {
                    BCToast.makeText(this, "音频地址获取失败");
                }

                break;
            case R.id.iv_playing_next:
                isDownSuccess = true;
                // On the last page the button does nothing, since beforeOrNext has already
                // disabled it.
                if (mCurrentPos >= mEngReadTextBeans.size() - 1) {
                    mCurrentPos = mEngReadTextBeans.size() - 1;
                    return;
                }
                mCurrentPos++;
                mKyMusicPlayer.playPre(mEngReadTextBeans.get(mCurrentPos).getUrl());
                if (mKyMusicPlayer.isPlaying()) {
                    mIvPlayingPlay.setImageResource(R.mipmap.btn_play);
                    mKyMusicPlayer.stop();
                    isStartPlaying = false;
                }
                mViewPager.setCurrentItem(mCurrentPos);
                break;
            case R.id.iv_playing_playlist:
                // Pauses before opening the list so the audio does not keep running under the
                // popup.
                if (mKyMusicPlayer.isPlaying()) {
                    mKyMusicPlayer.pause();
                    mIvPlayingPlay.setImageResource(R.mipmap.btn_play);
                }
                showWordListPop(mCurrentPos);
                break;
        }
    }

    /**
     * Play-through mode after a track ends. It moves to the next page, whose audio auto-starts
     * because soundPlayCompleted set isPlaying. After the last text it wraps to page 0 with
     * isPlaying cleared, so the list does not start again.
     */
    private void sequence() {
        mCurrentPos++;
        if (mCurrentPos >= mEngReadTextBeans.size()) {
            mCurrentPos = 0;
            if (mKyMusicPlayer.isPlaying()) {
                mKyMusicPlayer.stop();
                mIvPlayingPlay.setImageResource(R.mipmap.btn_play);
            }
            isStartPlaying = false;
            isPlaying = false;
            mViewPager.setCurrentItem(0);
        } else {
            mViewPager.setCurrentItem(mCurrentPos);
        }
    }

    /**
     * Repeat mode. The index ends where it started and the current track is loaded again; with
     * isPlaying set and isStartPlaying cleared, handlerTask starts it after 2 s.
     */
    private void single() {
        mCurrentPos++;
        mCurrentPos--;
        initPlayerByUrl(mEngReadTextBeans.get(mCurrentPos).getUrl());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null when the texts never loaded, so initView did not create the player.
        if (null == mKyMusicPlayer) {
            return;
        }
        if (mKyMusicPlayer.isPlaying()) {
            mKyMusicPlayer.pause();
            isPuase = false;
            mIvPlayingPlay.setImageResource(R.mipmap.btn_play);
        }
    }

    /**
     * 显示课文列表弹窗
     */
    private void showWordListPop(int position) {
        View mPopView = View.inflate(this, R.layout.pop_word_list, null);
        // The popup spans the full width and 60% of the display height, anchored at the bottom
        // centre.
        int height = getWindowManager().getDefaultDisplay().getHeight();
        BCPopupWindow mPopupWindow = new BCPopupWindow(this, mPopView, ViewGroup.LayoutParams.MATCH_PARENT, Math.round(height * 0.6f));
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        mPopupWindow.showAtLocation(findViewById(R.id.iv_playing_playlist), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


        RecyclerView mRecyclerView = (RecyclerView) mPopView.findViewById(R.id.pop_recy_view);
        TextView mTvTitle = (TextView) mPopView.findViewById(R.id.tv_word_title);
        mTvTitle.setText(getString(R.string.read_list));
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(EnglishReadTextActivity.this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The adapter shares the same bean list, so the select flags written by setSelectedItem
        // decide which row it highlights.
        PopReadTextListAdapter mPopWordListAdapter = new PopReadTextListAdapter(R.layout.item_pop_word_list, mEngReadTextBeans);
        mRecyclerView.setAdapter(mPopWordListAdapter);
        mLinearLayoutManager.scrollToPositionWithOffset(position, 0);  //滚动到指定位置
        mLinearLayoutManager.setStackFromEnd(false);
        setSelectedItem(position);
        // The lambda's mCurrentPos parameter is the clicked row and hides the field, so the field
        // is reached as this.mCurrentPos.
        mPopWordListAdapter.setOnItemClickListener((adapter, view, mCurrentPos) -> {
            setSelectedItem(mCurrentPos);
            mPopWordListAdapter.notifyDataSetChanged();
            // Tapping the text already shown starts its loaded audio at once. Any other row moves
            // the pager, and onPageSelected loads that text's audio.
            if (mCurrentPos == this.mCurrentPos) {
                isPuase = mKyMusicPlayer.play();//点击当前课文时直接播放
                isStartPlaying = true;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                mIvPlayingPlay.setImageResource(R.mipmap.btn_play_pause);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                this.mCurrentPos = mCurrentPos;
                mViewPager.setCurrentItem(this.mCurrentPos);
                isStartPlaying = false;
            }
            mPopupWindow.dismiss();
        });
    }

    /**
     * Marks exactly one bean as selected and clears the rest; a position outside the list leaves
     * none selected.
     */
    private void setSelectedItem(int position) {
        if (mEngReadTextBeans == null) return;
        final int LIMIT = mEngReadTextBeans.size();
        for (int i = 0; i < LIMIT; ++i) {
            mEngReadTextBeans.get(i).setSelect(position == i);
        }
    }

    @Override
    public void soundPlayCompleted() {
        isStartPlaying = false;
        // Set to true so that the next track loaded by single() or sequence() starts by itself
        // through handlerTask.
        isPlaying = true;
        mIvPlayingPlay.setImageResource(R.mipmap.btn_play);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // isCycle picks repeat-one (single) or play-through (sequence).
        if (isCycle) {
            single();
        } else {
            sequence();
        }
    }

    @Override
    public void getTotalTime(int totalTime) {

    }

    /**
     * Each playback position report moves the lyric helper forward, which calls mLyricListener to
     * highlight and scroll to the matching line.
     */
    @Override
    public void getCustomCurrentPosition(int position) {
        LogUtils.d("口语测评播放器", "获取时长位置：" + position);
        mLyricLoadHelper.notifyTime(position);
    }

    @Override
    public void onPlayError(MediaPlayer mp) {
        mIvPlayingPlay.setImageResource(R.mipmap.btn_play);
    }

    @Override
    public void findViewById(TextView mTextView, XListView mListView, TextView tvSectionTitle, RecyclerView mRecyclerView) {
        // Only the pager's current page resumes and calls back, and on a swipe it does so before
        // onPageSelected, so the page's position is taken from the pager.
        mCurrentPos = mViewPager.getCurrentItem();
        // Keeps the current page's list views so the lyric listener can scroll them later.
        mListViews = mListView;
        mRelativeLayout = mRecyclerView;
        // Type "2" shows the content as HTML text, and type "4" shows it as timed lyric lines when
        // LyricLoadHelper recognises that format, otherwise as HTML. An articleType of "3" then
        // replaces both with the dialogue list.
        String type = mEngReadTextBeans.get(mCurrentPos).getType();
        tvSectionTitle.setText(mEngReadTextBeans.get(mCurrentPos).getTitle());
        mRelativeLayout.setVisibility(View.GONE);
        if ("2".equals(type)) {
            mTextView.setVisibility(View.VISIBLE);
            // The "|" characters are removed from the content before it is rendered.
            mTextView.setText(Html.fromHtml(mEngReadTextBeans.get(mCurrentPos).getContent().replace("|", "")));
            mListViews.setVisibility(View.GONE);
            tvSectionTitle.setBackgroundResource(R.mipmap.eng_read_listen);
        } else if ("4".equals(type)) {
            if (LyricLoadHelper.isLyric(mEngReadTextBeans.get(mCurrentPos).getContent())) {
                mTextView.setVisibility(View.GONE);
                mListViews.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(mEngReadTextBeans.get(mCurrentPos).getContent())) {
                    lyricList = mLyricLoadHelper.parseLineReturnList(mEngReadTextBeans.get(mCurrentPos).getContent().replace("|", ""));
                }
                // With no parsed lines the method returns here, so the dialogue check, the seek
                // bar setting and setProgress below are skipped for this page.
                if (StringUtils.isEmpty(lyricList)) {
                    return;
                }
                mLyricAdapter = new LyricAdapter(this, this);
                mLyricAdapter.setLyric(lyricList);
                // The helper keeps the same lines as the adapter, so the sentence indexes it
                // reports match the list rows.
                mLyricLoadHelper.setmLyric(lyricList);
                mLyricLoadHelper.setLyricListener(mLyricListener);
                mListViews.setAdapter(mLyricAdapter);
            } else {
                mTextView.setVisibility(View.VISIBLE);
                mTextView.setText(Html.fromHtml(mEngReadTextBeans.get(mCurrentPos).getContent()));
                mListViews.setVisibility(View.GONE);
            }
            tvSectionTitle.setBackgroundResource(R.mipmap.eng_read_text);
        }
        if ("3".equals(mEngReadTextBeans.get(mCurrentPos).getArticleType())) {
            mRelativeLayout.setVisibility(View.VISIBLE);
            mListViews.setVisibility(View.GONE);
            mTextView.setVisibility(View.GONE);
            mRelativeLayout.setLayoutManager(new LinearLayoutManager(this));
            mRelativeLayout.setAdapter(new EnglishReadDialogueFragmentAdapter(mEngReadTextBeans.get(mCurrentPos).getResListeningArticleInfoList(), this));
        }
        // A touch listener that returns true consumes touches, so the seek bar can be dragged only
        // when the text has an audio URL.
        if (!StringUtils.isEmpty(mEngReadTextBeans.get(mCurrentPos).getUrl())) {
            setSeekBarTouch(false);
        } else if (StringUtils.isEmpty(mEngReadTextBeans.get(mCurrentPos).getUrl())) {
            setSeekBarTouch(true);
        }
        mKyMusicPlayer.setProgress();

    }

    /**
     * Replaces the seek bar's touch listener each call; flag true blocks dragging, flag false lets
     * the SeekBar handle the touch.
     */
    private void setSeekBarTouch(boolean flag) {
        mSkProgressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return flag;
            }
        });
    }

    @Override
    public void onWordSelect(String word) {

    }

    /**
     * Turns the bar position into a playback time and seeks only when the drag ends. While the
     * thumb is held, the pager ignores touches so a sideways drag does not change the page.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // Bar progress scaled to the track length, e.g. progress 25 of max 100 on a 240000 ms
            // track gives 60000. Integer maths is used, so the multiply happens before the divide
            // to keep precision.
            this.progress = progress * mKyMusicPlayer.getDuration()
                    / bar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            whetherAllow(true);
        }

        private void whetherAllow(boolean flag) {
            mViewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return flag;
                }
            });
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // The seek uses the last value from onProgressChanged, and then the pager gets its
            // swipes back.
            mKyMusicPlayer.seekTo(progress);
            whetherAllow(false);
        }
    }


    //////////////////////////////////////////歌词加载///////////////////////////////////////
    private LyricAdapter mLyricAdapter;
    /**
     * Starts empty and is replaced by each successful parse in findViewById.
     */
    private List<Lyric> lyricList = new ArrayList<>();
    private final LyricLoadHelper mLyricLoadHelper = new LyricLoadHelper();

    /**
     * Called by mLyricLoadHelper as playback time moves; keeps the lyric list's highlighted
     * sentence in step with the audio.
     */
    private final LyricLoadHelper.LyricListener mLyricListener = new LyricLoadHelper.LyricListener() {
        @Override
        public void onLyricLoaded(final List<Lyric> lyrics, int position) {
            if (lyrics != null) {
                mLyricAdapter.setLyric(lyrics);
                mLyricAdapter.setCurrentSentenceIndex(position);
                mLyricAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onLyricSentenceChanged(int sentenceIndex) {
            mLyricAdapter.setCurrentSentenceIndex(sentenceIndex);
            mLyricAdapter.notifyDataSetChanged();
            // Scrolls so the current sentence sits half the list's height from the top, animated
            // over 500 ms.
            mListViews.smoothScrollToPositionFromTop(sentenceIndex, mListViews.getHeight() / 2, 500);
        }
    };

    @Override
    public void start(String apiPath) {

    }

    @Override
    public void completed(String apiPath) {

    }

    /**
     * Routes presenter results by API path. The resource list starts the screen. The assign reply
     * opens EnglishReadingActivity for articleType "3", and otherwise first fetches the oral
     * snapshot, whose reply opens EnglishKyReadTextActivity.
     */
    @Override
    public void success(String apiPath, Object mData) {
        switch (apiPath) {
            case "appapi/common/resource/getResourceByknowledgeId":
                mEngReadTextBeans = ((List<EngReadTextBean>) mData);
                // initView needs mEngReadTextBeans, which is why it runs here and not in onCreate.
                initView();
                break;
            case "appapi/student/oral/prepare/assign":
                startReadBean = (StartReadBean) mData;
                if(startReadBean == null) return;
                if("3".equals(mEngReadTextBeans.get(mCurrentPos).getArticleType())){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("startBean", startReadBean);
                    bundle.putString("last_knowledge_id_", mSpKnowLedgeId);
                    bundle.putString("RESOURCEID", mEngReadTextBeans.get(mCurrentPos).getId());
                    bundle.putString("RESPAPERASSIGNID", startReadBean.getResPaperAssignId());
                    openActivity(EnglishReadingActivity.class, bundle);
                }else{
                    // The snapshot request needs the assignment id; startReadBean is kept in the
                    // field so the snapshot handler can pass it on.
                    mApiPresenter.getOralSnapShot(startReadBean.getResPaperAssignId());
                }
                break;
            case "appapi/student/oral/getOralSnapShot":
                PaperShotBean mPaperShotBean = (PaperShotBean) mData;
                if (mPaperShotBean == null) return;
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("startBean", startReadBean);
                mBundle.putSerializable("articleBean", (Serializable) mPaperShotBean.getArticleList());
                mBundle.putString("highErrorWords", mPaperShotBean.getHighErrorWords());
                mBundle.putString("last_knowledge_id_", mSpKnowLedgeId);
                mBundle.putString("RESOURCEID", mEngReadTextBeans.get(mCurrentPos).getId());
                openActivity(EnglishKyReadTextActivity.class, mBundle);
                break;
        }
    }

    @Override
    public void error(String apiPath, ApiException ex) {
        // The message "100000" is dropped without a toast; for every error the progress dialog is
        // dismissed.
        if(!(ex.getMessage()).equals("100000")){
            showToast(ex.getMessage());
        }
        dismissDialog();
    }
}
