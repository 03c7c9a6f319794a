/*
 * Maps any error from a request stream onto a BaseException carrying an error code and a
 * user-facing message. Subscribers then deal with a single exception type.
 */
package cn.dorsavex.platform.library.base.api.response;

import android.net.ParseException;

import cn.dorsavex.platform.library.base.api.response.exception.BaseException;
import cn.dorsavex.platform.library.base.api.response.exception.ERROR;
import cn.dorsavex.platform.library.util.util.LogUtils;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

class ExceptionHandler {

    static BaseException handleException(Throwable e) {
        // Every error is logged, including ones that are already BaseException.
        LogUtils.e(e.toString());
        if (e instanceof BaseException) {
            // An existing BaseException passes through unchanged and keeps its own code and
            // message.
            return (BaseException) e;
        } else if (e instanceof HttpException) {
            return new BaseException(ERROR.HTTP_ERROR, "网络请求错误");
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Gson, org.json and Android parse failures all map to the same parse code.
            return new BaseException(ERROR.PARSE_ERROR, "数据解析错误");
        } else if (e instanceof ConnectException) {
            return new BaseException(ERROR.NETWORK_ERROR, "请检查网络连接是否正常");
        } else if (e instanceof UnknownHostException
                || e instanceof SocketTimeoutException
                || e instanceof NoRouteToHostException) {
            // Host lookup, timeout and routing failures share the network code and text used for
            // connect failures.
            return new BaseException(ERROR.NETWORK_ERROR, "请检查网络连接是否正常");
        } else if (e instanceof IllegalArgumentException) {
            return new BaseException(ERROR.PARAM_ERROR, "参数错误");
        } else {
            // Any other error keeps its own message, which may be null.
            return new BaseException(ERROR.UNKNOWN, e.getMessage());
        }
    }
}
