/*
 * Base for remote data sources. It holds a non-null RetrofitManager given at construction, and
 * subclasses get Retrofit service interfaces through getService, which reuses the manager's
 * per-interface cache.
 */
package cn.dorsavex.platform.library.base.network;

import cn.dorsavex.platform.library.base.data.BaseDataSource;
import cn.dorsavex.platform.library.util.util.Preconditions;

/**
 * 远程数据基类--远程数据操作类需继承该类
 */
public abstract class BaseRemoteDataSource extends BaseDataSource {

    private final RetrofitManager retrofitManager;

    public BaseRemoteDataSource(RetrofitManager retrofitManager) {
        this.retrofitManager = Preconditions.checkNotNull(retrofitManager, "retrofitManager不能为null");
    }

    protected <T> T getService(Class<T> service){
        return retrofitManager.getRestApiService(service);
    }

}
