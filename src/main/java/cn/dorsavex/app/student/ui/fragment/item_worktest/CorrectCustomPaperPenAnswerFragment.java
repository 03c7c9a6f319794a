/*
 * Shows the marking result for one question from a custom paper-and-pen report: a right/wrong
 * badge, the question number, the answer list, and a horizontal row of audio clips. The question
 * is chosen by the "param1" argument, which is an index into the static
 * PaperPenCustomReportActivity.listData, so that list must be filled before the view is created.
 * Taps on an audio item go to playAudio, which creates one BlankMusicPlayer on first use and
 * shares it across all clips. The fragment acts as the player's callback: it starts playback once
 * the clip is prepared and resets the adapter's play state on completion or error. onPause pauses
 * the player and onDestroy releases it.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.paper.PaperUserAnswersBean;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.BlankMusicPlayer;
import cn.dorsavex.app.student.ui.activity.item_worktest.PaperPenCustomReportActivity;
import cn.dorsavex.app.student.ui.adapter.AudioListAdapter;
import cn.dorsavex.app.student.ui.adapter.CorrectCustomPaperPenAnswerAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义纸笔批阅报告中单题答案fragment
 */
public class CorrectCustomPaperPenAnswerFragment extends BaseFragment implements BlankMusicPlayer.SoundCallBack
{
    @BindView(R.id.audio_recycler_view)
    RecyclerView audioRecyclerView;

    @BindView(R.id.img_r_w_sl)
    ImageView img_r_w_s;

    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.lin_choice)
    LinearLayout linChoice;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * This is an index into PaperPenCustomReportActivity.listData, read from the arguments, and it
     * defaults to 0 when "param1" is absent.
     */
    private int position;
    /**
     * Created on the first audio tap, and set back to null in onDestroy.
     */
    private BlankMusicPlayer musicPlayer;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_correct_custom_paper_pen_answer, container, false);
        ButterKnife.bind(this,view);
        // getArguments() must be non-null here, so the fragment has to be created with a Bundle.
        position = getArguments().getInt("param1", 0);
        initViews();
        return view;
    }

    private void initViews() {

        //正确还是错误
        String rw = PaperPenCustomReportActivity.listData.get(position).getRightWrong();
        img_r_w_s.setVisibility(View.VISIBLE);
        // "0", "1" and "2" select the item_right_look, item_wrong_look and item_right_wrong_look
        // icons. Any other value, including null, hides the badge, and calling equals on the
        // literal avoids a null dereference.
        if ("0".equals(rw)) {
            img_r_w_s.setImageResource(R.drawable.item_right_look);
        } else if ("1".equals(rw)) {
            img_r_w_s.setImageResource(R.drawable.item_wrong_look);
        } else if ("2".equals(rw)) {
            img_r_w_s.setImageResource(R.drawable.item_right_wrong_look);
        }else{
            img_r_w_s.setVisibility(View.GONE);
        }

        tv1.setText(PaperPenCustomReportActivity.listData.get(position).getQuestioNnumber()+".");
        CorrectCustomPaperPenAnswerAdapter correctCustomPaperPenAnswerAdapter = new CorrectCustomPaperPenAnswerAdapter(PaperPenCustomReportActivity.listData.get(position).getAnswer(),mContext,PaperPenCustomReportActivity.listData.get(position).getQuestioNnumber());
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        recycler.setAdapter(correctCustomPaperPenAnswerAdapter);

        audioRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        // The items are copied into a fresh list so that a null audio list on the bean leaves this
        // list empty instead of failing.
        List<PaperUserAnswersBean.AudioListItem> audioList = new ArrayList<>();
        if(PaperPenCustomReportActivity.listData.get(position).getAudioListItem()!=null){
            audioList.addAll(PaperPenCustomReportActivity.listData.get(position).getAudioListItem());
        }
        if(!StringUtils.isEmpty(audioList)){
            audioRecyclerView.setVisibility(View.VISIBLE);
            AudioListAdapter audioListAdapter = new AudioListAdapter( audioList);
            audioListAdapter.bindToRecyclerView(audioRecyclerView);
            // The lambda's position parameter shadows the field, so inside it refers to the tapped
            // audio item's index, not the question index.
            audioListAdapter.setOnItemClickListener((adapter, view1, position) ->
            {
                // Taps that isDoubleClick reports as repeats are dropped before any play state
                // changes.
                if (TimeUtil.isDoubleClick()) {
                    return;
                }
                PaperUserAnswersBean.AudioListItem audio = audioListAdapter.getItem(position);
                if (audio != null) {
                    // The item is marked as playing before playback starts. soundPlayCompleted,
                    // soundPlayError or onPause later resets it.
                    audioListAdapter.setPlayState(position);
                    playAudio(audio.getUrl());
                }
            });
        }else{
            audioRecyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * 播放音频：同一url时切换播放/暂停，否则停止当前并播放新的url
     *
     * @param url 音频url
     */
    private void playAudio(String url) {
        // A null url is ignored, and in that case no player is created.
        if (url == null) {
            return;
        }
        if (musicPlayer == null) {
            musicPlayer = new BlankMusicPlayer();
            musicPlayer.setSoundCallback(this);
        }

        // Tapping the current clip toggles between pause and play. A different url stops the
        // current clip and hands the new one to playPre, and soundPrepared then calls play once
        // the player reports it is ready.
        if (url.equals(musicPlayer.getMediaUrl())) {
            if (musicPlayer.isPlaying()) {
                musicPlayer.pause();
            } else {
                musicPlayer.play();
            }
        } else {
            musicPlayer.stop();
            musicPlayer.playPre(url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A paused clip's item is set back to the completed state, so the list does not show it as
        // playing. Returning to the fragment does not restart it.
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
            AudioListAdapter adapter = (AudioListAdapter) audioRecyclerView.getAdapter();
            if (adapter != null) {
                adapter.setPlayCompleteState();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The callback is detached before stopping, so the stop and release steps send no further
        // callbacks into this fragment.
        if (musicPlayer != null) {
            musicPlayer.setSoundCallback(null);
            musicPlayer.stop();
            musicPlayer.release();
            musicPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void soundPrepared(int mediaLengh) {
        // Starts the clip handed to playPre. The null check covers a callback arriving after
        // onDestroy has dropped the player.
        if (musicPlayer != null) {
            musicPlayer.play();

        }
    }

    @Override
    public void soundPlaying(int mediaLengh, int currentPosition) {
    }

    @Override
    public void soundPlayCompleted() {
        // The adapter is null when the question had no audio, because no adapter was bound in that
        // case, so the check is required.
        AudioListAdapter adapter = (AudioListAdapter) audioRecyclerView.getAdapter();
        if (adapter != null) {
            adapter.setPlayCompleteState();
        }
    }

    @Override
    public void errorToast(String info) {
    }

    @Override
    public void soundPlayError(String error) {
        // The application context is used for the toast, then the item's play state is reset just
        // as on completion.
        BCToast.showErrorImgToast(mContext.getApplicationContext(), getString(R.string.audio_play_error));
        AudioListAdapter adapter = (AudioListAdapter) audioRecyclerView.getAdapter();
        if (adapter != null) {
            adapter.setPlayCompleteState();
        }
    }
}
