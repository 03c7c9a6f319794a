/*
 * Runs an English dialogue follow-reading screen: every onResume asks ApiPresenter for the user's
 * oral result for a stored knowledge id and the resource id from the arguments, and the presenter
 * answers through success or error. success builds the row list either from the user's scored
 * recordings or from the article snapshot, binds it to the adapter and wires row taps. Tapping a
 * recording icon plays that row's audio through BlankMusicPlayer. Its callbacks, onPause, the
 * refresh event and a repeat tap all go through setMusicPlayer, which owns isPlay, the
 * keep-screen-on flag and the row animation. The start-read button asks for an assignment and then
 * opens the reading activity.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.BaseArticleListBean;
import cn.dorsavex.app.student.bean.ChinesePreviewArticleBean;
import cn.dorsavex.app.student.bean.StartReadBean;
import cn.dorsavex.app.student.comkey.SubjectEnum;
import cn.dorsavex.app.student.ui.activity.item_my.SetActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.BlankMusicPlayer;
import cn.dorsavex.app.student.ui.adapter.EnglishReadDialogueFragmentAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.NetUtils;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 英语 跟读对话
 */

public class EnglishReadDialogueFragment extends BaseFragment implements ApiContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_df)
    TextView tvDf;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.ll_start_read)
    LinearLayout llStartRead;
    @BindView(R.id.lin_all)
    LinearLayout linAll;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.showinfo)
    TextView showinfo;
    @BindView(R.id.empty_list_view)
    RelativeLayout emptyListView;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private ApiPresenter mApiPresenter;
    EnglishReadDialogueFragmentAdapter englishReadDialogueFragmentAdapter;
    /**
     * Rows behind the current adapter, replaced on each oral result; tap handlers read it by
     * adapter position.
     */
    List<BaseArticleListBean> listData;
    ChinesePreviewArticleBean chinesePreviewArticleBean;
    List<ChinesePreviewArticleBean.PaperUserBean.OralScoreListBean> oralScoreListBeans;
    private BlankMusicPlayer musicPlayer;
    /**
     * True from a recording tap until setMusicPlayer(false); soundPrepared starts playback only
     * while it is still true.
     */
    private boolean isPlay = false;
    /**
     * Read from SharedPreferences in onCreateView, empty string when absent, and sent with every
     * request.
     */
    private String mSpKnowLedgeId;
    private String spliteType;
    /**
     * Stored in onAttach, which runs before onCreateView; it is cast to Activity to reach the
     * window flags.
     */
    Context context;
    /**
     * Row whose audio was last started, compared against the next tapped row to choose between
     * toggling off and switching.
     */
    private int playPosition;
    String id;
    /**
     * Background of the tapped recording icon, stopped and rewound to frame 0 whenever playback
     * stops.
     */
    AnimationDrawable animationDrawable;
    /**
     * Taken from the "param2" argument; the adapter callback has its own parameter of the same
     * name, so the handler reaches this one through the qualified this.
     */
    private int position;
    /**
     * Refreshed from preferences on each onResume; gates text rows when not on Wi-Fi.
     */
    private boolean isAllowGprs = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_english_read_dialogue_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration here is paired with unregister in onDestroyView, so events are received
        // only while the view exists.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mApiPresenter = new ApiPresenter(this);
        // getArguments() must be non-null here, and "param1" supplies the resource id used in
        // every request.
        id = getArguments().getString("param1");
        spliteType = getArguments().getString("SPLITETYPE");
        position = getArguments().getInt("param2");
        mSpKnowLedgeId = (String) SPUtil.get(context, "last_knowledge_id_03", "");
        // The start-read button shows only when spliteType is exactly "1"; a null or any other
        // value hides it.
        llStartRead.setVisibility("1".equals(spliteType) ? View.VISIBLE : View.GONE);
        musicPlayer = new BlankMusicPlayer();
        musicPlayer.setSoundCallback(new BlankMusicPlayer.SoundCallBack() {
            @Override
            public void soundPrepared(int time) {
                // setMusicPlayer(true) plays only if isPlay is still set, so a stop between
                // playPre and preparation cancels the pending playback.
                setMusicPlayer(true);
            }

            @Override
            public void soundPlaying(int position, int total) {

            }

            @Override
            public void soundPlayCompleted() {
                // Completion resets the flag, the screen flag and the animation, so the next tap
                // on any row starts fresh.
                setMusicPlayer(false);
            }

            @Override
            public void soundPlayError(String msg) {
                setMusicPlayer(false);
            }

            @Override
            public void errorToast(String msg) {

            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void start(String api) {
        // The progress shown here is dismissed at the top of success and in error.
        showProgress();
    }

    @Override
    public void completed(String api) {

    }

    @Subscriber
    public void onEventMainThread(EventCustom eventCustom) {
        // A refresh event stops any playing row; the null check covers events that arrive after
        // onDestroy has cleared the player.
        if ("KEY_REFRESH_READING".equals(eventCustom.getTag())) {
            if (musicPlayer != null) {
                setMusicPlayer(false);
            }
        }
    }

    @Override
    public void success(String api, Object result) {
        // Dismissed before the switch so it also closes for an unhandled api name.
        dismissDialog();
        switch (api) {
            case "appapi/student/oral/getOralArticleResultMap":
                chinesePreviewArticleBean = (ChinesePreviewArticleBean) result;
                if (chinesePreviewArticleBean != null) {
                    try {
                        // Type "2" and type "4" each select their own title background; any other
                        // type keeps the current one.
                        if ("2".equals(chinesePreviewArticleBean.getPaperSnalshotData().getResType())) {
                            tvTitle.setBackgroundResource(R.mipmap.eng_read_listen);
                        } else if ("4".equals(chinesePreviewArticleBean.getPaperSnalshotData().getResType())) {
                            tvTitle.setBackgroundResource(R.mipmap.eng_read_text);
                        }
                        tvTitle.setText(chinesePreviewArticleBean.getPaperSnalshotData().getArticleList().get(0).getResName());
                    } catch (Exception e) {
                        // Any exception in the snapshot chain, such as a null snapshot or an empty
                        // article list, falls back to the text background and leaves the title
                        // text unchanged.
                        tvTitle.setBackgroundResource(R.mipmap.eng_read_text);
                    }
                    // A paper user means a finished attempt exists: scored recordings are shown.
                    // Otherwise the unscored article snapshot is shown.
                    if (chinesePreviewArticleBean.getPaperUser() != null) {
                        tvRead.setText("重新跟读");
                        oralScoreListBeans = chinesePreviewArticleBean.getPaperUser().getOralScoreList();
                        listData = new ArrayList<>();
                        // Scores split at 60: 59 gets cff2d2d and 60 gets c53C168.
                        if (chinesePreviewArticleBean.getPaperUser().getUserScore() < 60) {
                            tvScore.setTextColor(ContextCompat.getColor(context, R.color.cff2d2d));
                        } else if (chinesePreviewArticleBean.getPaperUser().getUserScore() >= 60) {
                            tvScore.setTextColor(ContextCompat.getColor(context, R.color.c53C168));
                        }
                        tvScore.setText(chinesePreviewArticleBean.getPaperUser().getUserScore() + "");
                        // Each score entry is copied into a BaseArticleListBean so both branches
                        // feed the adapter the same row type; for example a curScore of 85 becomes
                        // the string "85".
                        for (int i = 0; i < oralScoreListBeans.size(); i++) {
                            BaseArticleListBean oralScoreListBean = new BaseArticleListBean();
                            oralScoreListBean.setAudioUrl(oralScoreListBeans.get(i).getAudioUrl());
                            oralScoreListBean.setXsContent(oralScoreListBeans.get(i).getAnalysisRecord());
                            oralScoreListBean.setConversation(oralScoreListBeans.get(i).getConversation());
                            oralScoreListBean.setCurScore(oralScoreListBeans.get(i).getCurScore() + "");
                            oralScoreListBean.setLeftRight(oralScoreListBeans.get(i).getLeftRight());
                            oralScoreListBean.setPlayer(oralScoreListBeans.get(i).getPlayer());
                            oralScoreListBean.setMillis(oralScoreListBeans.get(i).getOralTime());
                            listData.add(oralScoreListBean);
                        }
                        // The return skips the click wiring below, because no new adapter was
                        // built.
                        if (StringUtils.isEmpty(listData)) {
                            //空数据展示一个提示界面
                            linAll.setVisibility(View.GONE);
                            emptyListView.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            //有数据展示正常的界面
                            linAll.setVisibility(View.VISIBLE);
                            emptyListView.setVisibility(View.GONE);
                            englishReadDialogueFragmentAdapter = new EnglishReadDialogueFragmentAdapter(listData, context);
                            recyclerView.setAdapter(englishReadDialogueFragmentAdapter);
                        }
                    } else {
                        // With neither a paper user nor a snapshot, nothing on screen changes.
                        if (chinesePreviewArticleBean.getPaperSnalshotData() != null) {
                            tvRead.setText("开始跟读");
                            tvScore.setTextColor(ContextCompat.getColor(context, R.color.c333333));
                            tvScore.setText("--");
                            listData = chinesePreviewArticleBean.getPaperSnalshotData().getArticleList();
                            if (StringUtils.isEmpty(listData)) {
                                //空数据展示一个提示界面
                                linAll.setVisibility(View.GONE);
                                emptyListView.setVisibility(View.VISIBLE);
                                return;
                            } else {
                                //有数据展示正常的界面
                                linAll.setVisibility(View.VISIBLE);
                                emptyListView.setVisibility(View.GONE);
                                englishReadDialogueFragmentAdapter = new EnglishReadDialogueFragmentAdapter(listData, context);
                                recyclerView.setAdapter(englishReadDialogueFragmentAdapter);
                            }
                        }
                    }
                    // Null when no adapter has been built yet, for example on the first load when
                    // both the paper user and the snapshot are missing.
                    if (englishReadDialogueFragmentAdapter == null) {
                        return;
                    }
                    englishReadDialogueFragmentAdapter.setClickEvents(new EnglishReadDialogueFragmentAdapter.ClickEvents() {
                        @Override
                        public void onClick(View view, int position) {
                            // Drops taps that TimeUtil treats as a double click, so one tap cannot
                            // start and stop audio at once.
                            if (TimeUtil.isDoubleClick()) {
                                return;
                            }
                            switch (view.getId()) {
                                case R.id.image_recording:
                                    ImageView imageView = (ImageView) view;
                                    // Tap row 2 and it plays; tap row 2 again and it only stops;
                                    // tap row 5 while row 2 plays and row 2 stops, then row 5
                                    // starts.
                                    if (!isPlay) {
                                        isPlay = true;
                                        playPosition = position;
                                        // The icon's background must be an AnimationDrawable or
                                        // this cast throws.
                                        animationDrawable = (AnimationDrawable) imageView.getBackground();
                                        animationDrawable.start();
                                        // The adapter row index is used directly as an index into
                                        // the row list shown by the adapter.
                                        musicPlayer.playPre(listData.get(position).getAudioUrl());
                                    } else {
                                        // This clears isPlay and stops the old animation before a
                                        // different row restarts it.
                                        setMusicPlayer(false);
                                        if (playPosition != position) {
                                            isPlay = true;
                                            playPosition = position;
                                            animationDrawable = (AnimationDrawable) imageView.getBackground();
                                            animationDrawable.start();
                                            musicPlayer.playPre(listData.get(position).getAudioUrl());
                                        }
                                    }
                                    break;
                                case R.id.tv_content:
                                    // Uses the fragment's argument, not the tapped row: a "param2"
                                    // of 3 opens text index 2, and 0 opens nothing.
                                    if (EnglishReadDialogueFragment.this.position > 0) {
                                        jumpNextActivity(EnglishReadDialogueFragment.this.position - 1);
                                    }
                                    break;
                            }
                        }
                    });
                } else {
                    //空数据展示一个提示界面
                    linAll.setVisibility(View.GONE);
                    emptyListView.setVisibility(View.VISIBLE);
                }
                break;
            case "appapi/student/oral/prepare/assign":
                StartReadBean startReadBean = (StartReadBean) result;
                if (startReadBean != null) {
                    // The snapshot request for the new assignment is sent while the reading
                    // activity is opened with that assignment's data.
                    mApiPresenter.getOralSnapShot(startReadBean.getResPaperAssignId());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("startBean", startReadBean);
                    bundle.putString("last_knowledge_id_", mSpKnowLedgeId);
                    bundle.putString("RESOURCEID", id);
                    bundle.putString("RESPAPERASSIGNID", startReadBean.getResPaperAssignId());
                    openActivity(EnglishReadingActivity.class, bundle);
                } else {
                    // A null assignment result gets only a toast, and no activity is opened.
                    showToast("网络错误");
                }
                break;
        }
    }

    private void jumpNextActivity(int position) {
        Bundle bundle = new Bundle();
        // The index travels as a string under the "position" key.
        bundle.putString("position", position + "");
        if (NetUtils.isWifiConnected(context)) {
            openActivity(EnglishReadTextActivity.class, bundle);
        } else {
            // On a non-Wi-Fi connection the text activity opens only if the user allowed mobile
            // data; otherwise the dialog offers the settings screen.
            if (isAllowGprs) {
                openActivity(EnglishReadTextActivity.class, bundle);
            } else {
                new AlertDialog.Builder(context)
                        .setMessage("没有开启允许流量下载音频")
                        .setNegativeButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The negative button carries the go-to-settings action and the
                                // positive button the cancel action.
                                dialog.dismiss();
                                openActivity(SetActivity.class, null);
                            }
                        })
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Cancelling only shows a toast, and the text activity stays
                                // closed.
                                showToast("请在设置界面，打开流媒体开关，如果不打开，此音频无法查看");
                            }
                        })
                        .show();
            }
        }
    }

    @Override
    public void error(String api, ApiException e) {
        // When the validation check returns true, the method returns before dismissing the
        // progress shown in start.
        if (isValidationFailure(e))
            return;
        dismissDialog();
    }

    @OnClick(R.id.ll_start_read)
    public void onViewClicked() {
        // Bound to the start-read container through ButterKnife; the result comes back in success
        // under the assign api name.
        mApiPresenter.assign(SubjectEnum.ENGLISH.getCode(), mSpKnowLedgeId, "302", id);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The parameter shadows the field, so this.isPlay is the tap state and isPlay is the requested
     * direction. True keeps the screen on and resumes playback only while a tap is pending. False
     * clears the state, pauses and rewinds the animation.
     */
    private void setMusicPlayer(boolean isPlay) {
        if (isPlay) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (this.isPlay) {
                musicPlayer.play();
            }
        } else {
            this.isPlay = false;
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            musicPlayer.pause();
            if (animationDrawable != null) {
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops the audio and releases the keep-screen-on flag.
        setMusicPlayer(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopped before release only while playing; afterwards the player is nulled so later
        // events skip it.
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.stop();
        }
        if (musicPlayer != null) {
            musicPlayer.release();
        }
        musicPlayer = null;
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-requested on every resume, including the return from the activities opened here, so
        // the score and rows are reloaded each time.
        mApiPresenter.getOralArticleResultMap(mSpKnowLedgeId, "03", id);
        // Reading it here means a change made in SetActivity takes effect when the user comes
        // back.
        isAllowGprs = (boolean) SPUtil.get(context, "allowGprs", false);
    }
}
