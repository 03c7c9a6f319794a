// Stand-in for the speech-evaluation SDK's SingEngine. Plain stand-in for a speech-scoring engine:
// it records for real (android.media.AudioRecord, 16 kHz mono 16-bit PCM) into a WAV file, and on
// stop() scores the recording locally against the reference text with ReadingScorer (speech
// activity, loudness and pace measured from the audio; no speech recognition), then reports the
// result in the engine's JSON shape.
package com.xs;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.constraint.AudioTypeEnum;
import com.constraint.CoreProvideTypeEnum;
import com.constraint.ResultBody;
import com.xs.impl.OnEndCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class SingEngine extends BaseSingEngine {
    public static final int SAMPLE_RATE = 16000;
    public static final int ERROR_NOT_CREATED = 60001;
    public static final int ERROR_NO_START_CONFIG = 60002;
    public static final int ERROR_AUDIO = 60003;

    private final Context context;
    private ResultListener listener;
    private OnEndCallback onEndCallback;
    private AudioErrorCallback audioErrorCallback;
    private AudioTypeEnum audioType = AudioTypeEnum.WAV;
    private CoreProvideTypeEnum serverType = CoreProvideTypeEnum.CLOUD;
    private long logLevel;
    private boolean volumeEnabled = true;
    private JSONObject newCfg;
    private JSONObject startCfg;
    private boolean created;
    private volatile Recording recording;
    private volatile String wavPath = "";

    private SingEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SingEngine newInstance(Context context) {
        return new SingEngine(context);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void setOnEndCallback(OnEndCallback onEndCallback) {
        this.onEndCallback = onEndCallback;
    }

    public void setAudioErrorCallback(AudioErrorCallback audioErrorCallback) {
        this.audioErrorCallback = audioErrorCallback;
    }

    public void setAudioType(AudioTypeEnum audioType) {
        this.audioType = audioType;
    }

    public void setServerType(CoreProvideTypeEnum serverType) {
        this.serverType = serverType;
    }

    public void setLogLevel(long logLevel) {
        this.logLevel = logLevel;
    }

    /** No onUpdateVolume calls from now on. */
    public void disableVolume() {
        volumeEnabled = false;
    }

    public JSONObject buildInitJson(String appKey, String secretKey) throws JSONException {
        JSONObject cfg = new JSONObject();
        cfg.put("appKey", appKey);
        cfg.put("secretKey", secretKey);
        cfg.put("provideType", serverType.name().toLowerCase());
        cfg.put("logLevel", logLevel);
        return cfg;
    }

    public void setNewCfg(JSONObject cfg) {
        this.newCfg = cfg;
    }

    /** Creates the engine from the init config; onReady follows, or onEnd if the config lacks keys. */
    public void createEngine() {
        String appKey = newCfg == null ? "" : newCfg.optString("appKey");
        String secretKey = newCfg == null ? "" : newCfg.optString("secretKey");
        if (appKey.isEmpty() || secretKey.isEmpty()) {
            if (listener != null) listener.onEnd(ERROR_NOT_CREATED, "init config has no appKey/secretKey");
            return;
        }
        created = true;
        if (listener != null) listener.onReady();
    }

    public JSONObject buildStartJson(String userId, JSONObject request) throws JSONException {
        JSONObject app = new JSONObject();
        app.put("userId", userId);
        app.put("applicationId", newCfg == null ? "" : newCfg.optString("appKey"));
        JSONObject audio = new JSONObject();
        audio.put("audioType", audioType.name().toLowerCase());
        audio.put("sampleRate", SAMPLE_RATE);
        audio.put("channel", 1);
        audio.put("sampleBytes", 2);
        JSONObject cfg = new JSONObject();
        cfg.put("coreProvideType", serverType.name().toLowerCase());
        cfg.put("app", app);
        cfg.put("audio", audio);
        cfg.put("request", request);
        return cfg;
    }

    public void setStartCfg(JSONObject cfg) {
        this.startCfg = cfg;
    }

    /** Starts recording for the start config; a recording still running is cancelled first. */
    public void start() {
        if (!created) {
            fail(ERROR_NOT_CREATED, "engine not created");
            return;
        }
        JSONObject request = startCfg == null ? null : startCfg.optJSONObject("request");
        if (request == null || request.optString("coreType").isEmpty()) {
            fail(ERROR_NO_START_CONFIG, "no start config with a coreType");
            return;
        }
        cancel();
        File dir = new File(context.getFilesDir(), "singsound");
        dir.mkdirs();
        String tokenId = UUID.randomUUID().toString().replace("-", "");
        Recording r = new Recording(startCfg, tokenId, new File(dir, tokenId + ".wav"));
        wavPath = r.wav.getAbsolutePath();
        recording = r;
        new Thread(r, "SingEngine-record").start();
    }

    /** Ends recording; the result follows in onResult, then OnEndCallback with "success". */
    public void stop() {
        Recording r = recording;
        if (r != null) {
            r.stopRequested = true;
        }
    }

    /** Ends recording without a result. */
    public void cancel() {
        Recording r = recording;
        if (r != null) {
            r.cancelled = true;
            r.stopRequested = true;
            recording = null;
        }
    }

    /** The WAV file of the latest recording. */
    public String getWavPath() {
        return wavPath;
    }

    private void fail(int code, String message) {
        if (listener != null) listener.onEnd(code, message);
        if (onEndCallback != null) onEndCallback.onEnd(new ResultBody(code, message));
    }

    private class Recording implements Runnable {
        final JSONObject cfg;
        final String tokenId;
        final File wav;
        volatile boolean stopRequested;
        volatile boolean cancelled;

        Recording(JSONObject cfg, String tokenId, File wav) {
            this.cfg = cfg;
            this.tokenId = tokenId;
            this.wav = wav;
        }

        @Override
        public void run() {
            int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            int bufferSize = Math.max(minBuffer, SAMPLE_RATE / 10 * 2);
            AudioRecord recorder;
            try {
                recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            } catch (RuntimeException e) {
                audioFailed(AudioRecord.ERROR, "cannot open the microphone: " + e);
                return;
            }
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            try (RandomAccessFile out = new RandomAccessFile(wav, "rw")) {
                if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                    audioFailed(recorder.getState(), "microphone not initialised");
                    return;
                }
                recorder.startRecording();
                if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    audioFailed(AudioRecord.ERROR_INVALID_OPERATION, "microphone did not start");
                    return;
                }
                out.setLength(0);
                out.write(new byte[44]);
                if (listener != null) listener.onBegin();
                byte[] buffer = new byte[bufferSize];
                long started = System.nanoTime();
                while (!stopRequested) {
                    int n = recorder.read(buffer, 0, buffer.length);
                    if (n < 0) {
                        audioFailed(n, "microphone read failed");
                        return;
                    }
                    if (n == 0) continue;
                    out.write(buffer, 0, n);
                    pcm.write(buffer, 0, n);
                    // a microphone delivers its samples in real time, also where the read doesn't wait for them
                    long ahead = pcm.size() * 1000L / (SAMPLE_RATE * 2) - (System.nanoTime() - started) / 1_000_000L;
                    if (ahead > 0) {
                        try {
                            Thread.sleep(ahead);
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                    if (listener != null) {
                        if (volumeEnabled) listener.onUpdateVolume(ReadingScorer.volumeOf(buffer, n));
                        listener.onRecordingBuffer(buffer, n);
                    }
                }
                recorder.stop();
                writeWavHeader(out, pcm.size());
            } catch (IOException e) {
                audioFailed(ERROR_AUDIO, "cannot write " + wav + ": " + e.getMessage());
                return;
            } finally {
                recorder.release();
            }
            if (cancelled) {
                return;
            }
            if (recording == this) {
                recording = null;
            }
            if (listener != null) listener.onRecordStop();
            try {
                JSONObject result = ReadingScorer.evaluate(cfg, tokenId, wav.getAbsolutePath(), pcm.toByteArray(), SAMPLE_RATE);
                if (listener != null) listener.onResult(result);
                if (onEndCallback != null) onEndCallback.onEnd(new ResultBody(0, "success"));
            } catch (JSONException e) {
                fail(ERROR_NO_START_CONFIG, "cannot build the result: " + e.getMessage());
            }
        }

        private void audioFailed(int code, String message) {
            if (recording == this) {
                recording = null;
            }
            if (cancelled) {
                return;
            }
            if (audioErrorCallback != null) audioErrorCallback.onAudioError(code);
            fail(ERROR_AUDIO, message);
        }
    }

    private static void writeWavHeader(RandomAccessFile out, int dataLength) throws IOException {
        int byteRate = SAMPLE_RATE * 2;
        out.seek(0);
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes(36 + dataLength));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(SAMPLE_RATE));
        out.writeInt(Integer.reverseBytes(byteRate));
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes(dataLength));
    }
}
