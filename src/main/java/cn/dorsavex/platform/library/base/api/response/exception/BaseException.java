/*
 * The root exception type: a string error code stored beside the message that RuntimeException
 * keeps, each with its own getter.
 */
package cn.dorsavex.platform.library.base.api.response.exception;

public class BaseException extends RuntimeException {

    private String errorCode;

    public BaseException(String errorCode, String errorMessage) {
        // The message goes to RuntimeException, so getMessage returns it.
        super(errorMessage);
        // The code is stored only here; getMessage does not include it.
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "BaseException{" +
                "errorCode=" + getErrorCode() +
                ", errorMessage=" + getMessage() +
                '}';
    }

}
