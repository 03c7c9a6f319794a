/*
 * Lists audio clips with their durations and keeps at most one position marked as playing; that
 * row shows the animated audio_playing drawable. setPlayState toggles the mark and
 * setPlayCompleteState clears it, and both update the rows on screen directly. convert redraws
 * each bound row from currentPlayingPosition, so rows that scroll into view are correct without a
 * full refresh.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.paper.PaperUserAnswersBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AudioListAdapter extends BaseQuickAdapter<PaperUserAnswersBean.AudioListItem, BaseViewHolder> {
    /**
     * -1 means nothing is playing; any other value is a data index.
     */
    private int currentPlayingPosition = -1;
    public AudioListAdapter(@Nullable List<PaperUserAnswersBean.AudioListItem> data) {
        super(R.layout.item_audio_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaperUserAnswersBean.AudioListItem item) {
        // A duration of 12 is shown as "12''".
        helper.setText(R.id.tv_duration,item.getDuration() + "''");
        ImageView imageView = helper.getView(R.id.iv_audio);
        // Stops any animation left over from a recycled view before its background is replaced.
        if(imageView.getBackground() instanceof AnimationDrawable){
            ((AnimationDrawable)imageView.getBackground()).stop();
        }
        // Subtracting the header count converts layout position to data index; with one header,
        // layout position 3 is data index 2.
        if(currentPlayingPosition >= 0 && helper.getLayoutPosition() - getHeaderLayoutCount() == currentPlayingPosition){
            imageView.setBackgroundResource(R.drawable.audio_playing);
            if(imageView.getBackground() instanceof AnimationDrawable){
                ((AnimationDrawable)imageView.getBackground()).start();
            }
        }else{
            imageView.setBackgroundResource(R.drawable.ic_audio);
        }
    }

    public void setPlayState(int position){
        // The old icon is reset first. Passing the playing position again stops playback: with 2
        // playing, setPlayState(2) sets -1, while setPlayState(4) marks 4 and animates it.
        resetAudioIcon(currentPlayingPosition);
        if(currentPlayingPosition != position){
            currentPlayingPosition = position;
            setPlayingIcon(currentPlayingPosition);
        }else{
            currentPlayingPosition = -1;
        }
    }

    public void setPlayCompleteState(){
        resetAudioIcon(currentPlayingPosition);
        currentPlayingPosition = -1;
    }

    private void resetAudioIcon(int position){
        if (position < 0) return;
        // getViewByPosition returns null when no row is found, for example an off-screen row;
        // convert then draws that row when it is bound.
        ImageView imageView = (ImageView) getViewByPosition(position, R.id.iv_audio);
        if(imageView != null){
            if(imageView.getBackground() instanceof AnimationDrawable){
                ((AnimationDrawable)imageView.getBackground()).stop();
            }
            imageView.setBackgroundResource(R.drawable.ic_audio);
        }
    }

    private void setPlayingIcon(int position){
        if(position < 0) return;
        ImageView imageView = (ImageView) getViewByPosition(position, R.id.iv_audio);
        if(imageView != null){
            // The background is set before it is read, so the AnimationDrawable started is the one
            // just installed.
            imageView.setBackgroundResource(R.drawable.audio_playing);
            if(imageView.getBackground() instanceof AnimationDrawable){
                ((AnimationDrawable)imageView.getBackground()).start();
            }
        }
    }
}
