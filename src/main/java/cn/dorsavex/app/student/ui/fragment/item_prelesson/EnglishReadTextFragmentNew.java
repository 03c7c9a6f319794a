/*
 * Shows an English read-along article, or the student's last scored attempt at it, and lets the
 * student start a new attempt or replay their recorded audio. Each resume asks the presenter for
 * the result map, and success() picks the handler by request tag. The result is stored in
 * chinesePreviewArticleBean, which the playback click and the sound callbacks read later. Starting
 * a read-along takes two chained calls: assign() returns a StartReadBean, and the snapshot request
 * that follows opens EnglishKyReadTextActivity with both. Playback walks the oral score list clip
 * by clip, with playerNum as the cursor shared by the click handler and the player callbacks.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.BaseArticleListBean;
import cn.dorsavex.app.student.bean.ChinesePreviewArticleBean;
import cn.dorsavex.app.student.bean.EngReadTextBean;
import cn.dorsavex.app.student.bean.PaperShotBean;
import cn.dorsavex.app.student.bean.StartReadBean;
import cn.dorsavex.app.student.comkey.SubjectEnum;
import cn.dorsavex.app.student.ui.activity.item_my.SetActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.BlankMusicPlayer;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.NetUtils;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class EnglishReadTextFragmentNew extends BaseFragment implements ApiContract.View,
        BaseQuickAdapter.OnItemClickListener, BlankMusicPlayer.SoundCallBack {
    /**
     * Bundle key under which jumpNextActivity passes mEngReadTextBeans to EnglishReadTextActivity.
     */
    public static String READBEAN = "read_bean";
    public static String URL = "url";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.ll_start_read)
    LinearLayout llStartRead;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.showinfo)
    TextView showinfo;

    @BindView(R.id.empty_list_view)
    RelativeLayout mRlEmpty;
    /**
     * Read from SPUtil key "last_knowledge_id_03" in onCreateView and again on every onResume;
     * while empty, the start-read click does nothing.
     */
    private String mSpKnowLedgeId;
    private ApiPresenter mApiPresenter;
    /**
     * Set in onAttach, which runs before onCreateView, so SPUtil reads and colour lookups there
     * already have a context.
     */
    Context context;

    /**
     * Kept from the assign response, because the later snapshot response is the one that opens the
     * activity and must send this bean along with it.
     */
    StartReadBean startReadBean;
    private final List<EngReadTextBean> mEngReadTextBeans = new ArrayList<>();
    private String mUrlFileName;
    @BindView(R.id.lin_all)
    LinearLayout linAll;
    @BindView(R.id.re_playback)
    RelativeLayout re_playback;
    /**
     * Refreshed in onResume from SPUtil "allowGprs"; jumpNextActivity checks it when the device is
     * not on Wi-Fi.
     */
    private boolean isAllowGprs = false;
    /**
     * Comes from the "SPLITETYPE" argument; "1" shows the start-read button and splits the text
     * into indented paragraphs.
     */
    private String spliteType;

    private BlankMusicPlayer musicPlayer;
    /**
     * Counts clips prepared in the current playback run, so it is also the index of the next clip
     * soundPlayCompleted should play; reset to 0 whenever playback stops or fails.
     */
    private int playerNum = 0;
    /**
     * True while playback runs, and decides whether the playback button starts or stops it.
     */
    boolean isPlay = false;
    @BindView(R.id.img_playback)
    ImageView img_playback;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_df)
    TextView tvDf;
    private String resourceId;
    private int position;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_eng_read_text_new, container, false);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);

        // getArguments() is used without a null check, so the fragment must be created with a
        // bundle holding "param1", "param2" and "SPLITETYPE".
        resourceId = getArguments().getString("param1");
        position = getArguments().getInt("param2");
        spliteType = getArguments().getString("SPLITETYPE");
        mSpKnowLedgeId = (String) SPUtil.get(context, "last_knowledge_id_03", "");
        mApiPresenter = new ApiPresenter(this);
        // Only the starting visibility; success() can hide the button later when the loaded
        // content is empty.
        if("1".equals(spliteType)){
            llStartRead.setVisibility(View.VISIBLE);
        }else {
            llStartRead.setVisibility(View.GONE);
        }
        // One player per view, with this fragment as its callback; onDestroy stops and releases
        // it.
        musicPlayer = new BlankMusicPlayer();
        musicPlayer.setSoundCallback(this);
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        mSpKnowLedgeId = (String) SPUtil.get(context, "last_knowledge_id_03", "");

        // 是否允许流量
        isAllowGprs = (boolean) SPUtil.get(context, "allowGprs", false);
        // Runs on every resume, so coming back from the reading activity reloads the score and
        // text.
        mApiPresenter.getOralArticleResultMap(mSpKnowLedgeId, "03", resourceId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void start(String tag) {
        showProgress();
    }

    @Override
    public void success(String tag, Object o) {
        dismissDialog();
        switch (tag) {
            case "appapi/common/resource/getResourceByknowledgeId":
                // An empty resource list shows the empty view and hides the whole content area.
                if (StringUtils.isEmpty((List) o)) {
                    LogUtils.w("", "数据为空了");
                    mRlEmpty.setVisibility(View.VISIBLE);
                    linAll.setVisibility(View.GONE);
                } else {
                    mRlEmpty.setVisibility(View.GONE);
                }
                break;
            case "appapi/student/oral/prepare/assign":
                // 开始跟读
                startReadBean = (StartReadBean) o;
                // A successful assign triggers the snapshot request; its result is handled under
                // the getOralSnapShot tag below.
                if (startReadBean != null) {
                    // 获取作业快照
                    mApiPresenter.getOralSnapShot(startReadBean.getResPaperAssignId());
                }
                break;
            case "appapi/student/oral/getOralArticleResultMap":
                // Stored in a field because the playback click and soundPlayCompleted read its
                // oral score list later.
                chinesePreviewArticleBean = (ChinesePreviewArticleBean) o;
                if (chinesePreviewArticleBean != null) {
                    try {
                        // resType picks the title background. Any exception falls back to the text
                        // background, for example a null snapshot or an empty article list, where
                        // get(0) throws.
                        if("2".equals(chinesePreviewArticleBean.getPaperSnalshotData().getResType())){
                            tvTitle.setBackgroundResource(R.mipmap.eng_read_listen);
                        }else if ("4".equals(chinesePreviewArticleBean.getPaperSnalshotData().getResType())){
                            tvTitle.setBackgroundResource(R.mipmap.eng_read_text);
                        }
                        tvTitle.setText(chinesePreviewArticleBean.getPaperSnalshotData().getArticleList().get(0).getResName());
                    }catch (Exception e){
                        tvTitle.setBackgroundResource(R.mipmap.eng_read_text);
                    }
                    // A non-null paper user means an attempt already exists, so the score, the
                    // replay button and the joined analysis records are shown instead of the
                    // article.
                    if (chinesePreviewArticleBean.getPaperUser() != null) {
                        tvRead.setText("重新跟读");
                        re_playback.setVisibility(View.VISIBLE);
                        List<ChinesePreviewArticleBean.PaperUserBean.OralScoreListBean> oralScoreList = chinesePreviewArticleBean.getPaperUser().getOralScoreList();
                        StringBuilder oralScoreListContent = new StringBuilder();
                        tvScore.setText(String.valueOf(chinesePreviewArticleBean.getPaperUser().getUserScore()));
                        try {
                            // A score below 60 is shown in red and any other in green, e.g. 59 is
                            // red and 60 is green. On an exception the score becomes a neutral
                            // "--".
                            if (chinesePreviewArticleBean.getPaperUser().getUserScore() < 60) {
                                tvScore.setTextColor(ContextCompat.getColor(context, R.color.cff2d2d));
                            } else {
                                tvScore.setTextColor(ContextCompat.getColor(context, R.color.c53C168));
                            }
                        } catch (Exception e) {
                            tvScore.setTextColor(ContextCompat.getColor(context, R.color.c333333));
                            tvScore.setText("--");
                        }
                        // When the score list is null, the visibility of the content and empty
                        // views stays as it was.
                        if (oralScoreList != null) {
                            for (int i = 0; i < oralScoreList.size(); i++) {
                                oralScoreListContent.append(oralScoreList.get(i).getAnalysisRecord());
                            }
                            String content = oralScoreListContent.toString();
                            // All analysis records are joined into one string. replaceText turns
                            // any "&" or "~" in it into indented paragraph breaks before it is
                            // rendered as HTML.
                            if (!TextUtils.isEmpty(content)) {
                                content = replaceText(content);
                                tvContent.setText(Html.fromHtml(content));
                                mRlEmpty.setVisibility(View.GONE);
                                linAll.setVisibility(View.VISIBLE);
                            } else {
                                llStartRead.setVisibility(View.GONE);
                                mRlEmpty.setVisibility(View.VISIBLE);
                                linAll.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // No attempt exists yet, so the article text from the snapshot is shown
                        // with no score and no replay button.
                        tvRead.setText("开始跟读");
                        re_playback.setVisibility(View.GONE);
                        tvScore.setTextColor(ContextCompat.getColor(context, R.color.c333333));
                        tvScore.setText("--");
                        List<BaseArticleListBean> articleList = chinesePreviewArticleBean.getPaperSnalshotData() == null
                                ? null : chinesePreviewArticleBean.getPaperSnalshotData().getArticleList();
                        if (articleList != null) {
                            StringBuilder articleListBuilder = new StringBuilder();
                            for (int i = 0; i < articleList.size(); i++) {
                                // Split type "1" prefixes each article with "&", which replaceText
                                // turns into a new indented paragraph. For example, "A" and "B"
                                // become "<br/>&emsp;&emsp;A<br/>&emsp;&emsp;B".
                                if("1".equals(spliteType)){
                                    articleListBuilder.append("&"+articleList.get(i).getXsContent());
                                }else {
                                    articleListBuilder.append(articleList.get(i).getContent());
                                }
                            }
                            String articleListContent = articleListBuilder.toString();
                            if (!TextUtils.isEmpty(articleListContent)) {
                                // Removes every bracketed segment, e.g. "Hello [0.5]world" becomes
                                // "Hello world".
                                String regex = "\\[[^\\]]+\\]";
                                articleListContent = articleListContent.replaceAll(regex, "");
                                if("1".equals(spliteType)){
                                    // Newlines become "~" so replaceText also starts a paragraph
                                    // at each line break, e.g. "&Hi\nBye" becomes
                                    // "<br/>&emsp;&emsp;Hi<br/>&emsp;&emsp;Bye".
                                    articleListContent = articleListContent.replaceAll("\\n", "~");
                                    articleListContent = replaceText(articleListContent);
                                }
                                tvContent.setText(Html.fromHtml(articleListContent));
                                mRlEmpty.setVisibility(View.GONE);
                                linAll.setVisibility(View.VISIBLE);
                            } else {
                                llStartRead.setVisibility(View.GONE);
                                mRlEmpty.setVisibility(View.VISIBLE);
                                linAll.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                break;
            case "appapi/student/oral/getOralSnapShot":
                // 开始跟读
                PaperShotBean paperShotBean = (PaperShotBean) o;
                // The new activity gets the StartReadBean saved from the earlier assign response,
                // plus the snapshot's articles and high-error words.
                if (paperShotBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("startBean", startReadBean);
                    bundle.putSerializable("articleBean", (Serializable) paperShotBean.getArticleList());
                    bundle.putString("highErrorWords", paperShotBean.getHighErrorWords());
                    bundle.putString("last_knowledge_id_", mSpKnowLedgeId);
                    bundle.putString("RESOURCEID", resourceId);
                    openActivity(EnglishKyReadTextActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void completed(String tag) {

    }

    @Override
    public void error(String tag, ApiException e) {
        // Validation failures return before the toast and before dismissDialog().
        if (isValidationFailure(e)) return;
        showToast(e.getMessage());
        dismissDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //================== 点击事件处理 =================
    @OnClick({R.id.ll_start_read, R.id.tv_content,R.id.re_playback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_content:
                // Passes position minus one as a string, e.g. argument position 3 is sent as "2".
                jumpNextActivity(position-1);
                break;
            case R.id.ll_start_read:
                if (!TextUtils.isEmpty(mSpKnowLedgeId)) {
                    // 调用接口
                    mApiPresenter.assign(SubjectEnum.ENGLISH.getCode(), mSpKnowLedgeId, "302", resourceId);
                }
                break;
            case R.id.re_playback:
                if (!isPlay) {
                    // The replay button only becomes visible once the paper user is present, which
                    // is what lets this dereference run. An empty or null list leaves playback
                    // idle.
                    List<ChinesePreviewArticleBean.PaperUserBean.OralScoreListBean> scoreList = chinesePreviewArticleBean.getPaperUser().getOralScoreList();
                    if (scoreList == null || scoreList.isEmpty()) {
                        break;
                    }
                    isPlay = true;
                    img_playback.setImageResource(R.mipmap.playback2);
                    showProgress();
                    // Starts with clip 0. soundPrepared then raises playerNum to 1, the index
                    // soundPlayCompleted plays next.
                    String audioUrl=scoreList.get(0).getAudioUrl();
                    musicPlayer.playPre(audioUrl);
                }else {
                    dismissDialog();
                    musicPlayer.pause();
                    img_playback.setImageResource(R.mipmap.playback1);
                    isPlay = false;
                    // Resetting the cursor makes the next start begin again at the first clip.
                    playerNum = 0;
                }
                break;
        }
    }


    /**
     * Last loaded result map; null until the first getOralArticleResultMap success.
     */
    ChinesePreviewArticleBean chinesePreviewArticleBean;

    /**
     * On Wi-Fi the reading activity opens at once. On other networks it opens only when mobile
     * data is allowed; otherwise a dialog offers the settings screen ("去设置") or cancels with a
     * toast.
     */
    private void jumpNextActivity(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("position", position + "");
        bundle.putSerializable(READBEAN, (Serializable) mEngReadTextBeans);
        if (NetUtils.isWifiConnected(context)) {
            openActivity(EnglishReadTextActivity.class, bundle);
        } else {
            if (!isAllowGprs) {
                new AlertDialog.Builder(context)
                        .setMessage("没有开启允许流量下载音频")
                        .setNegativeButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // 去设置界面
                                openActivity(SetActivity.class, null);
                            }
                        })
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                showToast("请在设置界面，打开流媒体开关，如果不打开，此音频无法查看");
                            }
                        })
                        .show();

            } else {
                openActivity(EnglishReadTextActivity.class, bundle);
            }
        }
    }

    /**
     * Each "&" or "~" becomes a line break followed by two em spaces, e.g. "&A~B" becomes
     * "<br/>&emsp;&emsp;A<br/>&emsp;&emsp;B".
     */
    private String replaceText(String text) {
        // "&" must be replaced before "~". Reversed, the "&emsp;" inserted for "~" would itself be
        // expanded again.
        return text.replace("&", "<br/>&emsp;&emsp;").replace("~", "<br/>&emsp;&emsp;");
    }


    @Override
    public void soundPrepared(int duration) {
        dismissDialog();
        playerNum++;
        musicPlayer.play();
    }

    @Override
    public void soundPlaying(int duration, int currentPosition) {

    }

    @Override
    public void soundPlayCompleted() {
        if(playerNum<chinesePreviewArticleBean.getPaperUser().getOralScoreList().size()) {
            String audioUrl=chinesePreviewArticleBean.getPaperUser().getOralScoreList().get(playerNum).getAudioUrl();
            musicPlayer.playPre(audioUrl);
        }else{
            img_playback.setImageResource(R.mipmap.playback1);
            isPlay = false;
            playerNum = 0;
        }
    }

    @Override
    public void soundPlayError(String errorMsg) {
        dismissDialog();
        playerNum = 0;
        img_playback.setImageResource(R.mipmap.playback1);
        isPlay = false;
    }

    @Override
    public void errorToast(String toastMsg) {
        dismissDialog();
        playerNum = 0;
        img_playback.setImageResource(R.mipmap.playback1);
        showToast(toastMsg);
        isPlay = false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
            isPlay = false;
        }
        img_playback.setImageResource(R.mipmap.playback1);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if( musicPlayer != null && musicPlayer.isPlaying() ){
            musicPlayer.stop();
        }
        if( musicPlayer != null ){
            musicPlayer.release();
            musicPlayer = null;
        }
    }
    @Subscriber
    public void onEventMainThread(EventCustom msg){
        if ("KEY_REFRESH_READING".equals(msg.getTag())) {
            if (musicPlayer != null) {
                musicPlayer.pause();
                isPlay = false;
                playerNum = 0;
                img_playback.setImageResource(R.mipmap.playback1);
            }
        }
    }
}
