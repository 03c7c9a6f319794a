package cn.dorsavex.platform.library.base.mvx.mvp;

import cn.dorsavex.platform.library.base.mvx.base.BaseFragment;
import cn.dorsavex.platform.library.base.mvx.base.IFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * BaseMVPFragment 多Presenter的管理
 */
public abstract class BaseMVPFragment extends BaseFragment implements IFragment, IView {

    private Map<String, IPresenter> presenterMap = new HashMap<>();

    /**
     * Presenters follow the view lifecycle. The map is not recreated, so presenters added after
     * this point are ignored.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenterMap != null) {
            for (Map.Entry<String, IPresenter> entry : presenterMap.entrySet()) {
                entry.getValue().destroy();
            }
            presenterMap.clear();
            presenterMap = null;
        }
    }

    @Override
    public final void addPresenter(IPresenter presenter) {
        if (presenterMap != null && presenter != null) {
            presenterMap.put(presenter.getClass().getSimpleName(), presenter);
        }
    }
}
