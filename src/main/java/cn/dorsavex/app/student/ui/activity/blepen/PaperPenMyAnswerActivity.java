/*
 * Shows a student's pen-written answers for one or more questions. openActivity loads answer beans
 * (one bean, or a JSON object or array) into a shared static list and starts the screen. onCreate
 * turns that list into header and page rows for a vertical list, plus a horizontal strip holding
 * every bean's audio clips. Tapping a row's play button stores that row's mark data in a static
 * map under its position and opens the replay screen. Tapping a clip toggles a single lazily
 * created player whose callbacks reset the strip, and onDestroy releases the player and clears
 * both statics.
 */
package cn.dorsavex.app.student.ui.activity.blepen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.paper.PaperUserAnswersBean;
import cn.dorsavex.app.student.bean.paperpen.LatticeTypeEnum;
import cn.dorsavex.app.student.bean.paperpen.PaperPenUserAnswerSection;
import cn.dorsavex.app.student.ui.activity.blepen.parse.QuestionImage;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.BlankMusicPlayer;
import cn.dorsavex.app.student.ui.adapter.AudioListAdapter;
import cn.dorsavex.app.student.ui.adapter.PenMarkSectionListAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 手写笔我的答案
 */
public class PaperPenMyAnswerActivity extends BaseFragmentActivity implements BlankMusicPlayer.SoundCallBack {
    /**
     * Answers are handed over through this static rather than the Intent. openActivity fills it
     * and onDestroy clears it unless the activity is being recreated, so any other open instance
     * sees the same list.
     */
    public static List<PaperUserAnswersBean> sPaperPenUserAnswerList;
    /**
     * Mark data for the replay screen, keyed by the adapter position of the tapped row; created in
     * onCreate, filled on play clicks and emptied in onDestroy.
     */
    static HashMap<Integer, PaperUserAnswersBean.PenMarkListItem> sPenMarkListItemMap;

    @BindView(R.id.header)
    XHeader xHeader;
    //答题结果
    @BindView(R.id.answer_recycler_view)
    RecyclerView answerRecyclerView;

    @BindView(R.id.audio_recycler_view)
    RecyclerView audioRecyclerView;

    /**
     * Created on the first clip tap and shared by all clips; it holds one media URL at a time.
     */
    private BlankMusicPlayer musicPlayer;

    /**
     * Replaces any earlier contents with this single bean, so initViews sees a size of 1 and adds
     * no sequence-number header row.
     */
    public static void openActivity(Context context, PaperUserAnswersBean paperUserAnswersBean) {
        if (sPaperPenUserAnswerList == null) {
            sPaperPenUserAnswerList = new ArrayList<>();
        }
        sPaperPenUserAnswerList.clear();
        sPaperPenUserAnswerList.add(paperUserAnswersBean);
        Intent intent = new Intent(context, PaperPenMyAnswerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Accepts a JSON array, whose object elements each become a bean while other elements are
     * dropped, or a single JSON object; any other JSON value leaves the list empty, so onCreate
     * shows the data error and finishes.
     */
    public static void openActivity(Context context, String json) {
        if (sPaperPenUserAnswerList == null) {
            sPaperPenUserAnswerList = new ArrayList<>();
        }
        sPaperPenUserAnswerList.clear();
        JsonParser jsonParser = new JsonParser();
        JsonElement jsonElement = jsonParser.parse(json);
        Gson gson = new Gson();
        if (jsonElement.isJsonArray()) {
            JsonArray jsonArray = jsonElement.getAsJsonArray();
            for (JsonElement element : jsonArray) {
                if (element.isJsonObject()) {
                    PaperUserAnswersBean paperUserAnswersBean = gson.fromJson(element, PaperUserAnswersBean.class);
                    sPaperPenUserAnswerList.add(paperUserAnswersBean);
                }
            }
        } else if (jsonElement.isJsonObject()) {
            PaperUserAnswersBean paperUserAnswersBean = gson.fromJson(jsonElement, PaperUserAnswersBean.class);
            sPaperPenUserAnswerList.add(paperUserAnswersBean);
        }
        Intent intent = new Intent(context, PaperPenMyAnswerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_pen_my_answer);
        ButterKnife.bind(this);
        // The list lives only in the static, so a start that skipped openActivity, or a new
        // process, finds it null or empty and the screen closes before any view is set up.
        if (StringUtils.isEmpty(sPaperPenUserAnswerList)) {
            BCToast.showErrorImgToast(getApplicationContext(), getString(R.string.data_error));
            finish();
            return;
        }
        initViews();
        // Creating the map after initViews still works because the map is only read and written in
        // click handlers that run later.
        if (sPenMarkListItemMap == null) {
            sPenMarkListItemMap = new HashMap<>();
        }
    }

    private void initViews() {
        answerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A transparent drawable of height v8 makes the divider pure vertical spacing between
        // rows.
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.TRANSPARENT);//设置颜色
        gradientDrawable.setSize(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.v8));//设置宽高
        decoration.setDrawable(gradientDrawable);
        answerRecyclerView.addItemDecoration(decoration);

        // Clips from every bean are merged into this one strip, in bean order.
        audioRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        List<PaperUserAnswersBean.AudioListItem> audioList = new ArrayList<>();//临时的Audio List
        List<PaperPenUserAnswerSection> sectionList = new ArrayList<>();
        // Each bean adds, in order: a header row when several beans are shown and it has a
        // question id, then page rows from its question pictures, or else from its pen marks, or
        // else one empty row.
        final int size = sPaperPenUserAnswerList.size();
        for (int i = 0; i < size; i++) {
            PaperUserAnswersBean userAnswersBean = sPaperPenUserAnswerList.get(i);
            final List<PaperUserAnswersBean.AudioListItem> audioListItems = userAnswersBean.getAudioList();
            if (audioListItems != null) {
                audioList.addAll(audioListItems);
            }
            // With size 1 no header is added even when a question id exists; with size 3, a bean
            // with sequence number 5 gets a header row labelled "5.".
            if (size > 1 && userAnswersBean.getQuestionId() != null) {//多题时添加题号头
                String sequenceHeader = userAnswersBean.getSequenceNumber() + ".";
                PaperPenUserAnswerSection paperPenUserAnswerSection = new PaperPenUserAnswerSection(true, sequenceHeader);
                paperPenUserAnswerSection.result = userAnswersBean.getResult();
                sectionList.add(paperPenUserAnswerSection);
            }
            List<QuestionImage> questionImageList = userAnswersBean.getQuestionPicList();
            final List<PaperUserAnswersBean.PenMarkListItem> penMarkList = userAnswersBean.getPaperPenMarkList();
            if (questionImageList != null && !questionImageList.isEmpty()) {
                for (QuestionImage item : questionImageList) {
                    if (item == null) {
                        continue;
                    }
                    // The picture's page number is compared with each mark's page order, and the
                    // first match wins.
                    final PaperUserAnswersBean.PenMarkListItem penMarkListItem = findPenMarkListItemByPageOrder(item.getPageNum(), userAnswersBean.getPaperPenMarkList());
                    PaperUserAnswersBean.PenMarkListItem pageMarkItem;//根据PageOrder获取算法对应的坐标数据
                    // No mark for this page: an empty mark item with no user marks still produces
                    // a row, so the blank page is shown.
                    if (penMarkListItem == null) {//没找到，白卷作业
                        pageMarkItem = new PaperUserAnswersBean.PenMarkListItem();
                        pageMarkItem.setUserMarkList(null);
                    } else {//找到了
                        pageMarkItem = penMarkListItem;
                    }
                    // Practice-book lattice takes the page address URL, the two question-paper
                    // lattice types take the question picture URL, and an empty or other type
                    // falls through to the picture's own URL below.
                    String latticeType = pageMarkItem.getLatticeType();
                    String imageUrl = null;
                    if (!TextUtils.isEmpty(latticeType)) {
                        LatticeTypeEnum latticeTypeEnum = LatticeTypeEnum.getEnumByValue(latticeType);
                        if (latticeTypeEnum == LatticeTypeEnum.PRACTICE_BOOK) {
                            imageUrl = pageMarkItem.getPageAddressUrl();
                        } else if (latticeTypeEnum == LatticeTypeEnum.TOTAL_QUESTION_PAPER || latticeTypeEnum == LatticeTypeEnum.CORRECT_QUESTION_PAPER) {
                            imageUrl = pageMarkItem.getQuestionPicUrl();
                        }
                    }
                    // Also covers a matched lattice type whose URL field is null.
                    if (imageUrl == null) {
                        imageUrl = item.getUrl();
                    }
                    int sequenceNumber = userAnswersBean.getSequenceNumber();
                    PaperPenUserAnswerSection paperPenUserAnswerSection = new PaperPenUserAnswerSection(imageUrl, pageMarkItem, String.format(getString(R.string.question_sequence), sequenceNumber));
                    paperPenUserAnswerSection.result = userAnswersBean.getResult();
                    sectionList.add(paperPenUserAnswerSection);
                }
            } else if (penMarkList != null && !penMarkList.isEmpty()) {//判断是否有笔迹，如果有笔迹，添加笔迹到sectionList
                // This branch has no fallback image, so a mark with an empty or unmatched lattice
                // type, or a null URL field, gets a row with a null image URL.
                for (PaperUserAnswersBean.PenMarkListItem item : penMarkList) {
                    String latticeType = item.getLatticeType();
                    String imageUrl = null;
                    if (!TextUtils.isEmpty(latticeType)) {
                        LatticeTypeEnum latticeTypeEnum = LatticeTypeEnum.getEnumByValue(latticeType);
                        if (latticeTypeEnum == LatticeTypeEnum.PRACTICE_BOOK) {
                            imageUrl = item.getPageAddressUrl();
                        } else if (latticeTypeEnum == LatticeTypeEnum.TOTAL_QUESTION_PAPER || latticeTypeEnum == LatticeTypeEnum.CORRECT_QUESTION_PAPER) {
                            imageUrl = item.getQuestionPicUrl();
                        }
                    }
                    int sequenceNumber = userAnswersBean.getSequenceNumber();
                    PaperPenUserAnswerSection paperPenUserAnswerSection = new PaperPenUserAnswerSection(imageUrl, item, String.format(getString(R.string.question_sequence), sequenceNumber));
                    paperPenUserAnswerSection.result = userAnswersBean.getResult();
                    sectionList.add(paperPenUserAnswerSection);
                }
            } else {//既没有笔迹，又没有题图：简单判断为没做题
                // One row with a null image and an empty mark item, so every bean yields at least
                // one row.
                PaperPenUserAnswerSection paperPenUserAnswerSection = new PaperPenUserAnswerSection(null, new PaperUserAnswersBean.PenMarkListItem(), String.format(getString(R.string.question_sequence), userAnswersBean.getSequenceNumber()));
                paperPenUserAnswerSection.result = userAnswersBean.getResult();
                sectionList.add(paperPenUserAnswerSection);
            }
        }
        // The title counts only beans with a non-empty question id and uses the first and last of
        // them in list order. Example: qualifying sequence numbers 3, 4 and 7 give
        // question_sequence_2 filled with 3 and 7; a single one gives question_sequence with its
        // number; none gives question_sequence with 0.
        final List<PaperUserAnswersBean> answersBeanList = new ArrayList<>();
        for (PaperUserAnswersBean answersBean : sPaperPenUserAnswerList) {
            if (!TextUtils.isEmpty(answersBean.getQuestionId())) {
                answersBeanList.add(answersBean);
            }
        }
        int questionCount = answersBeanList.size();
        int firstSeq = 0;
        if (questionCount > 0) {
            PaperUserAnswersBean answersBean = answersBeanList.get(0);
            firstSeq = answersBean.getSequenceNumber();
        }
        String title = String.format(getString(R.string.question_sequence), firstSeq);
        if (questionCount > 1) {
            PaperUserAnswersBean lastAnswersBean = answersBeanList.get(answersBeanList.size() - 1);
            int lastSeq = lastAnswersBean.getSequenceNumber();
            title = String.format(getString(R.string.question_sequence_2), firstSeq, lastSeq);
        }
        xHeader.setTitle(title);
        // With no clips the strip is hidden and given no adapter, so the sound callbacks' null
        // checks see no adapter.
        if (StringUtils.isEmpty(audioList)) {//没有音频
            audioRecyclerView.setVisibility(View.GONE);
        } else {
            audioRecyclerView.setVisibility(View.VISIBLE);
            final AudioListAdapter audioListAdapter = new AudioListAdapter(audioList);
            audioListAdapter.bindToRecyclerView(audioRecyclerView);
            audioListAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (TimeUtil.isDoubleClick()) {
                    return;
                }
                // setPlayState marks the tapped clip before playback starts; completion or an
                // error later resets it through the sound callbacks.
                PaperUserAnswersBean.AudioListItem audioListItem = audioListAdapter.getItem(position);
                if (audioListItem != null) {
                    audioListAdapter.setPlayState(position);
                    playAudio(audioListItem.getUrl());
                }
            });
        }

        final PenMarkSectionListAdapter penMarkSectionListAdapter = new PenMarkSectionListAdapter(sectionList);
        answerRecyclerView.setAdapter(penMarkSectionListAdapter);
        penMarkSectionListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (TimeUtil.isDoubleClick()) {
                return;
            }
            if (view.getId() == R.id.iv_play) {//点击播放按钮，跳转到回放页面
                // The mark item is stored under the same position value that is passed to the
                // replay screen, before that screen is opened.
                sPenMarkListItemMap.put(position, sectionList.get(position).t);
                String imageUrl = sectionList.get(position).imageUrl;
                PaperPenAnswerReplayActivity.openActivity(this, sectionList.get(position).header, position, imageUrl);
            }
        });
    }

    /**
     * Returns the first non-null item whose page order equals pageOrder; a null or empty list, or
     * no match, gives null.
     */
    private PaperUserAnswersBean.PenMarkListItem findPenMarkListItemByPageOrder(int pageOrder, List<PaperUserAnswersBean.PenMarkListItem> penMarkList) {
        if (penMarkList == null || penMarkList.isEmpty()) return null;
        for (PaperUserAnswersBean.PenMarkListItem item : penMarkList) {
            if (item == null) continue;
            if (pageOrder == item.getPageOrder()) {
                return item;
            }
        }
        return null;
    }

    /**
     * 没做作业
     *
     * @param sectionList
     * @param userAnswersBean
     * @param result
     */
    private void doNotMake(List<PaperPenUserAnswerSection> sectionList, PaperUserAnswersBean userAnswersBean, String result) {
        // Expects a non-null picture list with non-null entries and adds one row per picture, each
        // with the picture's URL, an empty mark item and the given result.
        List<QuestionImage> questionImageList = userAnswersBean.getQuestionPicList();
        for (int j = 0; j < questionImageList.size(); j++) {
            QuestionImage item = userAnswersBean.getQuestionPicList().get(j);
            PaperUserAnswersBean.PenMarkListItem pageMarkItem = new PaperUserAnswersBean.PenMarkListItem();
            pageMarkItem.setUserMarkList(null);
            PaperPenUserAnswerSection paperPenUserAnswerSection = new PaperPenUserAnswerSection(item.getUrl(), pageMarkItem, String.format(getString(R.string.question_sequence), userAnswersBean.getSequenceNumber()));
            paperPenUserAnswerSection.result = result;
            sectionList.add(paperPenUserAnswerSection);
        }

    }

    private void playAudio(String audioUrl) {
        // A null URL is ignored. Tapping the loaded clip toggles between pause and play; a
        // different clip stops the current one and prepares the new URL, and playback begins in
        // soundPrepared.
        if (audioUrl == null) {
            return;
        }
        if (musicPlayer == null) {
            musicPlayer = new BlankMusicPlayer();
            musicPlayer.setSoundCallback(this);
        }
        if (audioUrl.equals(musicPlayer.getMediaUrl())) {
            if (musicPlayer.isPlaying()) {
                musicPlayer.pause();
            } else {
                musicPlayer.play();
            }
        } else {
            musicPlayer.stop();
            musicPlayer.playPre(audioUrl);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes whenever the player reports paused, which includes a pause made by onPause.
        if (musicPlayer != null && musicPlayer.isPaused()) {
            musicPlayer.play();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The callback is detached first so that stop and release cannot report back into this
        // closing activity.
        if (musicPlayer != null) {
            musicPlayer.setSoundCallback(null);
            musicPlayer.stop();
            musicPlayer.release();
            musicPlayer = null;
        }
        // Clearing here means the next openActivity starts from an empty list. A recreated
        // activity still needs the list.
        if (sPaperPenUserAnswerList != null && !isChangingConfigurations()) {
            sPaperPenUserAnswerList.clear();
            sPaperPenUserAnswerList = null;
        }
        // Unlike the answer list, the map is dropped even on a configuration change; the recreated
        // activity's onCreate makes a new empty map.
        if (sPenMarkListItemMap != null) {
            sPenMarkListItemMap.clear();
            sPenMarkListItemMap = null;
        }
        super.onDestroy();
    }

    @Override
    public void soundPrepared(int duration) {
        // Playback starts as soon as preparation finishes; the duration is not used.
        if (musicPlayer != null) {
            musicPlayer.play();
        }
    }

    @Override
    public void soundPlaying(int position, int total) {
    }

    @Override
    public void soundPlayCompleted() {
        // The adapter is read back from the RecyclerView because no field keeps it; it is null
        // when the strip had no clips.
        AudioListAdapter audioListAdapter = (AudioListAdapter) audioRecyclerView.getAdapter();
        if (audioListAdapter != null) {
            audioListAdapter.setPlayCompleteState();
        }
    }

    @Override
    public void soundPlayError(String msg) {
        BCToast.showErrorImgToast(getApplicationContext(), getString(R.string.audio_play_error));
        // The clip's playing mark is reset on error as on completion, so the strip does not stay
        // in a playing state.
        AudioListAdapter audioListAdapter = (AudioListAdapter) audioRecyclerView.getAdapter();
        if (audioListAdapter != null) {
            audioListAdapter.setPlayCompleteState();
        }
    }

    @Override
    public void errorToast(String msg) {

    }
}
