/*
 * Callbacks through which SingSoundUtil passes engine events on: readiness, volume, result JSON
 * with score and WAV path, and end results.
 */
package cn.tortetro.xs;

import com.constraint.ResultBody;

import org.json.JSONObject;

public interface SingSoundListener {
    //准备就绪
    void onReady();

    //返回json数据
    void onResult(JSONObject json);

    //返回结果
    void onResult(long score,String wavePath,JSONObject json);

    //音量
    void volume(int volume);

    //结束回调
    void onEndCallback(ResultBody body);

    //返回录音数据
    void onRecordingBuffer(byte[] buffer,int len);
}
