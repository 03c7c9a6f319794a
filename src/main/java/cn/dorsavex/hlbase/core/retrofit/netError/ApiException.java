package cn.dorsavex.hlbase.core.retrofit.netError;

/**
 * Error handed to the app's views: a code (the server's envelope code, or 1000 unknown, 1001
 * parse, 1002 network, 1003 HTTP, 1004 argument) and a message to show.
 */
public class ApiException extends RuntimeException {

    private final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ApiException{code=" + code + ", message=" + getMessage() + '}';
    }
}
