package cn.dorsavex.platform.library.base.data;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 基于{@link CompositeDisposable}的{@link DisposableContainer}实现，清除后不再接收新的请求
 */
public class DisposableContainerImpl implements DisposableContainer {

    private CompositeDisposable compositeDisposable;

    public DisposableContainerImpl() {
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void addDisposable(Disposable d) {
        if (compositeDisposable != null) {
            compositeDisposable.add(d);
        } else if (d != null) {
            d.dispose();
        }
    }

    @Override
    public void clearDisposables() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            // The field stays null afterwards, so later addDisposable calls dispose the Disposable
            // at once, and this container cannot be reused.
            compositeDisposable = null;
        }
    }

}
