package cn.dorsavex.hlbase.core.retrofit.net;

import cn.dorsavex.hlbase.bean.BaseBean;
import cn.dorsavex.hlbase.core.retrofit.netError.ServerException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The two transformers every API call goes through.
 */
public class RxUtils {

    private RxUtils() {
    }

    /**
     * Unwraps BaseBean: code "0000" gives its data (which may be null), any other code fails with
     * a ServerException carrying the envelope's code and msg.
     */
    public static <T> Observable.Transformer<BaseBean<T>, T> transformerHelper() {
        return upstream -> upstream.flatMap(bean -> {
            if (bean == null) {
                return Observable.error(new ServerException("1001", "数据解析错误"));
            }
            if (BaseBean.CODE_SUCCESS.equals(bean.getCode())) {
                return Observable.just(bean.getData());
            }
            return Observable.error(new ServerException(bean.getCode(), bean.getMsg()));
        });
    }

    /** Runs the request on the IO scheduler and delivers on the Android main thread. */
    public static <T> Observable.Transformer<T, T> rxSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
