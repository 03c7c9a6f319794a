/*
 * Base fragment for the MVP variant that keeps the presenters registered through addPresenter and
 * destroys them all when its view is destroyed.
 */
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
     * Presenters follow the view lifecycle. The map is recreated when presenters are added after
     * this point.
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
        // Recreates the map that onDestroyView set to null, so a presenter added for a new view is
        // still tracked and destroyed with it. A null presenter is ignored.
        if (presenterMap == null) {
            presenterMap = new HashMap<>();
        }
        if (presenter != null) {
            presenterMap.put(BasePresenter.keyIn(presenterMap, presenter), presenter);
        }
    }
}
