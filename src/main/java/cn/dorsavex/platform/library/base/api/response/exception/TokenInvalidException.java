/*
 * A BaseException with the fixed code TOKEN_INVALID; unlike NullDataException it does not extend
 * ApiException.
 */
package cn.dorsavex.platform.library.base.api.response.exception;

/**
 * Token 失效异常
 */
public class TokenInvalidException extends BaseException {
    public TokenInvalidException() {
        this("Token失效");
    }

    public TokenInvalidException(String message) {
        super(ERROR.TOKEN_INVALID, message);
    }
}
