/*
 * Holds the state behind a list of drawing discussions and publishes it through LiveData. setData
 * keeps a PaintDisBean and posts it, setMediatorlistLiveData posts a list of pen-mark entries, and
 * setPause and postFPlay change a single shared PlayBean and post it. discussId and tit are plain
 * fields that callers read or set directly. Because postValue hands delivery to the main thread,
 * several quick posts may reach observers as one.
 */
package cn.dorsavex.app.student.ui.view_model;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import cn.dorsavex.app.student.bean.PaintDisBean;

import java.util.List;

public class ClassDrawListViewModel extends ViewModel {
    /**
     * Keeps the last value given to setData, so getPaintDisBean can return it before the posted
     * copy reaches observers.
     */
    PaintDisBean paintDisBean;
    public String discussId;
    public String tit;
    MediatorLiveData<PaintDisBean> mediatorLiveData = new MediatorLiveData<>();
    MediatorLiveData<ClassDrawListViewModel.PlayBean> playLiveData = new MediatorLiveData<>();
    MediatorLiveData<List<PaintDisBean.StudentDrawDiscussesListBean.PaperPenMarkListBean>> mediatorlistLiveData = new MediatorLiveData<>();
    /**
     * The same instance is changed and posted on every call. Observers therefore read its fields
     * at delivery time, and any reference they keep will see later changes.
     */
    ClassDrawListViewModel.PlayBean playBean = new ClassDrawListViewModel.PlayBean();

    public MediatorLiveData<PaintDisBean> getMediatorLiveData() {
        return mediatorLiveData;
    }

    public MediatorLiveData<ClassDrawListViewModel.PlayBean> getPlayLiveData() {
        return playLiveData;
    }

    /**
     * Forces the paused state whatever it was before and leaves position as it is.
     */
    public void setPause() {
        playBean.setPlay(false);

        playLiveData.postValue(playBean);
    }

    /**
     * Flips the play flag on each call, so two calls in a row toggle false to true and back, while
     * the given position is recorded.
     */
    public void postFPlay(int position) {
        playBean.setPosition(position);

        // The new value comes from the current flag, which starts false. The first call after
        // construction therefore posts isPlay true.
        playBean.setPlay(!playBean.isPlay);

        playLiveData.postValue(playBean);
    }

    public void setMediatorlistLiveData(List<PaintDisBean.StudentDrawDiscussesListBean.PaperPenMarkListBean> studs) {
        mediatorlistLiveData.postValue(studs);
    }

    public MediatorLiveData<List<PaintDisBean.StudentDrawDiscussesListBean.PaperPenMarkListBean>> getMediatorlistLiveData() {
        return mediatorlistLiveData;
    }

    public PaintDisBean getPaintDisBean() {
        return paintDisBean;
    }

    /**
     * Stores the bean first and then posts the same reference, so the field and the LiveData stay
     * in step.
     */
    public void setData(PaintDisBean paintDisBeans) {
        this.paintDisBean = paintDisBeans;

        mediatorLiveData.postValue(this.paintDisBean);
    }

    public String getTit() {
        return tit;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    /**
     * Public, mutable fields with defaults of paused at position 0.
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
