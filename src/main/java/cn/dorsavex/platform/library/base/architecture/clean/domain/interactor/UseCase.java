package cn.dorsavex.platform.library.base.architecture.clean.domain.interactor;

import io.reactivex.Observable;

/**
 * 使用案例主题的抽象，对于给定的输入数据({@link Params})，执行相应的业务逻辑，并返回一个指定类型的{@link Observable}
 */
public interface UseCase<R> {

    /**
     * 执行用例，使用给定的参数{@link Params}，执行业务逻辑，返回{@link Observable}
     *
     * @param params 参数
     * @return {@link Observable}
     */
    Observable<R> execute(Params params);

}
