/*
 * An ApiException whose code is always NULL_DATA; only the message can vary.
 */
package cn.dorsavex.platform.library.base.api.response.exception;

/**
 * 返回数据为null
 */
public class NullDataException extends ApiException {

    public NullDataException() {
        // Delegates to the one-argument constructor with a fixed default message.
        this("retData is null");
    }

    public NullDataException(String errorMessage) {
        super(ERROR.NULL_DATA, errorMessage);
    }

}
