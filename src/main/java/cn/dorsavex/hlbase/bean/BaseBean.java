package cn.dorsavex.hlbase.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of every reply of the app's own API (the Retrofit interfaces declare
 * {@code Observable<BaseBean<T>>}; RxUtils.transformerHelper unwraps it).
 * <p>
 * JSON: {@code {"code": "0000", "msg": "...", "data": <T>}}. The names "retCode", "retMsg" and
 * "retData" (the platform module's BaseResponse) are read as well. "0000" is success; "9302" means
 * the token is no longer valid (the account signed in elsewhere) and sends the app to login.
 */
public class BaseBean<T> implements Serializable {

    /** Success code. */
    public static final String CODE_SUCCESS = "0000";

    @SerializedName(value = "code", alternate = {"retCode"})
    private String code;

    @SerializedName(value = "msg", alternate = {"retMsg", "message"})
    private String msg;

    @SerializedName(value = "data", alternate = {"retData"})
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseBean{code='" + code + "', msg='" + msg + "', data=" + data + '}';
    }
}
