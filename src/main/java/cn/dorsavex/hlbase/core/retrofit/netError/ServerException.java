package cn.dorsavex.hlbase.core.retrofit.netError;

/**
 * The server (or a remote service) answered, but with a failure code. NetSubscriber turns it into
 * an ApiException with the same code and message.
 */
public class ServerException extends RuntimeException {

    private final String code;

    public ServerException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
