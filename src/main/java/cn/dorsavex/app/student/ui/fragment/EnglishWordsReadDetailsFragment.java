/*
 * Runs the read-aloud drill for a single word in a list: it shows the word and its phonetic
 * symbols, records the student, and stores the engine's score in the paper passed in through the
 * arguments. onResume reads the arguments and calls initView. initView starts or initialises the
 * scoring engine and wires the record button. A record tap checks permissions and calls
 * startAudio, which starts a 3-second countdown; when the countdown ends, endRecording stops the
 * engine. onResult parses the score, colours the phonetic symbols, writes them into info at
 * currentPosition and uploads the audio file. Upload success or failure, and engine errors, all go
 * through next(), which posts a delayed "next_word" event unless isPause has been set by onPause.
 */
package cn.dorsavex.app.student.ui.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.bean.StartReadBean;
import cn.dorsavex.app.student.bean.StressBean;
import cn.dorsavex.app.student.bean.UploadResultBean;
import cn.dorsavex.app.student.bean.paper.OralArticle;
import cn.dorsavex.app.student.bean.paper.PreviewArticleBean;
import cn.dorsavex.app.student.library.dialog.HDialog;
import cn.dorsavex.app.student.library.dialog.alertview.OnItemClickListener;
import cn.dorsavex.app.student.net.fileupload.UploadType;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.RoundProgressBar;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.FileUtil;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.SymbolUtil;
import cn.dorsavex.whdxbase.utils.SystemSettingUtils;
import cn.tortetro.xs.SingSoundListener;
import cn.tortetro.xs.SingSoundUtil;

import com.constraint.ResultBody;
import com.xs.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @DESC: 单词界面
 */
@TargetApi(23)
@RequiresApi(api = Build.VERSION_CODES.M)
public class EnglishWordsReadDetailsFragment extends BaseFragment implements View.OnClickListener, SingSoundListener, ApiContract.View, OnItemClickListener, WeakRefHandler.Callback {
    /**
     * The fields annotated with BindView are bound from this fragment's own layout in
     * onCreateView. The record, playback and progress views below are instead looked up in the
     * host activity inside initView.
     */
    @BindView(R.id.tv_word)
    TextView mTvWord;
    @BindView(R.id.tv_symbol)
    TextView mTvSymbol;
    @BindView(R.id.rl_record)
    RelativeLayout mRlRecord;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_current)
    TextView mTvCurrent;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.rl_score)
    RelativeLayout mRlScore;
    Unbinder unbinder;
    /**
     * These stay null until initView has run, so the postDelayed runnable and the click paths
     * depend on initView having assigned them first.
     */
    private ImageView mIvRecord, mIvPlayBack;
    private LinearLayout mLlPlayBack;
    private LinearLayout mLlOriginalSound;
    private FrameLayout mFlRecordAble;
    private ImageView mIvOriginalSound;
    private RoundProgressBar mCircleProgress;
    /**
     * The same currentPosition indexes both this list and info's oral score list, so the two lists
     * must line up entry for entry.
     */
    private ArrayList<OralArticle> mWordDetails;
    private int currentPosition;
    private int wordCount;
    private boolean isPlaying = false;
    private boolean isRecording = false;
    private String TAG = "跟读界面";
    private String ORIGINAL = "original";
    private String PLAYBACK = "playback";
    private boolean isWordTag = false;
    private boolean isBeforeSaveRecord = false;
    boolean isPause = false;
    List<Integer> errorsList = new ArrayList<>();
    private Bundle bundle = new Bundle();
    //录音地址
    private String mAudioUrl, mKnowLedgeId;
    // 评测录音文件路径
    private String mRecordFilePath;

    // 接口返回的录音地址
    private String mXsAudioUrl;
    // 评测原始结果
    private String mXsResult;
    /**
     * Holds a copy of the last engine result that onResult builds and reads.
     */
    JSONObject xsJson = null;
    private ApiPresenter mApiPresenter;
    /**
     * Receives the score, phonogram markup, audio ids and raw result for the current word, through
     * info.getPaperUser().getOralScoreList().get(currentPosition).
     */
    PreviewArticleBean info;
    //总分
    private int mOverall;
    private long mWordsTime;
    /**
     * Request code that onRequestPermissionsResult matches for the record and storage permission
     * request.
     */
    private final static int PERMISSIONS_REQUEST_AUDIO = 1;
    private String mPath;
    /**
     * The countdown lasts 3000 ms and maps onto a progress range of 0 to 150 on mCircleProgress.
     */
    private final long DURATION_TIME = 3000;
    private final int TOTAL_PROGRESS = 150;//倒计时总的进度

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        errorsList.add(60002);
        errorsList.add(70006);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(String.format("单词详情界面:onResume:%s", isPause));
        SingSoundUtil.setSingSoundListener(this);
        isPause = false;
        // The arguments are read again on every resume, so currentPosition and the word list
        // return to the values given to newInstance each time.
        bundle = getArguments();
        if (bundle != null) {
            currentPosition = bundle.getInt("position");
            mWordDetails = bundle.getParcelableArrayList("content");
            if (mWordDetails != null) {
                wordCount = mWordDetails.size();
            }
            info = bundle.getParcelable("data");
            mKnowLedgeId = bundle.getString("last_knowledge_id_");
            isWordTag = true;
            isBeforeSaveRecord = false;
            LogUtil.d("单词详情界面", "位置：" + currentPosition + "mWordDetails：" + mWordDetails.toString() + "分数：");
        }

        // initView runs on each resume. Each call creates a new ApiPresenter and sends a new
        // assign request.
        initView();
    }

    @Override
    public void onPause() {
        LogUtil.d(String.format("单词跟读:onPause:%s", isPause));
        isPause = true;
        // Removing message 100 drops any pending advance queued by next(). handleMessage also
        // returns early while isPause is true.
        handler.removeMessages(100);
        SingSoundUtil.getInstance();
        SingSoundUtil.stop();
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_english_words_details, container, false);
        ButterKnife.bind(this, view);
        return view;

    }

    public void initView() {
        mApiPresenter = new ApiPresenter(this);
        // The answer comes back in success under "appapi/student/oral/prepare/assign", which sets
        // mXsAudioUrl and the playback icon.
        mApiPresenter.assign("03", mKnowLedgeId, "301");
        // After 500 ms, an engine that is already initialised gets this fragment as its listener.
        // Otherwise a progress dialog is shown and init is called, and onReady takes over from
        // there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SingSoundUtil.isInit()) {
                    mIvRecord.setVisibility(View.VISIBLE);
                    SingSoundUtil.setSingSoundListener(EnglishWordsReadDetailsFragment.this);
                    if (isPause) return;
                    // Recording starts on its own only when not paused and not on the first word
                    // (position 0). On the first word the student must tap the record button.
                    if (currentPosition == 0) return;
                    mIvRecord.callOnClick();
                } else {
                    mIvRecord.setVisibility(View.INVISIBLE);
                    showProgress("正在初始化引擎...");
                    SingSoundUtil.getInstance().init(mContext, EnglishWordsReadDetailsFragment.this);
                }
            }
        }, 500);

        // A blank phonogram leaves the symbol line empty. Otherwise it is formatted through the
        // sound_mark string resource.
        mTvWord.setText(mWordDetails.get(currentPosition).getContent());
        if (StringUtils.isBlank(mWordDetails.get(currentPosition).getPhonogram())) {
            mTvSymbol.setText("");
        } else {
            mTvSymbol.setText(getString(R.string.sound_mark, mWordDetails.get(currentPosition).getPhonogram()));
        }
        mIvRecord = (ImageView) getActivity().findViewById(R.id.iv_record);
        mLlOriginalSound = (LinearLayout) getActivity().findViewById(R.id.ll_original_sound);
        mLlPlayBack = (LinearLayout) getActivity().findViewById(R.id.ll_playback);
        mIvOriginalSound = (ImageView) getActivity().findViewById(R.id.iv_original_sound);
        mIvPlayBack = (ImageView) getActivity().findViewById(R.id.iv_playback);
        mFlRecordAble = (FrameLayout) getActivity().findViewById(R.id.fl_record_able);
        mCircleProgress = (RoundProgressBar) getActivity().findViewById(R.id.circle_progress);
        // The counter is shown 1-based, so position 0 displays as 1 out of wordCount.
        mTvCurrent.setText(String.valueOf(currentPosition + 1));
        mTvAll.setText(getString(R.string.all, wordCount));

        mFlRecordAble.setOnClickListener(this);
        mLlPlayBack.setOnClickListener(this);
        mLlOriginalSound.setOnClickListener(this);
        mIvRecord.setOnClickListener(this);
        // The playback icon starts from the word's own url. The assign result and endRecording may
        // replace it later.
        mAudioUrl = mWordDetails.get(currentPosition).getUrl();
        if (!TextUtils.isEmpty(mAudioUrl)) {
            mIvPlayBack.setImageResource(R.mipmap.playback_able);
        } else {
            mIvPlayBack.setImageResource(R.mipmap.playback_disable);
        }
    }

    /**
     * 传入相关参数
     */
    public static EnglishWordsReadDetailsFragment newInstance(ArrayList<OralArticle> details, PreviewArticleBean info, int position, String resPaperUserId,
                                                              String last_knowledge_id_) {
        // These keys must match the ones onResume reads back: "content", "position", "data" and
        // "last_knowledge_id_".
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("content", details);
        bundle.putInt("position", position);
        bundle.putString("resPaperUserId", resPaperUserId);
        bundle.putParcelable("data", info);
        bundle.putString("last_knowledge_id_",last_knowledge_id_);
        EnglishWordsReadDetailsFragment englishWordsReadDetailsFragment = new EnglishWordsReadDetailsFragment();
        englishWordsReadDetailsFragment.setArguments(bundle);
        return englishWordsReadDetailsFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SingSoundUtil.getInstance();
        SingSoundUtil.stop();
    }

    @Override
    public void onClick(View view) {
        // Only the record button leads to an action. The other views routed to this listener fall
        // through to default.
        switch (view.getId()) {
            case R.id.iv_record:
                // Recording needs both storage-write and record-audio permissions. If either is
                // missing, the permission branch runs instead.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    startAudio();
                } else {
                    // The explanation dialog appears only when the rationale flag is true for both
                    // permissions. In every other case, both permissions are requested directly
                    // under PERMISSIONS_REQUEST_AUDIO.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            Manifest.permission.RECORD_AUDIO) && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        //提示用户开户权限
                        showRequestPermission();

                    } else {
                        //开启权限申请
                        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_AUDIO);
                    }
                }

                break;
            default:
                break;
        }
    }

    private void showRequestPermission() {
        // The dialog has a single item, "确定", at position 0. Choosing it requests both
        // permissions. Cancelling requests nothing.
        HDialog hDialog = new HDialog(getActivity());
        hDialog.showDialog("提示", "请求录音和存储权限", "取消", new String[]{"确定"}, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, PERMISSIONS_REQUEST_AUDIO);
                        break;
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_AUDIO:
                // Both grant results at indexes 0 and 1 must be granted. The two request sites
                // list the permissions in different orders, which does not matter because both
                // entries are checked. A shorter or partly denied result only shows a toast.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    startAudio();
                } else {
                    showToast("拒绝了录音和存储权限,请在设置中打开权限");
                }
                break;

            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void startAudio() {
        // Hides the playback, original-sound and score views, shows the recording layout, and
        // resets progress to 0 before the countdown begins.
        mLlOriginalSound.setVisibility(View.GONE);
        mCircleProgress.setProgress(0);
        mLlPlayBack.setVisibility(View.GONE);
        mRlScore.setVisibility(View.GONE);
        mRlRecord.setVisibility(View.VISIBLE);
        mIvRecord.setVisibility(View.GONE);
        mFlRecordAble.setVisibility(View.VISIBLE);
        isRecording = true;
        // Both record controls are disabled so a second tap cannot start another recording while
        // this one runs. Nothing in endRecording re-enables them.
        mIvRecord.setEnabled(false);
        mFlRecordAble.setEnabled(false);

        //开始3秒倒计时
        mTimer.start();
        mCircleProgress.setCricleProgressColor(getResources().getColor(R.color.colorMain));
        mCircleProgress.setCricleColor(getResources().getColor(R.color.cf2f2f2));
        EventCustom event= new EventCustom();
        // A "dis_scroll" event is posted on EventBus before the engine is started with the
        // "en.word.score" type and the word's xs content.
        event.setTag("dis_scroll");;EventBus.getDefault().post(event);
        //开始录音
        SingSoundUtil.start("en.word.score", mWordDetails.get(currentPosition).getXsContent());
    }

    private void endRecording() {
        // Returns early once the fragment is paused, so a countdown that finishes in the
        // background leaves the views as they are.
        if (isPause) return;
        mLlOriginalSound.setVisibility(View.GONE);
        mLlPlayBack.setVisibility(View.GONE);
        mRlScore.setVisibility(View.GONE);
        mIvRecord.setEnabled(false);
        mFlRecordAble.setEnabled(false);
        mRlRecord.setVisibility(View.INVISIBLE);
        mIvRecord.setVisibility(View.VISIBLE);
        mFlRecordAble.setVisibility(View.GONE);
        // The playback icon is switched to its enabled image when recording ends.
        mIvPlayBack.setImageResource(R.mipmap.playback_able);
        //倒计时结束，停止录音，改变按钮样式
        //结束录音前不允许点击录音、回放、原声
        SingSoundUtil.getInstance();
        SingSoundUtil.stop();
    }

    @Subscriber
    public void onEventMainThread(EventCustom event) {
        LogUtil.d("单词跟读界面", event.getContent1());
    }

    @Override
    public void onReady() {
        // Engine-ready callback, run on the UI thread. It dismisses the "正在初始化引擎..." dialog, shows
        // the record button, and applies the same pause and first-word checks as the delayed
        // runnable in initView.
        getActivity().runOnUiThread(() -> {
                dismissDialog();
                mIvRecord.setVisibility(View.VISIBLE);
                if (isPause) return;
                if (currentPosition == 0) return;
                mIvRecord.callOnClick();
        });
    }

    @Override
    public void volume(int i) {

    }

    @Override
    public void start(String s) {

    }

    @Override
    public void completed(String s) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SingSoundUtil.getInstance();
        SingSoundUtil.stop();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResult(JSONObject jsonObject) {
        LogUtil.d(TAG, "评测结果回调onResult:" + jsonObject);
    }

    @Override
    public void onResult(long l, String s, JSONObject jsonObject) {
        // The parameter s is kept as the local recording path for upload and later deletion. The
        // JSON must contain "result" with "details" and "overall", plus "audioUrl". A missing key
        // throws JSONException and skips the rest of this method.
        LogUtil.d(TAG, "评测结果回调:" + jsonObject + "音频源文件地址：" + s);
        mXsResult = jsonObject.toString();
        mRecordFilePath = s;
        try {
            xsJson = new JSONObject(String.valueOf(jsonObject));
            JSONObject resultObj = xsJson.getJSONObject("result");
            mAudioUrl = xsJson.getString("audioUrl");
            LogUtil.d(TAG, "录音地址：" + mAudioUrl);
            JSONArray array = resultObj.getJSONArray("details");
            mOverall = resultObj.getInt("overall");
            String showSymbol = "";
            String localSymbol = "";
            String showLocalSymbol = "";

            // showSymbol and localSymbol are declared outside this loop, so phones from every
            // details entry are joined into one string.
            for (int i = 0; i < array.length(); i++) {
                JSONObject detail = array.getJSONObject(i);

                JSONArray stressArray = detail.getJSONArray("stress");
                List<StressBean> stressList = new ArrayList<>();
                for (int j = 0; j < stressArray.length(); j++) {
                    JSONObject stress = stressArray.getJSONObject(j);

                    // Only stress entries with ref equal to 1 are kept, and each is cut at its
                    // first underscore. For example, a char of "a_1" becomes "a".
                    if (stress.getInt("ref") == 1) {
                        StressBean bean = new StressBean();
                        String chars = stress.getString("char");
                        if (chars.contains("_")) {
                            int index = chars.indexOf("_");
                            chars = chars.substring(0, index);
                        }
                        bean.setChars(chars);
                        stressList.add(bean);
                    }
                }

                LogUtils.d("重音音标", "重音音标：" + stressList.size());

                JSONArray phoneArray = detail.getJSONArray("phone");

                //处理重读
                if (!StringUtils.isEmpty(stressList)) {
                    for (int k = 0; k < stressList.size(); k++) {
                        for (int l2 = 0; l2 < phoneArray.length(); l2++) {
                            JSONObject phone = phoneArray.getJSONObject(l2);
                            String phoneChar = phone.getString("char");
                            if (stressList.get(k).getChars().equals(phoneChar)) {
                                JSONObject object = new JSONObject();
                                object.put("char", "ˈ" + phoneChar);
                                object.put("score", 100);
                                object.put("end", phone.getInt("end"));
                                object.put("start", phone.getInt("start"));
                                phoneArray.put(l2, object);
                                break;
                            }
                        }

                    }
                }

                // Each phone is converted with SymbolUtil.Xs2Inter and coloured by its own score.
                // For example, scores 80 and 45 give a grey symbol followed by a red one.
                for (int j = 0; j < phoneArray.length(); j++) {
                    JSONObject phone = phoneArray.getJSONObject(j);
                    //获取音标
                    String phoneChar = phone.getString("char");
                    //获取字音分数
                    int score = phone.getInt("score");

                    String inter = SymbolUtil.Xs2Inter(phoneChar);

                    if (score >= 60) {
                        showSymbol += String.format("<font color=\"#999999\">%s</font>", inter);
                    } else if (score < 60) {
                        showSymbol += String.format("<font color=\"#FF0000\">%s</font>", inter);
                    }
                    // submitPhone is rebuilt on each iteration, wrapping everything so far in
                    // brackets coloured by mOverall. With mOverall 59 the brackets are red; with
                    // 60 they are grey.
                    if (mOverall >= 60) {
                        submitPhone = "<font color=\"#999999\">[</font>" + showSymbol + "<font color=\"#999999\">]</font>";
                    } else if (mOverall < 60) {
                        submitPhone = "<font color=\"#FF0000\">[</font>" + showSymbol + "<font color=\"#FF0000\">]</font>";
                    }
                    // The on-screen version uses grey for every phone, whatever its score. The
                    // per-phone colours are kept only in submitPhone.
                    localSymbol += String.format("<font color=\"#999999\">%s</font>", inter);
                    showLocalSymbol = "<font color=\"#999999\">[</font>" + localSymbol + "<font color=\"#999999\">]</font>";
                }
            }
            // The engine's audioUrl is stored as fileId here. A successful upload later overwrites
            // it with the uploaded file name.
            info.getPaperUser().getOralScoreList().get(currentPosition).setCurScore(mOverall);
            info.getPaperUser().getOralScoreList().get(currentPosition).setPhonogram(submitPhone);
            info.getPaperUser().getOralScoreList().get(currentPosition).setFileId(mAudioUrl);
            isBeforeSaveRecord = true;

            LogUtil.d(TAG, "分数：" + mOverall + "音标：" + showLocalSymbol + "音频地址：" + mAudioUrl);
            String finalShowLocalSymbol = showLocalSymbol;
            // The UI changes are posted to the activity's UI thread with runOnUiThread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTvScore.setText(mOverall + "");
                    mTvSymbol.setText(Html.fromHtml(finalShowLocalSymbol));
                }
            });


            // Upload only happens when the engine gave a non-empty file path. The outcome arrives
            // in success or error under "fileupload/upload/byType", and both branches end in
            // next().
            if (!TextUtils.isEmpty(mRecordFilePath)) {
                mApiPresenter.uploadFile(new File(mRecordFilePath), UploadType.ORAL_AUDIO.getValue());
            }
            isWordTag = false;

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRecordingBuffer(byte[] bytes, int i) {

    }

    @Override
    public void onEndCallback(ResultBody resultBody) {
        // The pause check comes before any UI work, so a callback arriving after onPause neither
        // advances nor touches views.
        if (isPause) return;
        LogUtil.d(String.format("单词跟读 评测错误回调：%s", isPause));
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A non-zero result code is treated as an engine error, and the drill moves to the
                // next word after the usual delay.
                if (resultBody.getCode() != 0) {
                    LogUtil.d(String.format("单词跟读 评测错误回调：%s", resultBody));
                    Log.i("wordread", "run: 错误 next");
                    next();
                }
            }
        });

    }

    /**
     * HTML phonogram with per-phone colours, built in onResult. success stores it as the analysis
     * record once the upload succeeds.
     */
    String submitPhone = "";

    @Override
    public void success(String apiName, Object object) {
        switch (apiName) {
            // On success, the upload's file name, download URL, object key and bucket replace the
            // engine values at currentPosition, along with the raw result, score and submitPhone.
            case "fileupload/upload/byType":
                UploadResultBean result = (UploadResultBean) object;
                if (result != null && result.isSuccess()) {
                    LogUtil.d(TAG, "百度云结果为：" + result + "音频地址：" + result.getDownloadUrl());
                    info.getPaperUser().getOralScoreList().get(currentPosition).setFileId(result.getFileName());
                    info.getPaperUser().getOralScoreList().get(currentPosition).setAudioUrl(result.getDownloadUrl());
                    info.getPaperUser().getOralScoreList().get(currentPosition).setObjectKey(result.getObjectKey());
                    info.getPaperUser().getOralScoreList().get(currentPosition).setBucketName(result.getBucketName());
                    info.getPaperUser().getOralScoreList().get(currentPosition).setOriginalRecord(mXsResult);
                    info.getPaperUser().getOralScoreList().get(currentPosition).setCurScore(mOverall);
                    info.getPaperUser().getOralScoreList().get(currentPosition).setAnalysisRecord(submitPhone);
                    // The advance is queued first, then the local recording file is deleted, since
                    // it has now been uploaded.
                    next();
                    FileUtil.deleteFile(mRecordFilePath);
                } else {
                    LogUtil.w(TAG, "上传百度云失败");
                    // A result that is null or not successful still advances, so a failed upload
                    // never stops the drill.
                    next();
                }
                break;
            case "appapi/student/oral/prepare/assign":
                StartReadBean startReadBean = (StartReadBean) object;
                // The saved audio URL for this word is read from the assign response at the same
                // currentPosition. It decides whether the playback icon shows as paused or
                // disabled.
                mXsAudioUrl = startReadBean.getOralScoreList().get(currentPosition).getAudioUrl();
                isBeforeSaveRecord = true;
                if (!TextUtils.isEmpty(mXsAudioUrl)) {
                    mIvPlayBack.setImageResource(R.mipmap.playback_pause);
                } else {
                    mIvPlayBack.setImageResource(R.mipmap.playback_disable);
                }

                break;
            case "appapi/student/oral/submitSingleSaveOralResult":
                LogUtil.d(TAG, "提交成功");
                break;
        }

    }

    @Override
    public void error(String apiName, ApiException e) {

        // When isValidationFailure(e) holds, the error gets no handling here at all.
        if (isValidationFailure(e)) {
            return;
        }
        switch (apiName) {
            // An upload error still advances to the next word, so the drill keeps moving.
            case "fileupload/upload/byType":
                LogUtil.w(TAG, e.getMessage());
                next();
                break;
            case "appapi/student/oral/submitSingleSaveOralResult":
                LogUtil.w(TAG, e.getMessage());
                // A failed single-result submission re-enables both record controls so the student
                // can try again.
                mIvRecord.setEnabled(true);
                mFlRecordAble.setEnabled(true);
                break;
        }

    }

    /**
     * Queues message 100 with a 2000 ms delay. onPause removes it and onDestroy clears the whole
     * handler, so a pending advance is dropped once the fragment leaves the foreground.
     */
    private void next() {
        // 延迟通知切换到下一个单词
        Message message = new Message();
        message.what = 100;
        handler.sendMessageDelayed(message,2000);
    }

    /**
     * The fragment passes itself as the callback, so the delayed message is delivered to
     * handleMessage below.
     */
    WeakRefHandler handler = new WeakRefHandler(this);

    @Override
    public void onItemClick(Object param, int content) {
        switch (content) {
            case 0:
                //跳转到设置界面
                SystemSettingUtils.startSettingActivity(mContext);
                break;
        }

    }

    @Override
    public void handleMessage(Message msg) {
        // Skipped while paused. Otherwise it posts a "next_word" event whose content1 is the
        // current position as a string, for example "2" when the third word finished.
        if (isPause) return;
        EventCustom event = new EventCustom();
        event.setTag("next_word");event.setContent1(String.valueOf(currentPosition));
        EventBus.getDefault().post(event);
    }

    /**
     * Ticks every 100 ms across DURATION_TIME. It is created when the fragment is constructed and
     * reused by each startAudio call.
     */
    private CountDownTimer mTimer = new CountDownTimer(DURATION_TIME, 100) {
        @Override
        public void onTick(long millisUntilFinished) {
            LogUtil.d(TAG, "时间总进度：" + millisUntilFinished);
            // Elapsed time is scaled to the 0–150 range. With 1500 ms left: (3000 - 1500) * 150 /
            // 3000 = 75. The multiplication is done in long before dividing, so no precision is
            // lost to early integer division.
            int progress = (int) ((DURATION_TIME - millisUntilFinished) * TOTAL_PROGRESS / DURATION_TIME);
            mCircleProgress.setProgress(progress);
        }

        @Override
        public void onFinish() {
            // The pause check here means a timer that finishes in the background neither fills the
            // ring nor ends the recording. Otherwise the ring is set to the full 150 before
            // recording stops.
            if (isPause) return;
            mCircleProgress.setProgress(TOTAL_PROGRESS);
            //结束录音
            endRecording();
        }
    };
}
