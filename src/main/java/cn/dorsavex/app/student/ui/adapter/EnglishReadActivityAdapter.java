/*
 * Extends EnglishReadDialogueFragmentAdapter's row binding with a per-row recording indicator.
 * While isRecording is set, only the row at index recording shows the recording frame with a
 * countdown ring; the ring is sized from the word count of the matching rawData entry and reduced
 * by time. Other rows hide the frame. When not recording, every row shows the frame with the idle
 * icon and no ring. Tapping the frame forwards the row position to clickEvents.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.BaseArticleListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 精准跟读界面适配器
 **/
public class EnglishReadActivityAdapter extends EnglishReadDialogueFragmentAdapter {

    /**
     * 是否录音
     **/
    public boolean isRecording = false;
    /**
     * 录音的下标
     **/
    public int recording = 0;

    /**
     * Entry i holds the text for row i and is used only to count its space-separated words, so it
     * needs at least as many entries as there are rows.
     */
    private List<String> rawData = new ArrayList<>();
    /**
     * 录音时间
     **/
    public long time;

    public EnglishReadActivityAdapter(List<BaseArticleListBean> dataList, Context context, List<String> rawData) {
        super(dataList, context);
        this.rawData = rawData;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (isRecording) {
            if (recording == position) {
                holder.fram_recording.setVisibility(View.VISIBLE);
                holder.circle_progress.setVisibility(View.VISIBLE);
                holder.img_no_recording.setImageResource(R.mipmap.y_playback_recording);
                holder.circle_progress.setCricleProgressColor(ContextCompat.getColor(context, R.color.colorMain));
                holder.circle_progress.setCricleColor(ContextCompat.getColor(context, R.color.cffffff));
                // The ring length grows with word count. One word or fewer gives 2000, up to four
                // words give 1000 each, and more give 700 each, so 3 words give 3000 and 10 words
                // give 7000.
                int count = rawData.get(position).split(" ").length;
                long cricleProgress;
                if (count <= 1) cricleProgress = 2000;
                else if (count <= 4) cricleProgress = count * 1000;
                else cricleProgress = count * 700;
                holder.circle_progress.setMax((int) cricleProgress);
                // 录音需要减去实际录音时间
                int thisPro = (int) cricleProgress - (int) time;
                if (thisPro < 0) thisPro = 0;
                holder.circle_progress.setProgress(thisPro);

            } else holder.fram_recording.setVisibility(View.GONE);
        } else {
            holder.fram_recording.setVisibility(View.VISIBLE);
            holder.circle_progress.setVisibility(View.GONE);
            holder.img_no_recording.setImageResource(R.mipmap.n_playback_recording);
        }
        // The listener captures this bind's position and is replaced on every bind, so a recycled
        // row reports its current position. A null clickEvents ignores taps.
        holder.fram_recording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickEvents != null) {
                    clickEvents.onClick(view, position);
                }
            }
        });
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void setisRecording(boolean isRecording) {
        this.isRecording = isRecording;
    }

    public int getRecording() {
        return recording;
    }

    public void setRecording(int recording) {
        this.recording = recording;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
