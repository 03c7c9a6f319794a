/*
 * Runs the smart-pen writing screen for one paper. onCreate checks the paper id, then either asks
 * the server for the lattice type or goes straight to loadPaper, which opens the answer-card web
 * page and requests the answer regions. When the regions arrive, success builds the shared answers
 * holder, makes this screen its observer and requests the answers already written, which the
 * holder merges. Strokes come in on the upload manager's thread and are matched under the holder's
 * lock. Submit and upload results reach the main thread through mHandler, where handleMessage
 * shows progress or asks the page to reload; page actions arrive as EventBus subscriptions.
 */
package cn.dorsavex.app.student.ui.activity.blepen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.DownloadService;
import cn.dorsavex.app.student.app.Keys;
import cn.dorsavex.app.student.bean.paperpen.LatticeTypeEnum;
import cn.dorsavex.app.student.bean.paperpen.QuestionGroupAnswer;
import cn.dorsavex.app.student.blepen.BleDataUploadManager;
import cn.dorsavex.app.student.library.dialog.AppStudentCommonDialog;
import cn.dorsavex.app.student.library.dialog.TeacherRequestDialog;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.ui.activity.blepen.parse.AnswerRegion;
import cn.dorsavex.app.student.ui.activity.custom.CustomDownLoadBean;
import cn.dorsavex.app.student.ui.activity.custom.TabActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.ViewMusicPlayer;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.webview.AppStudentWebViewClientCallback;
import cn.dorsavex.app.student.ui.view.webview.BcInterfaceJavaObject;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.FileUtil;
import cn.dorsavex.whdxbase.blepen.bean.BleStroke;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;
import cn.dorsavex.whdxbase.view.toast.BCToast;
import cn.dorsavex.whdxbase.view.webview.BCWebView;

import java.io.File;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 纸笔作业书写界面. The student writes with the smart pen on the dot paper; this screen shows the
 * paper's answer card page and the pen state. Every stroke the pen sends is matched against the
 * paper's answer regions (PaperPenQuestionAnswersHolder): a stroke on a subjective answer opens
 * the live preview of that question, a stroke in the submit region (or the page's submit button,
 * which writes a stroke there) hands the paper in. The strokes themselves are uploaded by
 * BleDataUploadManager; after each upload the page is told to reload the answers.
 * <p>
 * Without a connected pen (no upload manager) nothing can be written: the tip bar says so and
 * leads to ConnectBlePenActivity.
 */
public class PaperPenWriteActivity extends BaseFragmentActivity implements ApiContract.View,
        BleDataUploadManager.DataReceiver, BleDataUploadManager.BleDataUploadCallback,
        PaperPenQuestionAnswersHolder.AnswerObserver, ViewMusicPlayer.SoundCallBack {

    private static final String TAG = "PaperPenWriteActivity";

    /**
     * Same delay as the answer card screen: the server needs a moment to analyse uploaded strokes.
     */
    private static final long GET_USER_ANSWERS_CARD_DELAY = 2000L;
    /**
     * These are the two message codes of mHandler: 333 asks the page to reload its answers after
     * an upload, and 334 marks a stroke recognised in the submit region. handleMessage passes any
     * other code to the base class.
     */
    private static final int WHAT_GET_USER_ANSWERS_CARD = 333;
    private static final int WHAT_SUBMIT_REGION = 334;

    /**
     * success and error tell the requests apart by comparing the reported request path with these
     * strings.
     */
    private static final String API_LATTICE_TYPE = "appapi/paperpen/analysis/getLatticeType";
    private static final String API_ANSWER_REGION = "appapi/paperpen/analysis/reach";
    private static final String API_QUESTION_GROUP_ANSWER = "appapi/paperpen/analysis/questionGroupAnswer";

    @BindView(R.id.header)
    XHeader xHeader;
    @BindView(R.id.container)
    ViewGroup h5Container;
    @BindView(R.id.rl_content)
    RelativeLayout mRlMusic;
    @BindView(R.id.sound_op)
    ImageView mSoundOp;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.sound_seekbar)
    SeekBar mSoundSeekbar;
    @BindView(R.id.sound_progress_text)
    TextView mSoundProgressText;
    @BindView(R.id.sound_progress_duration)
    TextView mSoundProgressDuration;

    private ApiPresenter mApiPresenter;
    private BCWebView mWebView;

    private String mResPaperUserId;
    private String mResPaperAssignId;
    private String mLatticeType;

    /**
     * Set on the main thread once the answer regions are loaded; read on the pen data thread.
     */
    private volatile PaperPenQuestionAnswersHolder mHolder;
    /**
     * True from a submit-region stroke until the next delayed reload, so only that reload closes
     * the submitting progress.
     */
    private boolean mSubmitting;
    /**
     * Limits the not-connected dialog to one showing per screen instance, while the tip text is
     * still updated on every resume.
     */
    private boolean mHasShownPenDialog;

    private ViewMusicPlayer mMusicPlayer;
    private String mMusicFileName;
    /**
     * Tracks whether this screen started playback; pausing and playback completion set it back to
     * false.
     */
    private boolean isStartPlaying;

    /**
     * Entry from the homework list. latticeType may be empty; it is then asked from the server by
     * resPaperAssignId.
     */
    public static void startActivity(Context context, String resPaperUserId, String title, String subjectId,
                                     String paperCode, String paperType, String resPaperAssignId,
                                     String paperId, String latticeType) {
        Intent intent = new Intent(context, PaperPenWriteActivity.class);
        intent.putExtra(Keys.KEY_RES_PAPER_USER_ID, resPaperUserId);
        intent.putExtra(Keys.KEY_TITLE, title);
        intent.putExtra(Keys.KEY_SUBJECT_ID, subjectId);
        intent.putExtra(Keys.KEY_PAPER_CODE, paperCode);
        intent.putExtra(Keys.KEY_PAPER_TYPE, paperType);
        intent.putExtra(Keys.KEY_ASSIGN_ID, resPaperAssignId);
        intent.putExtra(Keys.KEY_PAPER_ID, paperId);
        intent.putExtra(Keys.KEY_LATTICE_TYPE, latticeType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_pen_write);
        ButterKnife.bind(this);
        mApiPresenter = new ApiPresenter(this);

        // Only the user paper id, assign id, lattice type and title are read back here; the other
        // extras just travel in the intent.
        mResPaperUserId = getIntent().getStringExtra(Keys.KEY_RES_PAPER_USER_ID);
        mResPaperAssignId = getIntent().getStringExtra(Keys.KEY_ASSIGN_ID);
        mLatticeType = getIntent().getStringExtra(Keys.KEY_LATTICE_TYPE);
        // Without the user paper id no page or region can be loaded, so the screen closes before
        // the holder is reset or any request is made.
        if (TextUtils.isEmpty(mResPaperUserId)) {
            BCToast.showTopShortToast(this, getString(R.string.init_data_error));
            finish();
            return;
        }
        String title = getIntent().getStringExtra(Keys.KEY_TITLE);
        if (!StringUtils.isEmpty(title)) {
            xHeader.setTitle(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
        xHeader.setLeft(0, v -> {
            if (TimeUtil.isDoubleClick()) {
                return;
            }
            onBackPressed();
        });
        mTvTips.setOnClickListener(v -> {
            // The tip leads to pen pairing only while no pen is connected; with a pen, tapping it
            // does nothing.
            if (BleDataUploadManager.obtain() == null) {
                openActivity(ConnectBlePenActivity.class);
            }
        });

        // A holder left by an earlier paper must not match strokes against its regions.
        PaperPenQuestionAnswersHolder.destroy();
        // The lattice type is asked for only when the intent lacks one and an assign id exists.
        // The success for that request calls loadPaper, and so does its error unless the base
        // class treats it as a validation failure.
        if (TextUtils.isEmpty(mLatticeType) && !TextUtils.isEmpty(mResPaperAssignId)) {
            mApiPresenter.getLatticeType(mResPaperAssignId);
        } else {
            loadPaper();
        }
    }

    /**
     * Shows the answer card page (the "with question stems" card for lattice type "6") and loads
     * the answer regions of this paper.
     */
    private void loadPaper() {
        String url;
        // The comparison runs on the enum side, so a null mLatticeType from a missing extra takes
        // the else branch and gets the plain answer card.
        if (LatticeTypeEnum.TOTAL_QUESTION_PAPER.getValue().equals(mLatticeType)) {
            url = String.format(API.H5_WRITE_PAPER_PEN_BAO_TI_GAN_ANSWER_CARD, mResPaperUserId);
        } else {
            url = String.format(API.H5_WRITE_PAPER_PEN_ANSWER_CARD, mResPaperUserId);
        }
        mWebView = BCWebView.createWebView(this, h5Container, url,
                BcInterfaceJavaObject.getInstance(), new AppStudentWebViewClientCallback());
        // Regions are requested only after the lattice type is settled, which the holder choice in
        // success depends on through isBookLattice.
        mApiPresenter.getAnswerRegion(mResPaperUserId);
    }

    private boolean isBookLattice() {
        // Book lattice types decide both the holder kind built in success and whether tapping an
        // answer zone opens a preview.
        LatticeTypeEnum type = LatticeTypeEnum.getEnumByValue(mLatticeType);
        return type == LatticeTypeEnum.PRACTICE_BOOK || type == LatticeTypeEnum.HOMEWORK_BOOK;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on each resume: the upload manager is created anew whenever a pen
        // connects, e.g. after returning from ConnectBlePenActivity.
        BleDataUploadManager.setDataReceiver(this);
        BleDataUploadManager.setDataUploadCallback(this);
        // The tip is re-read on each resume so it shows a pen paired in the meantime.
        refreshPenState();
    }

    private void refreshPenState() {
        // A non-null upload manager is taken to mean a connected pen.
        boolean connected = BleDataUploadManager.obtain() != null;
        mTvTips.setVisibility(View.VISIBLE);
        if (connected) {
            mTvTips.setText(R.string.ble_pen_connected_write_tips);
            mTvTips.setTextColor(ContextCompat.getColor(this, R.color.c2DA3FF));
        } else {
            mTvTips.setText(R.string.ble_pen_not_connected);
            mTvTips.setTextColor(ContextCompat.getColor(this, R.color.cFF8A00));
            if (!mHasShownPenDialog) {
                mHasShownPenDialog = true;
                showPenNotConnectedDialog();
            }
        }
    }

    private void showPenNotConnectedDialog() {
        new AppStudentCommonDialog.Builder(this)
                .setMessage(R.string.ble_pen_not_connected_dialog)
                .setPositiveButton(R.string.to_connect, (dialog, which) -> openActivity(ConnectBlePenActivity.class))
                .setNegativeButton(R.string.public_cancel, (dialog, which) -> {
                })
                .showDialog(false);
    }

    // ------------------------------------------------------------------ pen data

    /**
     * Runs on the upload manager's data thread for every finished stroke (also the submit stroke
     * built in onEventClickSubmitPaper).
     */
    @Override
    public void onReceiveBleStroke(@NonNull BleStroke bleStroke, @NonNull String json) {
        // mHolder is read once into a local, so a holder cleared or replaced on the main thread
        // during this call does not change which one this stroke is matched against. Until regions
        // are loaded, no stroke is matched.
        PaperPenQuestionAnswersHolder holder = mHolder;
        if (holder == null) {
            return;
        }
        AnswerResult result;
        try {
            // parseAnswer, buildSubmitBleStroke and handleOldAnswers all run under this same lock,
            // because the data thread and the main thread share one holder.
            synchronized (holder) {
                result = holder.parseAnswer(bleStroke, json);
            }
        } catch (RuntimeException e) {
            // Called inside the upload pipeline: a region that cannot be matched must not keep the
            // stroke from being uploaded.
            LogUtils.e(TAG, "parse stroke failed: " + e);
            return;
        }
        // A null result means the stroke fell in no region the holder knows.
        if (result == null) {
            return;
        }
        LogUtils.d(TAG, "answer: " + result.type + ", question " + result.questionId + ", page " + result.pageAddress);
        // Only the submit region is handled here; strokes on subjective answers reach this screen
        // through the holder's observer call to update.
        if (result.type == AnswerResult.QuestionType.SUBMIT_REGION) {
            // Handed to the main thread, where handleMessage runs, since this method runs on the
            // data thread.
            mHandler.sendEmptyMessage(WHAT_SUBMIT_REGION);
        }
    }

    @Override
    public void onDataUploadSuccess() {
        // Each upload success schedules its own reload two seconds later, so several uploads close
        // together lead to several reloads.
        mHandler.sendEmptyMessageDelayed(WHAT_GET_USER_ANSWERS_CARD, GET_USER_ANSWERS_CARD_DELAY);
    }

    /**
     * A new stroke on a subjective answer: while this screen is in front, the preview of that
     * question is opened; the preview then follows later strokes itself.
     */
    @Override
    public void update(SubjectiveQuestionAnswerUpdate update) {
        // isFront is kept by the base activity; no preview is opened for strokes made while
        // another screen is in front.
        if (isFront && !isFinishing()) {
            PaperPenAnswerPreviewActivity.openActivity(this, update.questionId, update.pageAddress,
                    update.sequenceNumber, update.questionImageUrl);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_GET_USER_ANSWERS_CARD:
                // The submitting progress shown for message 334 is closed by the first reload
                // after it, not by a confirmation of the submission.
                if (mSubmitting) {
                    mSubmitting = false;
                    dismissDialog();
                }
                if (mWebView != null) {
                    // The page reloads the answers; for a handed-in paper it calls onPaperHasSubmit.
                    mWebView.callJs("getPenPaper");
                }
                break;
            case WHAT_SUBMIT_REGION:
                mSubmitting = true;
                showProgress(getString(R.string.paper_pen_submitting));
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

    // ------------------------------------------------------------------ page (bridge) events

    @Subscriber(tag = "TAG_SHOW_REQUIREMENT_DIALOG")
    public void onEventShowRequirement(EventCustom event) {
        // An empty requirement text from the page is replaced by the "no requirement" string.
        String requirement = (String) event.getObj();
        if (StringUtils.isEmpty(requirement)) {
            requirement = getString(R.string.NoRequirement);
        }
        TeacherRequestDialog dialog = new TeacherRequestDialog(this);
        dialog.setText(getString(R.string.teacher_requirement));
        dialog.setTv_msg(requirement);
        dialog.setOnOk(() -> dialog.dismiss());
        dialog.show();
    }

    @Subscriber(tag = "TAG_CLICK_ANSWER_ZONE")
    public void onEventClickAnswerZone(EventCustom event) {
        if (TimeUtil.isDoubleClick()) {
            return;
        }
        // The preview reads the plain holder; exercise books keep no per-question answers.
        if (mHolder == null || isBookLattice()) {
            return;
        }
        // The page's event carries a SubjectiveQuestion; its ids and image address are passed to
        // the preview unchanged.
        SubjectiveQuestion question = (SubjectiveQuestion) event.getObj();
        PaperPenAnswerPreviewActivity.openActivity(this, question.questionId, question.pageAddress,
                question.sequenceNumber, question.questionImageUrl);
    }

    /**
     * The page's submit button does what a tick in the paper's submit region does: a stroke in the
     * middle of that region goes to the pen data queue, so it is recognised and uploaded like one
     * written with the pen.
     */
    @Subscriber(tag = "TAG_CLICK_SUBMIT_PAPER")
    public void onEventClickSubmitPaper(EventCustom event) {
        if (TimeUtil.isDoubleClick()) {
            return;
        }
        // Submitting needs a connected pen because the submit stroke goes through the upload
        // manager's queue.
        BleDataUploadManager manager = BleDataUploadManager.obtain();
        if (manager == null) {
            showPenNotConnectedDialog();
            return;
        }
        PaperPenQuestionAnswersHolder holder = mHolder;
        // Before the regions are loaded there is no submit region to place the stroke in.
        if (holder == null) {
            BCToast.showErrorImgToast(getApplicationContext(), getString(R.string.data_error));
            return;
        }
        BleStroke submitStroke;
        synchronized (holder) {
            submitStroke = holder.buildSubmitBleStroke();
        }
        // The stroke then comes back through onReceiveBleStroke on the data thread, which turns it
        // into message 334 just like a tick made with the pen.
        manager.addBleStroke(submitStroke);
    }

    @Subscriber(tag = "TAG_PAPER_HAS_SUBMIT")
    public void onEventPaperHasSubmit(EventCustom event) {
        // Reached when the page, after getPenPaper, reports the paper as handed in. The screen
        // then goes to the tab screen and closes.
        openActivity(TabActivity.class);
        finish();
    }

    @Subscriber(tag = "TAG_PAPER_REVOKED")
    public void onEventPaperRevoked(EventCustom event) {
        showLeaveDialog(R.string.teacher_has_revoked_this_homework);
    }

    @Subscriber(tag = "TAG_PAPER_CLOSED")
    public void onEventPaperClosed(EventCustom event) {
        showLeaveDialog(R.string.teacher_has_closed_this_homework);
    }

    @Subscriber(tag = "TAG_PAPER_HAS_EXPIRED")
    public void onEventPaperExpired(EventCustom event) {
        showLeaveDialog(R.string.paper_has_expired);
    }

    /**
     * Revoked, closed and expired papers all end the same way: the dialog's only button opens the
     * tab screen and closes this one.
     */
    private void showLeaveDialog(int messageRes) {
        new AppStudentCommonDialog.Builder(this)
                .setMessage(messageRes)
                .setPositiveButton(R.string.got_it, (dialog, which) -> {
                    openActivity(TabActivity.class);
                    finish();
                })
                .setHideClose(true)
                .showDialog(false);
    }

    /**
     * Listening questions: the page hands over the audio address.
     */
    @Subscriber
    public void onEventMainThread(EventCustom event) {
        // This subscriber receives every EventCustom. Only the SET_MUSIC_URL tag is handled, with
        // the audio address taken from content1.
        if ("SET_MUSIC_URL".equals(event.getTag())) {
            String musicUrl = event.getContent1();
            if (!StringUtils.isEmpty(musicUrl)) {
                initViewMusicPlayer(musicUrl);
            }
        }
    }

    // ------------------------------------------------------------------ audio

    private void initViewMusicPlayer(String url) {
        // The player and the seek bar listener are created once; later addresses reuse the same
        // player.
        if (mMusicPlayer == null) {
            mMusicPlayer = new ViewMusicPlayer(mSoundSeekbar, mSoundOp, mSoundProgressText, mSoundProgressDuration);
            mMusicPlayer.setSoundCallback(this);
            mSoundSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                int progress;

                @Override
                public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                    // Maps the bar position to a playback position. With a bar max of 100 and a
                    // duration of 60000, a value of 25 gives 25 * 60000 / 100 = 15000. Multiplying
                    // before dividing keeps the integer result from falling to zero.
                    progress = value * mMusicPlayer.getDuration() / bar.getMax();
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    // Seeking happens only when the finger lifts, using the last position computed
                    // while dragging.
                    mMusicPlayer.seekTo(progress);
                }
            });
            mSoundSeekbar.setEnabled(true);
        }
        // The cache lookup and the download are both keyed by this file name, and the download
        // subscriber below compares results against it.
        mMusicFileName = StringUtils.getFileNameFromBaiduURL(url, true);
        // An address not starting with http loads nothing, although the player bar is still shown.
        if (url.startsWith("http")) {
            File cacheFile = FileUtil.getCacheFile(mMusicFileName);
            if (cacheFile.exists()) {
                mMusicPlayer.playPre(cacheFile.getAbsolutePath());
            } else {
                // The downloaded file reaches the player through the CustomDownLoadBean subscriber
                // once DownloadService posts its result.
                DownloadService.startDownload(getApplicationContext(), mMusicFileName, url, "", "TYPE_TEXT_AUDIO");
            }
        }
        mRlMusic.setVisibility(View.VISIBLE);
    }

    @Subscriber
    public void onEventMainThread(CustomDownLoadBean event) {
        // Only audio downloads for the current file name are taken, so a result for an earlier
        // address is ignored after the address has changed.
        if ("TYPE_TEXT_AUDIO".equals(event.getType()) && mMusicPlayer != null
                && event.getFileName() != null && event.getFileName().equals(mMusicFileName)) {
            if (event.isLoadSucess()) {
                mMusicPlayer.playPre(event.getFilePath());
            } else {
                BCToast.makeText(getApplicationContext(), getString(R.string.audio_download_error));
            }
        }
    }

    @OnClick(R.id.sound_op)
    public void onViewClicked(View view) {
        if (mMusicPlayer == null) {
            return;
        }
        // A tap starts playback when this screen has not started it or the player is not playing;
        // otherwise it pauses.
        if (!isStartPlaying || !mMusicPlayer.isPlaying()) {
            mMusicPlayer.play();
            isStartPlaying = true;
        } else {
            mMusicPlayer.pause();
            isStartPlaying = false;
        }
    }

    @Override
    public void soundPlayCompleted() {
        isStartPlaying = false;
    }

    // ------------------------------------------------------------------ network

    @Override
    public void start(String apiPath) {
    }

    @Override
    public void completed(String apiPath) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void success(String apiPath, Object data) {
        // The presenter returns each result with its request path. The type of data depends on
        // that path, and the casts below assume it.
        switch (apiPath) {
            case API_LATTICE_TYPE:
                // The server's lattice type replaces the empty one from the intent before the page
                // is chosen.
                mLatticeType = (String) data;
                loadPaper();
                break;
            case API_ANSWER_REGION:
                List<AnswerRegion> regions = (List<AnswerRegion>) data;
                // Empty regions leave mHolder null, so strokes are then ignored and the submit
                // button shows a data error.
                if (regions == null || regions.isEmpty()) {
                    BCToast.showErrorImgToast(getApplicationContext(), getString(R.string.data_error));
                    return;
                }
                // Book lattices use the book holder and other papers the plain one; both are taken
                // from get() after the destroy call in onCreate.
                PaperPenQuestionAnswersHolder holder = isBookLattice()
                        ? PaperPenBookQuestionAnswersHolder.get() : PaperPenQuestionAnswersHolder.get();
                holder.initWithAnswerRegions(regions);
                holder.addObserver(this);
                // mHolder is set only after the holder is initialised and the observer is added.
                // Because the field is volatile, the data thread never sees a holder without its
                // regions.
                mHolder = holder;
                // Old answers are requested only once the holder exists, because they are merged
                // into it.
                mApiPresenter.getQuestionGroupAnswer(mResPaperUserId);
                break;
            case API_QUESTION_GROUP_ANSWER:
                QuestionGroupAnswer groupAnswer = (QuestionGroupAnswer) data;
                PaperPenQuestionAnswersHolder current = mHolder;
                if (groupAnswer != null && current != null) {
                    synchronized (current) {
                        current.handleOldAnswers(groupAnswer.getPaperUserAnswers());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void error(String apiPath, ApiException e) {
        // Failures the base class treats as validation failures get no handling here.
        if (isValidationFailure(e)) {
            return;
        }
        if (API_LATTICE_TYPE.equals(apiPath)) {
            // Without the lattice type the default answer card is shown.
            loadPaper();
        } else {
            BCToast.makeText(getApplicationContext(), e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending reload and submit messages so that no delayed getPenPaper call reaches a
        // destroyed web view.
        mHandler.removeCallbacksAndMessages(null);
        // Clearing the receiver and callback stops the upload manager from calling back into this
        // finished screen.
        BleDataUploadManager.setDataReceiver(null);
        BleDataUploadManager.setDataUploadCallback(null);
        if (mHolder != null) {
            mHolder.deleteObserver(this);
            mHolder = null;
        }
        // The shared holder is reset as in onCreate, so the next paper starts without these
        // regions.
        PaperPenQuestionAnswersHolder.destroy();
        if (mMusicPlayer != null) {
            mMusicPlayer.release();
        }
        if (mWebView != null) {
            mWebView.onDestroy();
        }
        super.onDestroy();
    }
}
