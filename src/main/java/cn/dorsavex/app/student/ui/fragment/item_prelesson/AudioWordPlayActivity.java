/*
 * Plays the audio of a passed-in word list one word at a time, keeping a horizontal card pager, a
 * pop-up word list and the previous, next, play, mode and list buttons in step. The word list and
 * start index come from the intent, and currentMusicIndex is the cursor that the pager listener,
 * the buttons, the pop-up list and the player callbacks all read and move. playMusic loads a clip
 * through MediaPlayerHelp and registers a listener. When a clip finishes, that listener schedules
 * single() to replay the word or sequence() to advance, and sequence() rewinds to the first word
 * and stops once it passes the last. The header's right button asks ApiPresenter to assign a
 * reading task, and a successful reply opens WordsReadActivty with the list and current position,
 * then closes this screen.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.EnCategory;
import cn.dorsavex.app.student.bean.StartReadBean;
import cn.dorsavex.app.student.bean.WordDetail;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.MediaPlayerHelp;
import cn.dorsavex.app.student.ui.adapter.AudioWordPlayAdapter;
import cn.dorsavex.app.student.ui.adapter.PopWordListAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.MyLayoutManager;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.XRecyclerView;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.popupwindow.BCPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 单词播放页面
 */

public class AudioWordPlayActivity extends BaseActivity implements ApiContract.View {

    public final static  String KEY_BEAN = "EnCategory" ;
    private MyLayoutManager myLayoutManager;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.iv_playing_play)
    ImageView mIvPlayingPlay;
    @BindView(R.id.iv_playing_before)
    ImageView mIvPlayingBefore;
    @BindView(R.id.sk_progress_bar)
    SeekBar mSkProgressBar;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.iv_playing_playlist)
    ImageView mIvPlayingPlaylist;
    @BindView(R.id.iv_playing_next)
    ImageView mIvPlayingNext;
    @BindView(R.id.iv_playing_mode)
    ImageView mIvPlayingMode;
    @BindView(R.id.header)
    XHeader mXHeader;

    MediaPlayerHelp mMediaPlayerHelp;

    private EnCategory enCategory ;
    private  String mPath ;
    final ArrayList<WordDetail> wordDetailList = new ArrayList<>() ;

    /**
     * Shared cursor into wordDetailList. It is set from the intent, the pager listener, the
     * buttons, the pop-up list and the player callbacks.
     */
    int currentMusicIndex = 0 ;
    /**
     * Index of the last word, fixed in onCreate as size minus one; for example, 5 words give 4.
     */
    private int mLastPosition ;
    boolean isCycle = false ;  //是否单曲循环
    /**
     * Set when playMusic or next() reaches the last word; playMusic reads it to re-enable the next
     * button once the cursor is back at 0.
     */
    private boolean isLastPos = false ;
    /**
     * Also stays true while paused after a play tap, so the next tap takes the start() branch and
     * resumes instead of reloading.
     */
    boolean isPlaying = false ;   //音乐是否在播放
    /**
     * While true, the next sequence() call plays the current index without stepping; the previous
     * and next buttons set it because they have already moved the cursor.
     */
    private boolean isBefore = true ;  //是否是上一首
    private boolean isNext = true ;  //是否是下一首
    PopWordListAdapter mPopWordListAdapter;
    Handler mHandler = new Handler();

    /**
     * Re-checks isCycle when it runs, so switching to single mode during the 2-second wait after a
     * clip cancels the advance.
     */
    final Runnable  mRunnable = () -> {
        if (!isCycle) {
            sequence();
        }
    };
    private String mKnowLedgeId;
    private ApiPresenter mApiPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_word_play);
        ButterKnife.bind(this) ;
        // The list must hold at least one word, since the log below reads element 0, and the
        // position extra must lie inside it.
        final List  wordBeanList =(List) getIntent().getSerializableExtra("word_bean");
        currentMusicIndex = getIntent().getIntExtra("position", 0);
        LogUtils.d("单词位置","单词位置：" + currentMusicIndex);
        wordDetailList.addAll(wordBeanList);
        mLastPosition = wordDetailList.size()-1 ;
        // Only icons are chosen here, not enabled state; setEnabled is applied later by the pager
        // listener, playMusic, onBefore and next().
        if (currentMusicIndex<=0){
            mIvPlayingBefore.setImageResource(R.mipmap.btn_play_before_enable);
        }else if (currentMusicIndex==(wordDetailList.size() - 1)) {
            mIvPlayingNext.setImageResource(R.mipmap.btn_play_next_enable);
        }else {
            mIvPlayingBefore.setImageResource(R.mipmap.btn_play_before);
        }
        LogUtils.d("接收到数据", "数据为：" + enCategory + "----" + wordDetailList.get(0).getWord());
        initView();
    }

    private void initView() {
        mApiPresenter = new ApiPresenter(this);
        mMediaPlayerHelp  = new MediaPlayerHelp(this) ;
        mKnowLedgeId = getIntent().getStringExtra("last_knowledge_id_");
        mXHeader.setTitle(getString(R.string.listen_word));
        mXHeader.setLeftAsBack();
        mXHeader.setRight(R.mipmap.eng_read,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mKnowLedgeId)) {
                    // Sent only with a non-empty knowledge id; the reply arrives in success()
                    // under the assign flag.
                    mApiPresenter.assign("03",mKnowLedgeId, "301");
                }else {
                    LogUtils.w("知识点树ID为空");
                }
            }
        });
        myLayoutManager = new MyLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(myLayoutManager);
        final AudioWordPlayAdapter audioWordPlayAdapter = new AudioWordPlayAdapter(this, wordDetailList);
        mRecyclerView.setAdapter(audioWordPlayAdapter);
        mRecyclerView.scrollToPosition(currentMusicIndex);

        // The listener hands over a page position that replaces the cursor, then both arrow
        // buttons are recomputed; with 5 words, position 4 disables next and enables previous.
        myLayoutManager.setOnViewPagerListener(position -> {
            currentMusicIndex = position  ;
            LogUtils.d("xxxxxxxxS" , "选择位置:" + currentMusicIndex + " 下一页:" + isNext);
            if (currentMusicIndex<=0){
                mIvPlayingBefore.setImageResource(R.mipmap.btn_play_before_enable);
                mIvPlayingBefore.setEnabled(false);
            }else {
                mIvPlayingBefore.setImageResource(R.mipmap.btn_play_before);
                mIvPlayingBefore.setEnabled(true);
            }
            if (currentMusicIndex == mLastPosition) {
                mIvPlayingNext.setImageResource(R.mipmap.btn_play_next_enable);
                mIvPlayingNext.setEnabled(false);
            }else {
                mIvPlayingNext.setImageResource(R.mipmap.btn_play_next);
                mIvPlayingNext.setEnabled(true);
            }
        });
    }

    @OnClick({R.id.iv_playing_play, R.id.iv_playing_before, R.id.iv_playing_playlist, R.id.iv_playing_next, R.id.iv_playing_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_playing_play: //暂停播放
                // Clearing isBefore makes later automatic advances in sequence() step forward by
                // one.
                isBefore = false ;
                if (mMediaPlayerHelp.isPlaying()) {
                    mMediaPlayerHelp.pause();
                    mIvPlayingPlay.setImageResource(R.mipmap.btn_play);
                    // A paused clip counts as loaded, so the following tap resumes it with
                    // start().
                    isPlaying = true ;
                } else {
                    if (isPlaying){
                        mMediaPlayerHelp.start();
                    }else {
                        if (wordDetailList.get(currentMusicIndex).getAudio()!=null){
                            playMusic(wordDetailList.get(currentMusicIndex).getAudio()) ;
                        }else if (currentMusicIndex == mLastPosition) {
                            playMusic(wordDetailList.get(mLastPosition).getAudio()) ;
                        }else {
                            currentMusicIndex += 1 ;
                            playMusic(wordDetailList.get(currentMusicIndex).getAudio());
                        }
                    }
                    mIvPlayingPlay.setImageResource(R.mipmap.btn_play_pause);
                }
                break;
            case R.id.iv_playing_before:    //上一首
                if (currentMusicIndex <= 0) {
                    currentMusicIndex =0 ;
                } else {
                    // Set so that the sequence() call inside onBefore plays the new index instead
                    // of moving again.
                    isBefore = true;
                    currentMusicIndex -= 1 ;
                    LogUtils.d("单词播放位置","上一首位置：" + currentMusicIndex);
                    mRecyclerView.scrollToPosition(currentMusicIndex);
                    onBefore() ;
                }
                break;
            case R.id.iv_playing_next:      //下一首
                // At the last word the tap leaves the cursor where it is and nothing is replayed.
                if (currentMusicIndex >= wordDetailList.size()-1) {
                    currentMusicIndex = wordDetailList.size() -1 ;
                }else {
                    currentMusicIndex +=  1;
                    isBefore = true;
                    next() ;
                    mRecyclerView.scrollToPosition(currentMusicIndex);
                    LogUtils.d("单词播放位置","下一首位置：" + currentMusicIndex);
                }
                break;
            case R.id.iv_playing_mode:      //切换单曲循环/列表循环
                if (!isCycle){
                    mIvPlayingMode.setImageResource(R.mipmap.btn_play_single);
                    isCycle = true ;
                    showToast("已切换到单曲循环模式");
                }else {
                    mIvPlayingMode.setImageResource(R.mipmap.btn_play_cycle);
                    isCycle = false ;
                    showToast("已切换到列表循环模式");
                }
                break;
            case R.id.iv_playing_playlist:    //显示列表
                showWordListPop();
                break;
        }

    }

    private void showWordListPop() {

        View contentView = View.inflate(this, R.layout.pop_word_list, null);
        int height = getWindowManager().getDefaultDisplay().getHeight();
        // The pop-up spans the full width and 60% of the display height, e.g. 2000 px gives 1200
        // px.
        final BCPopupWindow popupWindow = new BCPopupWindow(this, contentView, LinearLayout.LayoutParams.MATCH_PARENT, Math.round(height * 0.6f));

        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.showAtLocation(findViewById(R.id.iv_playing_playlist), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        RecyclerView recyclerView = contentView.findViewById(R.id.pop_recy_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter works on the same wordDetailList, so setSelectedItem's flag changes appear
        // after notifyDataSetChanged.
        mPopWordListAdapter = new PopWordListAdapter(R.layout.item_pop_word_list, wordDetailList);
        recyclerView.setAdapter(mPopWordListAdapter);
        manager.scrollToPositionWithOffset(currentMusicIndex, 0);
        manager.setStackFromEnd(false);
        setSelectedItem(currentMusicIndex);
        mPopWordListAdapter.setOnItemClickListener((adapter, view, position) -> {
            setSelectedItem(position);
            mPopWordListAdapter.notifyDataSetChanged();
            currentMusicIndex = position ;
            // Choosing a word with null audio only moves the selection and the pager; nothing is
            // played.
            if (wordDetailList.get(currentMusicIndex).getAudio()!=null){
                playMusic(wordDetailList.get(currentMusicIndex).getAudio()) ;
            }
            mRecyclerView.scrollToPosition(currentMusicIndex);
            popupWindow.dismiss();
        });
    }

    /**
     * Flags exactly the item at selectedIndex and clears the rest; with 3 words and index 1 the
     * flags become false, true, false, and an out-of-range index clears all of them.
     */
    final void setSelectedItem(int selectedIndex) {

        if (wordDetailList == null) {
            return;
        }

        final int size = wordDetailList.size();
        for (int i = 0; i < size; i++) {
            wordDetailList.get(i).setSelect(selectedIndex == i);
        }
    }

    /**
     * Updates the arrow buttons for the cursor, then either resumes the loaded clip or loads a new
     * path and installs the callbacks that drive the next step.
     */
    final void playMusic(String path) {

        /*根据是否是最后或者第一个判断上下页是否可选*/
        if (currentMusicIndex<=0){
            mIvPlayingBefore.setImageResource(R.mipmap.btn_play_before_enable);
            mIvPlayingBefore.setEnabled(false);
        }else if (currentMusicIndex == mLastPosition){
            mIvPlayingNext.setImageResource(R.mipmap.btn_play_next_enable);
            mIvPlayingNext.setEnabled(false);
            isLastPos = true ;
        }else if (currentMusicIndex>0){
            mIvPlayingBefore.setImageResource(R.mipmap.btn_play_before);
            mIvPlayingBefore.setEnabled(true);
        }
        // For example, after playing through to the last word and wrapping to word 0, the disabled
        // next button is turned back on here.
        if (currentMusicIndex == 0 && isLastPos){
            mIvPlayingNext.setImageResource(R.mipmap.btn_play_next);
            mIvPlayingNext.setEnabled(true);
        }
        mPath = path ;
        isPlaying = true ;
        // The same path as the loaded clip resumes without reloading, and no new listener is
        // installed.
        if (mMediaPlayerHelp.getPath() != null && mMediaPlayerHelp.getPath().equals(path)) {
            mMediaPlayerHelp.start();
            mIvPlayingPlay.setImageResource(R.mipmap.btn_play_pause);
        } else {
            // An empty path is not handed to the player. Before the last word, the index moves
            // forward one word and playback is tried again there.
            if (StringUtils.isEmpty(path)){
                if (currentMusicIndex < mLastPosition) {
                    currentMusicIndex += 1 ;
                    playMusic(wordDetailList.get(currentMusicIndex).getAudio());
                } else {
                    isPlaying = false ;
                }
            }else{
                mMediaPlayerHelp.setPath(path);
            }

            // Installed on every new load, replacing the previous listener, so the callbacks
            // always act on the current cursor.
            mMediaPlayerHelp.setOnMediaPlayerHelperListener(new MediaPlayerHelp.OnMediaPlayerHelperListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mMediaPlayerHelp.start();
                    mIvPlayingPlay.setImageResource(R.mipmap.btn_play_pause);
                }

                @Override
                public void onCompleted(MediaPlayer mp) {
                    mIvPlayingPlay.setImageResource(R.mipmap.btn_play);
                    // mHandler is null after onDestroy, so a completion arriving then schedules
                    // nothing.
                    if (mHandler == null) {
                        return;
                    }
                    // Single mode replays the same word after 1 second; list mode advances after 2
                    // seconds through mRunnable.
                    if (isCycle) {
                        mHandler.postDelayed(() -> single(), 1000);
                    } else {
                        mHandler.postDelayed(mRunnable, 2000);
                    }
                }

                @Override
                public void onProgressChanged(String curProgress) {

                }

                @Override
                public void onGetDurtion(long curDurtion) {
                    Log.d("时长", "11:" + curDurtion);
                }

                @Override
                public void onMusicPlaying(long curPlaytion) {

                }

                @Override
                public void onPlayError(MediaPlayer mp) {
                    // A failing clip is skipped by moving one word ahead; past the end, playback
                    // stops and the cursor, selection and pager go back to word 0.
                    currentMusicIndex += 1;

                    if (currentMusicIndex >= 0 && currentMusicIndex < wordDetailList.size()) {
                        playMusic(wordDetailList.get(currentMusicIndex).getAudio());
                    } else if (currentMusicIndex >= wordDetailList.size()) {
                        currentMusicIndex = 0;
                        if (mMediaPlayerHelp.isPlaying()) {
                            mMediaPlayerHelp.reset();
                            mIvPlayingPlay.setImageResource(R.mipmap.btn_play);
                        }
                        isPlaying = false ;
                        if (mPopWordListAdapter != null) {
                            setSelectedItem(0);
                            mPopWordListAdapter.notifyDataSetChanged();
                        }
                        mRecyclerView.scrollToPosition(0);
                    }
                }
            });
        }
    }

    /*上一首*/
    private void onBefore(){
        // At index 0 the previous button is disabled; otherwise the next button is re-enabled,
        // since moving back always leaves a later word.
        if (currentMusicIndex <= 0) {
            currentMusicIndex =0 ;
            mIvPlayingBefore.setImageResource(R.mipmap.btn_play_before_enable);
            mIvPlayingBefore.setEnabled(false);
        } else if (currentMusicIndex < wordDetailList.size()) {
            mIvPlayingNext.setImageResource(R.mipmap.btn_play_next);
            mIvPlayingNext.setEnabled(true);
        } else {
            mIvPlayingBefore.setImageResource(R.mipmap.btn_play_before);
            mIvPlayingBefore.setEnabled(true);
        }

        // A new clip is only loaded if one was already loaded; the mode chooses a replay or the
        // sequence path, which with isBefore set plays the current index.
        if (isPlaying) {
            if (isCycle) {
                single();
            } else {
                sequence();
            }
        }
    }

    /*下一首*/
    private void next(){
        // Same button rules as playMusic, including marking isLastPos when the last word is
        // reached.
        if (currentMusicIndex <= 0) {
            mIvPlayingBefore.setImageResource(R.mipmap.btn_play_before_enable);
            mIvPlayingBefore.setEnabled(false);
        }else if (currentMusicIndex == mLastPosition) {
            mIvPlayingNext.setImageResource(R.mipmap.btn_play_next_enable);
            mIvPlayingNext.setEnabled(false);
            isLastPos = true ;
        }else {
            mIvPlayingBefore.setImageResource(R.mipmap.btn_play_before);
            mIvPlayingBefore.setEnabled(true);
        }
        if (isPlaying) {
            if (isCycle) {
                single();
            } else {
                sequence();
            }
        }
    }

    private void sequence() {

        // Completion-driven calls step forward, while calls right after the arrow buttons keep the
        // index they set; the flag is then cleared so later completions step again.
        if (!isBefore){
            currentMusicIndex += 1;
        }
        isBefore = false ;
        // For example, with 3 words, finishing word 2 makes the index 3, which rewinds to 0 and
        // stops instead of looping.
        if (currentMusicIndex >= (wordDetailList.size())) {
            currentMusicIndex = 0;
            if (mMediaPlayerHelp.isPlaying()) {
                mMediaPlayerHelp.reset();
                mIvPlayingPlay.setImageResource(R.mipmap.btn_play);
            }
            isPlaying = false ;
            if (mPopWordListAdapter != null) {
                setSelectedItem(0);
                mPopWordListAdapter.notifyDataSetChanged();
            }
            mRecyclerView.scrollToPosition(0);
            return;
        } else if (wordDetailList.get(currentMusicIndex).getAudio()!=null){
            playMusic(wordDetailList.get(currentMusicIndex).getAudio());
        }else {
            // A null-audio word is skipped by one step unless it is last; playMusic then skips any
            // further empty paths itself.
            if (currentMusicIndex < mLastPosition) {
                currentMusicIndex += 1 ;
            }
            playMusic(wordDetailList.get(currentMusicIndex).getAudio()) ;
        }

        // Keeps the pop-up list selection and the card pager on the word now playing.
        if (mPopWordListAdapter != null) {
            mPopWordListAdapter.notifyDataSetChanged();
            setSelectedItem(currentMusicIndex);
        }
        mRecyclerView.scrollToPosition(currentMusicIndex);
    }

    /**
     * Replays the word at the cursor in single mode; if that word has null audio, it moves one
     * word ahead unless already at the last word.
     */
    final void single() {
            currentMusicIndex += 1;
            currentMusicIndex -= 1;
            if (wordDetailList.get(currentMusicIndex).getAudio()!=null) {
                playMusic(wordDetailList.get(currentMusicIndex).getAudio());
            }else {
                if (currentMusicIndex < mLastPosition) {
                    currentMusicIndex += 1 ;
                }
                playMusic(wordDetailList.get(currentMusicIndex).getAudio()) ;
            }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player, removes any pending replay or list-mode advance, and drops the handler.
        if (mMediaPlayerHelp != null) {
            mMediaPlayerHelp.desTory();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses playback when the screen stops; isPlaying stays true, so a play tap on return
        // resumes the clip.
        mMediaPlayerHelp.pause();
    }

    @Override
    public void start(String flag) {
        showProgress();
    }

    @Override
    public void success(String flag, Object object) {
        dismissDialog();

        switch (flag){
            case "appapi/student/oral/prepare/assign":
                StartReadBean startReadBean = (StartReadBean) object;
                Bundle bundle = new Bundle();
                // The list, the cursor and the assigned paper id are passed on; the position
                // travels as a string.
                if (!StringUtils.isEmpty(wordDetailList)) {
                    bundle.putSerializable("word_bean", wordDetailList);
                    bundle.putString("position", currentMusicIndex + "");
                    bundle.putString("resPaperUserId", startReadBean.getId());
                    // The reading screen opens, and this one finishes, only when a knowledge id is
                    // present.
                    if (!TextUtils.isEmpty(mKnowLedgeId)) {
                        bundle.putString("last_knowledge_id_", mKnowLedgeId + "");
                        openActivity(WordsReadActivty.class, bundle);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void completed(String flag) {

    }

    @Override
    public void error(String flag, ApiException e) {
        // Validation failures return here before dismissDialog runs; other errors show their
        // message and close the progress dialog.
        if (isValidationFailure(e)) {
            return;
        }
        showToast(e.getMessage());
        dismissDialog();
    }
}
