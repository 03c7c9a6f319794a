package cn.dorsavex.platform.library.base.mvx.databinding;

import android.util.SparseArray;

/**
 * What BaseBindingActivity binds: the layout, the variable id and value of the state view model,
 * and further variables by id (none so far).
 */
public class DataBindingConfig {

    private final int layoutId;
    private final int vmVariableId;
    private final Object stateViewModel;
    private final SparseArray<Object> bindingParams = new SparseArray<>();

    public DataBindingConfig(int layoutId, int vmVariableId, Object stateViewModel) {
        this.layoutId = layoutId;
        this.vmVariableId = vmVariableId;
        this.stateViewModel = stateViewModel;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getVmVariableId() {
        return vmVariableId;
    }

    public Object getStateViewModel() {
        return stateViewModel;
    }

    public SparseArray<Object> getBindingParams() {
        return bindingParams;
    }
}
