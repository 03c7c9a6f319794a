// Stand-in for the CC video SDK's player (the SDK can't be had here): a MediaPlayer that is given
// a CC video id, asks the video service for the id's stream
// address and plays that. The service is the API server stand-in's "ccapi/video/playinfo", at the
// host of the setting "bokecc.host", else "api.host" (a system property, or the environment
// variable BOKECC_HOST / API_HOST). No DRM: the address is played as it is.
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class DWMediaPlayer extends MediaPlayer {

    /** The what of an error whose extra tells why the id could not be resolved. */
    public static final int MEDIA_ERROR_PLAY_INFO = -10000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String videoId;
    private Context context;
    private OnErrorListener errorListener;
    private String title;
    private String errorMessage;

    public void setVideoPlayInfo(String videoId, Context context) {
        this.videoId = videoId;
        this.context = context.getApplicationContext();
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
        super.setOnErrorListener(listener);
    }

    /** The title the service gives the video, once resolved. */
    public String getTitle() {
        return title;
    }

    /** Why the id could not be played, after an error of {@link #MEDIA_ERROR_PLAY_INFO}. */
    public String getErrorMessage() {
        return errorMessage;
    }

    /** Resolves the video id on a worker thread, then prepares its stream. */
    @Override
    public void prepareAsync() {
        new Thread(() -> {
            try {
                JSONObject answer = new JSONObject(get(host() + "ccapi/video/playinfo?videoid="
                        + URLEncoder.encode(videoId, "UTF-8")));
                if (!"0000".equals(answer.optString("code"))) throw new Exception(answer.optString("msg"));
                JSONObject info = answer.getJSONObject("data");
                String url = info.getString("url");
                main.post(() -> {
                    try {
                        title = info.optString("title");
                        setDataSource(context, Uri.parse(url));
                        DWMediaPlayer.super.prepareAsync();
                    } catch (Exception e) {
                        fail(e.getMessage());
                    }
                });
            } catch (Exception e) {
                main.post(() -> fail(e.getMessage()));
            }
        }, "DWMediaPlayer").start();
    }

    private void fail(String message) {
        errorMessage = message;
        if (errorListener != null) errorListener.onError(this, MEDIA_ERROR_PLAY_INFO, 0);
    }

    private static String host() {
        String host = setting("bokecc.host");
        if (host == null) host = setting("api.host");
        if (host == null) host = "http://localhost/";
        if (!host.contains("://")) host = "http://" + host;
        return host.endsWith("/") ? host : host + "/";
    }

    private static String setting(String key) {
        String value = System.getProperty(key);
        if (value == null || value.isEmpty()) value = System.getenv(key.replace('.', '_').toUpperCase());
        return value == null || value.isEmpty() ? null : value;
    }

    private static String get(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
