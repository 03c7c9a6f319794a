/*
 * Turns web-view calls, push-service broadcasts and OkHttp traffic into LogCollectBean records and
 * hands each one to the matching method on the BcDc singleton. Each logging method fills a content
 * bean, wraps it with the current yyyy-MM-dd HH:mm:ss time and submits it. It swallows an
 * IllegalStateException thrown by that submission, so that exception does not reach the caller.
 * The HTTP path also uses the singleton's Gson instance to decide whether a JSON response is
 * recorded. The two nested classes are the Gson targets for that check and for push payloads.
 */
package com.dorsavex.bcdc.v1;

import android.content.Intent;
import android.text.TextUtils;

import com.dorsavex.bcdc.v1.bean.LogCollectBean;
import com.dorsavex.bcdc.v1.bean.LogH5;
import com.dorsavex.bcdc.v1.bean.LogH5Error;
import com.dorsavex.bcdc.v1.bean.LogMpush;
import com.dorsavex.bcdc.v1.bean.LogNet;
import com.dorsavex.bcdc.v1.bean.LogNetReq;
import com.dorsavex.bcdc.v1.bean.LogNetRes;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class LogHelper {

    /**
     * Returns a new client built from the given one's configuration with the logging interceptor
     * added; the passed client is left unchanged and null yields null. Traffic is logged only
     * through the returned client.
     */
    public static OkHttpClient addHttpInterceptor(OkHttpClient client) {
        if (client != null) {
            return client.newBuilder().addInterceptor(new BcDcHttpInterceptor()).build();
        }
        return null;
    }


    /**
     * Records a web page calling into native code; a blank view name or method name is stored as
     * "UNKNOWN" so the record is still sent.
     */
    public static void h5CallAndroidDelegate(String viewName, String jsMethodStr) {
        if (BcDcUtils.isNullOrEmpty(viewName)) viewName = "UNKNOWN";
        if (BcDcUtils.isNullOrEmpty(jsMethodStr)) jsMethodStr = "UNKNOWN";
        LogCollectBean<LogH5> bean = new LogCollectBean<>();
        bean.setTimestamp(BcDcUtils.getNowYMDHMSTime());
        LogH5 logH5 = new LogH5();
        logH5.setH5CallAndroidFunc(jsMethodStr);
        logH5.setViewClassName(viewName);
        bean.setContent(logH5);
        try {
            BcDc.getSingleton().h5Log(bean);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps one push-service broadcast to one LogMpush record. The text starts as the raw intent
     * action, so an unrecognised action is still logged under that action, while known actions
     * replace it with a summary. A null intent, the handshake action, or a received-message
     * broadcast with a missing or empty payload produces no record.
     */
    public static void mpushLogDelegate(Intent intent) {
        if (intent == null) {
            return;
        }
        LogCollectBean<LogMpush> bean = new LogCollectBean<>();
        bean.setTimestamp(BcDcUtils.getNowYMDHMSTime());
        LogMpush logMpush = new LogMpush();
        logMpush.setStateChangeInfo(intent.getAction());
        bean.setContent(logMpush);
        // For a received message the push_message extra holds UTF-8 JSON, and only its content
        // field is copied. If parsing yields null, the record keeps the raw action as its text.
        if ("com.mpush.MESSAGE_RECEIVED".equals(intent.getAction())) {
            byte[] bytes = intent.getByteArrayExtra("push_message");
            if (bytes == null) return;
            String jsonStr = new String(bytes, Charset.forName("UTF-8"));
            if (TextUtils.isEmpty(jsonStr)) return;
            MPushMsgBean msgBean;
            try {
                msgBean = BcDc.getSingleton().gson.fromJson(jsonStr, MPushMsgBean.class);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return;
            }
            if (msgBean != null) {
                LogMpush.BusinessPushBean businessPushBean = new LogMpush.BusinessPushBean();
                logMpush.setStateChangeInfo("收到Mpush消息");
                businessPushBean.setMessage(msgBean.getContent());
                logMpush.setBusinessPush(businessPushBean);
            }
        } else if ("com.mpush.KICK_USER".equals(intent.getAction())) {
            logMpush.setStateChangeInfo("收到Mpush消息");
        } else if ("com.mpush.BIND_USER".equals(intent.getAction())) {
            String userId = intent.getStringExtra("user_id");
            // A missing bind_ret extra defaults to false and is reported as a failure; a null user
            // id appears as "userId=null" in the text.
            boolean success = intent.getBooleanExtra("bind_ret", false);
            logMpush.setStateChangeInfo("绑定用户:userId=" + userId +
                    (success ? "成功" : "失败"));
        } else if ("com.mpush.UNBIND_USER".equals(intent.getAction())) {
            boolean success = intent.getBooleanExtra("bind_ret", false);
            logMpush.setStateChangeInfo("解绑用户:" +
                    (success ? "成功" : "失败"));
        } else if ("com.mpush.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            boolean connect = intent.getBooleanExtra("connect_state", false);
            logMpush.setStateChangeInfo(connect ? "MPUSH连接建立成功" : "MPUSH连接断开");
        } else if ("com.mpush.HANDSHAKE_OK".equals(intent.getAction())) {
            return;
        }
        try {
            BcDc.getSingleton().mpushLog(bean);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records native code loading a URL into a page; the URL fills both the called-function field
     * and the URL field.
     */
    public static void androidCallH5Delegate(String viewName, String url) {
        if (BcDcUtils.isNullOrEmpty(viewName)) viewName = "UNKNOWN";
        if (BcDcUtils.isNullOrEmpty(url)) url = "UNKNOWN";
        LogCollectBean<LogH5> bean = new LogCollectBean<>();
        bean.setTimestamp(BcDcUtils.getNowYMDHMSTime());
        LogH5 logH5 = new LogH5();
        logH5.setAndroidCallH5Func(url);
        logH5.setUrl(url);
        logH5.setViewClassName(viewName);
        bean.setContent(logH5);
        try {
            BcDc.getSingleton().h5Log(bean);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks a failed load by appending a fixed suffix to the URL, for example "UNKNOWN[加载失败]" when
     * no URL was given.
     */
    public static void androidCallH5ReceiveErrorDelegate(String viewName, String url) {
        if (BcDcUtils.isNullOrEmpty(viewName)) viewName = "UNKNOWN";
        if (BcDcUtils.isNullOrEmpty(url)) url = "UNKNOWN";
        LogCollectBean<LogH5> bean = new LogCollectBean<>();
        bean.setTimestamp(BcDcUtils.getNowYMDHMSTime());
        LogH5 logH5 = new LogH5();
        logH5.setUrl(url + "[加载失败]");
        logH5.setViewClassName(viewName);
        bean.setContent(logH5);
        try {
            BcDc.getSingleton().h5Log(bean);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a script error reported by a web page.
     *
     * @param node page url
     * @param code error message
     */
    public static void h5ErrorDelegate(String node, String code) {
        // Without a page URL nothing is logged; a null message is still sent as it is.
        if (BcDcUtils.isNullOrEmpty(node)) return;
        LogCollectBean<LogH5Error> bean = new LogCollectBean<>();
        bean.setTimestamp(BcDcUtils.getNowYMDHMSTime());
        LogH5Error logH5Error = new LogH5Error();
        logH5Error.setUrl(node);
        logH5Error.setMessage(code);
        bean.setContent(logH5Error);
        try {
            BcDc.getSingleton().h5ErrorLog(bean);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the method, URL, headers and any JSON request body, then proceeds with the call and
     * returns its response unchanged. A null chain returns null without proceeding.
     */
    public static Response httpLogDelegate(Interceptor.Chain chain) throws IOException {
        if (chain == null) return null;
        Request request = chain.request();
        LogCollectBean<LogNet> bean = new LogCollectBean<>();
        bean.setTimestamp(BcDcUtils.getNowYMDHMSTime());
        LogNet logNet = new LogNet();
        LogNetReq logReq = new LogNetReq();
        logReq.setMethod(request.method());
        logReq.setUri(request.url().toString());
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            MediaType requestType = requestBody.contentType();
            // Only bodies whose content type contains application/json are copied, by writing them
            // into a separate Buffer and reading that as UTF-8. Form and multipart bodies are
            // never captured, and a failure here drops only the body from the record.
            if (requestType != null && requestType.toString().contains("application/json")) {
                Buffer buffer = new Buffer();
                try {
                    requestBody.writeTo(buffer);
                    logReq.setBody(buffer.readString(Charset.forName("UTF-8")));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Headers headers = request.headers();
        Map<String, String> headersMap = new HashMap<>();
        // Headers are flattened into a HashMap, so a repeated name keeps only its last value; two
        // Cookie headers, for example, leave just the second one.
        for (int i = 0, size = headers.size(); i < size; i++) {
            headersMap.put(headers.name(i), headers.value(i));
        }
        logReq.setHeaders(headersMap);
        logNet.setRequest(logReq);
        Response r;
        try {
            // On a network failure the exception text is logged as the response body and the
            // exception is rethrown, so the caller still sees the failure. A submission error on
            // this path is ignored without printing.
            r = chain.proceed(request);
        } catch (IOException e) {
            e.printStackTrace();
            LogNetRes logRes = new LogNetRes();
            String errStr = e.toString();
            logRes.setBody(errStr);
            logNet.setResponse(logRes);
            bean.setContent(logNet);
            try {
                BcDc.getSingleton().httpLog(bean);
            } catch (IllegalStateException e2) {

            }
            throw e;
        }

        ResponseBody responseBody = r.body();
        if (responseBody != null) {
            try {
                MediaType responseType = responseBody.contentType();
                if (responseType != null && responseType.toString()
                        .contains("application/json")) {
                    BufferedSource source = responseBody.source();
                    // Asks the source to buffer the entire body before the copy below is read.
                    source.request(Long.MAX_VALUE);
                    Buffer responseBuffer = source.buffer();
                    // Read a copy so the body stays available to the caller
                    String responseBody1 = responseBuffer.clone().readString(Charset.forName("UTF-8"));

                    BaseResponse baseResponse = null;
                    try {
                        baseResponse = BcDc.getSingleton().gson.fromJson(responseBody1, BaseResponse.class);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                    // A JSON response is attached only when it fails to parse or its retCode is
                    // not "0000". For example, "0000" leaves a request-only record, while "1001"
                    // or an unparseable body adds the status code, body and headers.
                    if (baseResponse == null || !"0000".equals(baseResponse.retCode)) {
                        LogNetRes logRes = new LogNetRes();
                        logRes.setBody(responseBody1);
                        logRes.setStatusCode(String.valueOf(r.code()));
                        Headers resHeaders = r.headers();
                        Map<String, String> resHeadersMap = new HashMap<>();
                        for (int i = 0, size = resHeaders.size(); i < size; i++) {
                            resHeadersMap.put(resHeaders.name(i), resHeaders.value(i));
                        }
                        logRes.setHeaders(resHeadersMap);
                        logNet.setResponse(logRes);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached for every completed call, whether or not a response part was attached.
        bean.setContent(logNet);
        try {
            BcDc.getSingleton().httpLog(bean);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return r;
    }

    /**
     * Gson target for the response envelope; only retCode is consulted, and the enclosing class
     * reads it directly as a field.
     */
    final class BaseResponse {
        private String retMsg;

        private Object retData;

        private String retCode;

        private String retGold;

        public String getRetMsg() {
            return retMsg;
        }

        public void setRetMsg(String retMsg) {
            this.retMsg = retMsg;
        }

        public Object getRetData() {
            return retData;
        }

        public void setRetData(Object retData) {
            this.retData = retData;
        }

        public String getRetCode() {
            return retCode;
        }

        public void setRetCode(String retCode) {
            this.retCode = retCode;
        }

        public String getRetGold() {
            return retGold;
        }

        public void setRetGold(String retGold) {
            this.retGold = retGold;
        }

        @Override
        public String toString() {
            return "BaseResponse{" +
                    "retMsg='" + retMsg + '\'' +
                    ", retData=" + retData +
                    ", retCode=" + retCode +
                    ", retGold=" + retGold +
                    '}';
        }
    }

    /**
     * Gson target for a push payload's JSON; mpushLogDelegate reads only content. Setters return
     * this so calls can be chained.
     */
    private final class MPushMsgBean {
        private String msgId;
        private Integer nid;
        private String ticker;
        private String title;
        private String content;
        private Integer number;
        private Byte flags;
        private String largeIcon;

        private JSONObject extras;

        public Integer getNid() {
            return nid;
        }

        public String getMsgId() {
            return msgId;
        }

        public String getTicker() {
            return ticker;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public Integer getNumber() {
            return number;
        }

        public Byte getFlags() {
            return flags;
        }

        public String getLargeIcon() {
            return largeIcon;
        }

        public MPushMsgBean setMsgId(String msgId) {
            this.msgId = msgId;
            return this;
        }

        public MPushMsgBean setTitle(String title) {
            this.title = title;
            return this;
        }

        public MPushMsgBean setContent(String content) {
            this.content = content;
            return this;
        }

        public MPushMsgBean setNid(Integer nid) {
            this.nid = nid;
            return this;
        }

        public MPushMsgBean setFlags(Byte flags) {
            this.flags = flags;
            return this;
        }

        public MPushMsgBean setLargeIcon(String largeIcon) {
            this.largeIcon = largeIcon;
            return this;
        }

        public MPushMsgBean setTicker(String ticker) {
            this.ticker = ticker;
            return this;
        }

        public MPushMsgBean setNumber(Integer number) {
            this.number = number;
            return this;
        }

        public JSONObject getExtras() {
            return extras;
        }

        public MPushMsgBean setExtras(JSONObject extras) {
            this.extras = extras;
            return this;
        }
    }
}
