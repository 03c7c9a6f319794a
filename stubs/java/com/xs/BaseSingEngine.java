// Stand-in for the speech-evaluation SDK's engine base class: the callback types.
package com.xs;

import org.json.JSONObject;

public abstract class BaseSingEngine {

    public interface ResultListener {
        /** Recording has started. */
        void onBegin();

        /** The evaluation result. */
        void onResult(JSONObject result);

        /** The engine failed: errorId and description. */
        void onEnd(int errorId, String error);

        /** Input level, 0-100, for each recorded buffer unless disabled. */
        void onUpdateVolume(int volume);

        void onFrontVadTimeOut();

        void onBackVadTimeOut();

        /** Each recorded PCM buffer (16 kHz, mono, 16 bit little-endian). */
        void onRecordingBuffer(byte[] buffer, int length);

        void onRecordLengthOut();

        /** The engine has been created and can evaluate. */
        void onReady();

        void onPlayCompeleted();

        /** Recording has stopped and the WAV file is complete. */
        void onRecordStop();
    }

    public interface AudioErrorCallback {
        void onAudioError(int code);
    }
}
