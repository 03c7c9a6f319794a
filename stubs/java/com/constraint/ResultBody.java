// Stand-in for the speech-evaluation SDK's ResultBody: how an evaluation ended.
package com.constraint;

public class ResultBody {
    private final int code;
    private final String message;

    public ResultBody(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** 0 when the evaluation finished, otherwise an error code. */
    public int getCode() {
        return code;
    }

    /** "success" when the evaluation finished, otherwise the error. */
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ResultBody{code=" + code + ", message='" + message + "'}";
    }
}
