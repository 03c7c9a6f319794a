package cn.dorsavex.platform.library.base.architecture.clean.data.net;

import cn.dorsavex.platform.library.base.api.response.BaseResponse;
import cn.dorsavex.platform.library.base.api.response.exception.BaseException;

/**
 * 错误处理接口，具体处理在实现类中
 */
public interface ErrorHandler {

    /**
     * 检查{@link BaseResponse},如果有错误直接抛出
     */
    void checkResponse(BaseResponse<?> response) throws Exception;

    /**
     * 对抛出的异常进行拦截处理并返回{@link BaseException}
     */
    BaseException handleException(Throwable e);

}
