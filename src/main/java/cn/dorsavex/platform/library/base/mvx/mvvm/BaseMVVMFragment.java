/*
 * Base fragment for the MVVM variant that obtains view models scoped to either itself or its
 * activity and observes their action LiveData with the fragment as owner. Action events are
 * dispatched to this fragment's ViewAction methods; observeLiveData registers other LiveData
 * against the same fragment lifecycle.
 */
package cn.dorsavex.platform.library.base.mvx.mvvm;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.dorsavex.platform.library.base.mvx.base.BaseFragment;
import cn.dorsavex.platform.library.base.mvx.base.IFragment;
import cn.dorsavex.platform.library.base.mvx.base.ViewAction;
import cn.dorsavex.platform.library.base.mvx.event.ActionEvent;

/**
 * @类说明：基于MVVM 基类Fragment
 */
public abstract class BaseMVVMFragment extends BaseFragment implements IFragment, ViewAction {

    protected final <T extends BaseViewModel> T getFragmentViewModel(Class<T> modelClass) {
        // Scoped to this fragment's store, so the model is kept across configuration changes and
        // not shared with other fragments.
        T viewModel = new ViewModelProvider(this, new
            ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(modelClass);
        handleActionEvent(viewModel);
        return viewModel;
    }

    protected final <T extends BaseViewModel> T getActivityViewModel(Class<T> modelClass) {
        // Scoped to the activity, so the same instance is returned to the activity and to every
        // fragment of it that asks for this class.
        T viewModel = new ViewModelProvider(requireActivity(), new
            ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(modelClass);
        handleActionEvent(viewModel);
        return viewModel;
    }

    protected final <T> void observeLiveData(LiveData<T> liveData, Observer<T> observer) {
        // The fragment, not its view lifecycle, owns this observer, so it stays registered until
        // the fragment is destroyed and outlives onDestroyView.
        liveData.observe(this, observer);
    }

    /**
     * 监听viewModel的事件
     */
    private void handleActionEvent(@NonNull BaseViewModel viewModel) {
        // Each call replaces this fragment's observer, active only while it is started. After a
        // configuration change, the toast that the previous instance already showed is not shown
        // again.
        final ActionEvent staleEvent = requireActivity().getLastNonConfigurationInstance() != null
                ? viewModel.getActionLiveData().getValue() : null;
        // Removes only observers owned by this fragment; those that the activity or other
        // fragments registered on a shared model stay.
        viewModel.getActionLiveData().removeObservers(this);
        viewModel.getActionLiveData().observe(this, new Observer<ActionEvent>() {
            private boolean skipStale = staleEvent != null;

            @Override
            public void onChanged(ActionEvent event) {
                if (skipStale) {
                    skipStale = false;
                    // The stale value is the one held when this observer was added; matching it by
                    // identity drops only that replayed toast.
                    if (event == staleEvent && event.what == ActionEvent.SHOW_TOAST) {
                        return;
                    }
                }
                if (event != null) {
                    switch (event.what) {
                        case ActionEvent.SHOW_LOADING: {
                            // obj must be a String or null; showLoading() without text reaches
                            // this as null.
                            showLoading((String) event.obj);
                            break;
                        }
                        case ActionEvent.HIDE_LOADING: {
                            hideLoading();
                            break;
                        }
                        case ActionEvent.SHOW_TOAST: {
                            showToast((String) event.obj);
                            break;
                        }
                        case ActionEvent.FINISH_ACTIVITY: {
                            finishActivity();
                            break;
                        }
                        case ActionEvent.FINISH_ACTIVITY_RESULT_OK: {
                            finishActivityWithResultOk();
                            break;
                        }
                    }
                }
            }
        });
    }
}
