/*
 * Tracks the play or pause state and the position of a drawing playback in one shared PlayBean.
 * setPause and postFPlay change that object and post it through playLiveData. Observers read the
 * object's fields at delivery time rather than a copy.
 */
package cn.dorsavex.app.student.ui.view_model;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

public class ClassDrawPlayViewModel extends ViewModel {
    MediatorLiveData<PlayBean> playLiveData = new MediatorLiveData<>();
    ClassDrawPlayViewModel.PlayBean playBean = new ClassDrawPlayViewModel.PlayBean();

    public MediatorLiveData<ClassDrawPlayViewModel.PlayBean> getPlayLiveData() {
        return playLiveData;
    }

    /**
     * Sets isPlay to false whatever it was before and leaves the position unchanged.
     */
    public void setPause() {
        playBean.setPlay(false);

        playLiveData.postValue(playBean);
    }

    /**
     * Each call records position and inverts isPlay, so repeated calls alternate between play
     * and pause.
     */
    public void postFPlay(int position) {
        playBean.setPosition(position);

        playBean.setPlay(!playBean.isPlay);

        playLiveData.postValue(playBean);
    }

    /**
     * Starts paused at position 0.
     */
    public static class PlayBean {
        public boolean isPlay = false;
        public int position = 0;

        public boolean isPlay() {
            return isPlay;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
