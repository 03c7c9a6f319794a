/*
 * Shows one word from a ClassRecordWordBean passed as a serializable argument under Keys.word: its
 * text, its phonetic notation, a list of meanings and a list of example sentences. When the bean
 * has audio, a MediaPlayer prepares it in the background and shows the audio icon only once it is
 * ready, and a tap on the icon plays it. The player is paused and rewound in onPause and released
 * in onDestroyView, and its nulled field keeps the click and pause handlers off a released player.
 */
package cn.dorsavex.app.student.ui.fragment.item_classrecord;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.Keys;
import cn.dorsavex.app.student.bean.ClassRecordWordBean;
import cn.dorsavex.app.student.ui.adapter.WordMeaningListAdapter;
import cn.dorsavex.app.student.ui.adapter.WordSentenceListAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.whdxbase.utils.StringUtils;

import java.io.IOException;

public class ClassRecordWordFragment extends BaseFragment {


    @BindView(R.id.word)
    TextView word;
    @BindView(R.id.phonogram)
    TextView phonogram;
    @BindView(R.id.audio)
    ImageView audio;
    @BindView(R.id.rv_meaning)
    RecyclerView rvMeaning;
    @BindView(R.id.rv_sentence)
    RecyclerView rvSentence;
    /**
     * Null when the word has no audio, and again after onDestroyView.
     */
    MediaPlayer mediaPlayer;
    ClassRecordWordBean wordBean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_class_record_word, container, false);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this, view);

        if (getArguments() != null){
            wordBean = (ClassRecordWordBean) getArguments().getSerializable(Keys.word);
            if (wordBean != null){
                initView();
                if(!StringUtils.isEmpty(wordBean.getAudio())){
                    mediaPlayer = new MediaPlayer();
                    try {
                        // If this throws, prepareAsync is never called and the prepared callback
                        // never makes the icon visible.
                        mediaPlayer.setDataSource(wordBean.getAudio());
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                // The icon appears only once the player is prepared, so a tap
                                // cannot start a player that is still preparing.
                                audio.setVisibility(View.VISIBLE);
                            }
                        });
                        mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        }


        return view;
    }

    private void initView() {
        word.setText(wordBean.getWord()==null?"":wordBean.getWord());
        // Only null hides the row; an empty string is still shown through the format string.
        if (wordBean.getPhonogram()==null){
            phonogram.setVisibility(View.GONE);
        }else {
            phonogram.setVisibility(View.VISIBLE);
            phonogram.setText(String.format(getString(R.string.phonogram),wordBean.getPhonogram()));

        }
        rvMeaning.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSentence.setLayoutManager(new LinearLayoutManager(getContext()));
        // A null list leaves its RecyclerView with a layout manager but no adapter, so it stays
        // blank.
        if (wordBean.getMeaningList()!=null){
            WordMeaningListAdapter meaningListAdapter = new WordMeaningListAdapter(R.layout.item_word_meaning, wordBean.getMeaningList());
            meaningListAdapter.bindToRecyclerView(rvMeaning);
        }
        if (wordBean.getExampleList()!=null){
            WordSentenceListAdapter sentenceListAdapter = new WordSentenceListAdapter(R.layout.item_word_sentence, wordBean.getExampleList());
            sentenceListAdapter.bindToRecyclerView(rvSentence);
        }
    }



    @OnClick(R.id.audio)
    public void onViewClicked() {
        // Null when there is no audio or after onDestroyView, so a tap then does nothing.
        if (mediaPlayer!=null){
            mediaPlayer.start();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer!=null && mediaPlayer.isPlaying()){
            mediaPlayer.pause();
            // Rewinding means the next tap plays the word from the start.
            mediaPlayer.seekTo(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            // Nulling the field keeps onViewClicked and onPause from using the released player.
            mediaPlayer=null;
        }
    }
}
