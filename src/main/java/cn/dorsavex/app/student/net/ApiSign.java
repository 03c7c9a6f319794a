package cn.dorsavex.app.student.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.comkey.AppKey;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Common request headers and their signature, sent with every call of the app's services.
 * <p>
 * Headers: uuid (the device/session id of MyApplication.getUUID()), appType ("21", the student
 * app), appVersion (version name), versionCode, channel (HostConfig.CHANNEL), platform
 * ("android"), osVersion, deviceModel, timestamp (ms since the epoch), nonce (random, one per
 * request) and sign. sign is the lower-case MD5 hex of all other headers as "name=value" pairs,
 * sorted by name and joined with "&", e.g. "appType=21&appVersion=1.0&channel=none&...". Values
 * are printable ASCII; other characters are sent as "_".
 * <p>
 * The services extend this class: each endpoint calls addHeadParams() and hands headerMap to its
 * Retrofit method.
 */
public class ApiSign {

    public static final String HEADER_UUID = "uuid";
    public static final String HEADER_APP_TYPE = "appType";
    public static final String HEADER_APP_VERSION = "appVersion";
    public static final String HEADER_VERSION_CODE = "versionCode";
    public static final String HEADER_CHANNEL = "channel";
    public static final String HEADER_PLATFORM = "platform";
    public static final String HEADER_OS_VERSION = "osVersion";
    public static final String HEADER_DEVICE_MODEL = "deviceModel";
    public static final String HEADER_TIMESTAMP = "timestamp";
    public static final String HEADER_NONCE = "nonce";
    public static final String HEADER_SIGN = "sign";

    /**
     * Headers of the next request; replaced by a fresh map on every addHeadParams().
     */
    protected Map<String, String> headerMap = new HashMap<>();

    /**
     * Builds the signed headers for the request that is about to be made.
     */
    protected void addHeadParams() {
        headerMap = provideCommonHttpHeaders();
    }

    /**
     * A new map of the common headers, signed, for one request.
     */
    public static Map<String, String> provideCommonHttpHeaders() {
        Map<String, String> params = new TreeMap<>();
        Context context = MyApplication.getInstance();
        String versionName = "";
        String versionCode = "";
        if (context != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = info.versionName == null ? "" : info.versionName;
                versionCode = String.valueOf(info.versionCode);
            } catch (Exception e) {
                // the package is always known to the system; keep the empty values otherwise
            }
        }
        params.put(HEADER_UUID, context == null ? "" : MyApplication.getUUID());
        params.put(HEADER_APP_TYPE, AppKey.APP_TYPE_UPDATE);
        params.put(HEADER_APP_VERSION, versionName);
        params.put(HEADER_VERSION_CODE, versionCode);
        params.put(HEADER_CHANNEL, HostConfig.CHANNEL == null ? "" : HostConfig.CHANNEL);
        params.put(HEADER_PLATFORM, "android");
        params.put(HEADER_OS_VERSION, Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE);
        params.put(HEADER_DEVICE_MODEL, Build.MODEL == null ? "" : Build.MODEL);
        params.put(HEADER_TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        params.put(HEADER_NONCE, UUID.randomUUID().toString().replace("-", ""));

        for (Map.Entry<String, String> e : params.entrySet()) {
            e.setValue(headerSafe(e.getValue()));
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        Map<String, String> headers = new HashMap<>(params);
        headers.put(HEADER_SIGN, md5Hex(sb.toString()));
        return headers;
    }

    /**
     * HTTP header values must be printable ASCII: any other character (e.g. in a device model
     * name) becomes "_".
     */
    private static String headerSafe(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            sb.append(c >= 0x20 && c < 0x7f ? c : '_');
        }
        return sb.toString();
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The common headers as one JSON object, for the "common-param" header of raw uploads.
     */
    public static String getCommonHttpHeadersParamJsonStr() {
        return new Gson().toJson(provideCommonHttpHeaders());
    }
}
