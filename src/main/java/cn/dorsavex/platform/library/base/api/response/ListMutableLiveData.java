package cn.dorsavex.platform.library.base.api.response;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * 持有列表数据的LiveData，子类只需指定元素类型即可。
 */
public class ListMutableLiveData<T> extends MutableLiveData<List<? extends T>> {
    /**
     * Only delegates to the parent, so the main-thread rule of LiveData.setValue still applies.
     */
    @Override
    public void setValue(List<? extends T> value) {
        super.setValue(value);
    }
}
