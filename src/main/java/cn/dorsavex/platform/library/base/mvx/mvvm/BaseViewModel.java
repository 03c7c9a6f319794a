/*
 * AndroidViewModel base that implements ViewAction by turning each call into an ActionEvent on
 * actionLiveData, which the hosting screen observes and dispatches. Its disposables are cleared in
 * onCleared.
 */
package cn.dorsavex.platform.library.base.mvx.mvvm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import cn.dorsavex.platform.library.base.data.DisposableContainer;
import cn.dorsavex.platform.library.base.data.DisposableContainerImpl;
import cn.dorsavex.platform.library.base.mvx.base.ViewAction;
import cn.dorsavex.platform.library.base.mvx.event.ActionEvent;

/**
 * 基于AndroidViewModel的基类
 * 1.实现和View交互
 * 2.Context上下文
 * 3.DisposableContainer
 */
public class BaseViewModel extends AndroidViewModel implements ViewAction {

    private final MutableLiveData<ActionEvent> actionLiveData;
    protected DisposableContainer disposableContainer;
    protected Application context;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        this.context = application;
        // Holds only the latest event: if showLoading and then hideLoading are posted while the
        // host is stopped, the host sees only HIDE_LOADING when it starts.
        actionLiveData = new MutableLiveData<>();

        disposableContainer = new DisposableContainerImpl();
    }


    @Override
    public void showLoading() {
        // setValue must be called on the main thread; LiveData throws otherwise.
        actionLiveData.setValue(new ActionEvent(ActionEvent.SHOW_LOADING));
    }

    @Override
    public void showLoading(String content) {
        actionLiveData.setValue(new ActionEvent(ActionEvent.SHOW_LOADING, content));
    }

    @Override
    public void hideLoading() {
        actionLiveData.setValue(new ActionEvent(ActionEvent.HIDE_LOADING));
    }

    @Override
    public void showToast(String msg) {
        actionLiveData.setValue(new ActionEvent(ActionEvent.SHOW_TOAST, msg));
    }

    @Override
    public void finishActivity() {
        actionLiveData.setValue(new ActionEvent(ActionEvent.FINISH_ACTIVITY));
    }

    @Override
    public void finishActivityWithResultOk() {
        actionLiveData.setValue(new ActionEvent(ActionEvent.FINISH_ACTIVITY_RESULT_OK));
    }


    /**
     * Hosts observe this; values set on it directly bypass the ViewAction methods.
     */
    public MutableLiveData<ActionEvent> getActionLiveData() {
        return actionLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Runs when the owning store is cleared, not on configuration changes.
        disposableContainer.clearDisposables();
    }
}
