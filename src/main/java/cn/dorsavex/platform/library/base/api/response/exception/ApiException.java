/*
 * An unchecked exception for API failures that carries a string error code next to its message,
 * and prints both from toString.
 */
package cn.dorsavex.platform.library.base.api.response.exception;

/**
 * 业务异常。根据保存的错误信息为用户显示错误
 */
public class ApiException extends BaseException {

    public ApiException(String errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    @Override
    public String toString() {
        // Only the code and message are printed; the cause and stack trace are left out.
        return "ApiException{" +
                "errorCode=" + getErrorCode() +
                ", errorMessage=" + getMessage() +
                '}';
    }

}
