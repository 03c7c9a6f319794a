/*
 * Gson-mapped envelope of a server reply: a message, a payload of type T and a code string. The
 * transformers read the code to choose between success, token failure and API error.
 */
package cn.dorsavex.platform.library.base.api.response;

import cn.dorsavex.platform.library.base.NoObfuscation;
import cn.dorsavex.platform.library.base.api.response.exception.ERROR;

import com.google.gson.annotations.SerializedName;

/**
 * 网络请求基础响应数据封装。
 */
public class BaseResponse<T> implements NoObfuscation {

    /**
     * Each field takes either its main JSON key or the shorter alternate, so both reply shapes map
     * onto one object.
     */
    @SerializedName(value = "retMsg", alternate = "msg")
    private String retMsg;

    @SerializedName(value = "retData", alternate = "data")
    private T retData;

    // 错误码；"0000" 表示成功
    @SerializedName(value = "retCode", alternate = "code")
    private String retCode;

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public T getRetData() {
        return retData;
    }

    public void setRetData(T retData) {
        this.retData = retData;
    }

    public String getRetCode() {
        return retCode;
    }

    // token失效标识：9302、1203
    public boolean isTokenInvalid() {
        // The constants come first in equals, so a null retCode just gives false.
        return ERROR.TOKEN_INVALID.equals(retCode) || ERROR.TOKEN_INVALID_PRIMARY.equals(retCode);
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "retMsg='" + retMsg + '\'' +
                ", retData=" + retData +
                ", retCode='" + retCode + '\'' +
                '}';
    }

    /**
     * Wraps the payload, even when it is null, so RxJava, which rejects null items, can still emit
     * a result.
     */
    public Optional<T> transform() {
        return new Optional<>(retData);
    }

}
