/*
 * Wraps one shared speech-scoring engine behind static state. init keeps the application context
 * and listener, then creates and configures the engine on a background thread. The engine reports
 * back through resultListener, whose onReady sets isInit and notifies both listeners. start builds
 * a start config for one of four core types and starts the engine, stop and cancel end it, and
 * results, volume and end results go to the current SingSoundListener. start, stop and cancel use
 * mEngine directly, so the order is init, wait for onReady, then start, then stop or cancel.
 */
package cn.tortetro.xs;

import android.content.Context;
import android.util.Log;

import com.constraint.AudioTypeEnum;
import com.constraint.CoreProvideTypeEnum;
import com.constraint.ResultBody;
import com.xs.BaseSingEngine;
import com.xs.SingEngine;
import com.xs.impl.OnEndCallback;

import org.json.JSONObject;

public class SingSoundUtil {
    /**
     * Created only in getInstance; all other state is static, so every instance shares it.
     */
    private static SingSoundUtil instance;
    /**
     * Holds the application context rather than the caller's, because this static field lives for
     * the whole process.
     */
    static Context mContext;
    /**
     * Each forwarding callback checks this for null, and cancel clears it, so events after a
     * cancel are dropped.
     */
    static SingSoundListener mSingSoundListener;
    /**
     * Assigned on the creation thread and null until that thread reaches newInstance.
     */
    static SingEngine mEngine;
    static boolean isInit = false;
    /**
     * Set by init before the thread starts; cleared by an exception during creation or by
     * resultListener.onEnd.
     */
    private static boolean isCreating = false;

    /**
     * 词跟读
     */
    public static final String XS_CORE_TYPE_WORD = "en.word.score";
    /**
     * 句跟读
     */
    public static final String XS_CORE_TYPE_SENT = "en.sent.score";
    /**
     * 篇章朗读
     */
    public static final String XS_CORE_TYPE_CHOC = "en.choc.score";

    /**
     * 预测
     */
    public static final String XS_CORE_TYPE_PRED = "en.pred.score";

    /**
     * 中文语文评测
     */
    public static final String XS_CORE_TYPE_PRED_CN = "cn.pred.score";

    /**
     * 句识别
     */
    public static final String XS_CORE_TYPE_SENT_REC = "en.sent.rec";

    /**
     * 短文复述
     */
    public static final String XS_CORE_TYPE_RETELL = "en.retell.score";

    /**
     * 主题作文
     */
    public static final String XS_CORE_TYPE_ALPHA = "en.alpha.score";
    /**
     * 自由交谈
     */
    public static final String XS_CORE_TYPE_PCHA = "en.pcha.score";
    /**
     * 情景交谈
     */
    public static final String XS_CORE_TYPE_PCHE = "en.pche.score";
    /**
     * 图片描述
     */
    public static final String XS_CORE_TYPE_PICT = "en.pict.score";

    /**
     * 交谈
     */
    public static final String XS_CORE_TYPE_PQAN = "en.pqan.score";


    static String TAG = "SingSound";

    static int INIT_STATUS_START = 0;//开始初始化
    public static int INIT_STATUS_SUCCESS = 1;//初始化成功
    static int INIT_STATUS_FAIL = 2;//初始化失败


    //结束回调
    static OnEndCallback onEndCallback = new OnEndCallback() {
        // Logs the end result and passes it on; with no listener set, it is only logged.
        @Override
        public void onEnd(ResultBody resultBody) {
            Log.d(TAG, resultBody.toString());
            if (mSingSoundListener == null) {
                return;
            }
            mSingSoundListener.onEndCallback(resultBody);
        }
    };

    static BaseSingEngine.AudioErrorCallback audioErrorCallback = new BaseSingEngine.AudioErrorCallback() {
        @Override
        public void onAudioError(int i) {
            Log.e(TAG, "录音器设置错误：" + i);
            if (mSingSoundListener == null) {
                return;
            }
        }
    };

    //初始化监听器
    static OnInitListener onInitListener;

    /**
     * 监听
     */
    public static BaseSingEngine.ResultListener resultListener = new BaseSingEngine.ResultListener() {
        @Override
        public void onBegin() {
            Log.d(TAG, "录音开始回调");
        }

        // The score comes from result.overall, or 0 when that is absent. The scored callback runs
        // first, and even if it throws, the catch lets onResult(json) still run; with no listener,
        // both calls are skipped.
        @Override
        public void onResult(JSONObject json) {
            Log.e(TAG, "评测结果回调");
            if (mSingSoundListener == null) {
                return;
            }

            try {
                long score = JsonUtils.getReadScore(json);
                mSingSoundListener.onResult(score,mEngine.getWavPath(), json);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }

            mSingSoundListener.onResult(json);
        }

        @Override
        public void onEnd(int errorId, String error) {
            Log.e(TAG, "Engine init" + errorId + "s:" + error);
            // A failed creation ends here, so a later init call may try again.
            isCreating = false;
        }

        @Override
        public void onUpdateVolume(int volume) {
            Log.d(TAG, "录音音量回调");
            if (mSingSoundListener == null) {
                return;
            }
            mSingSoundListener.volume(volume);
        }

        @Override
        public void onFrontVadTimeOut() {
            Log.d(TAG, "VAD前置超时回调");
        }

        @Override
        public void onBackVadTimeOut() {
            Log.d(TAG, "VAD后置超时回调");
        }

        @Override
        public void onRecordingBuffer(byte[] buffer, int len) {
            Log.d(TAG, "录音数据回调" + String.valueOf(len));
        }

        @Override
        public void onRecordLengthOut() {
            Log.d(TAG, "评测录音长度超时回调");
        }

        // Tells the SingSoundListener first and then the OnInitListener; either may be null and is
        // then skipped.
        @Override
        public void onReady() {
            isInit = true;
            Log.d(TAG, "Engine init success");
            if (mSingSoundListener != null) {
                mSingSoundListener.onReady();
            }

            if (onInitListener != null) {
                onInitListener.onReady();
            }
        }

        @Override
        public void onPlayCompeleted() {
            Log.d(TAG, "录音完成");

        }

        @Override
        public void onRecordStop() {
            Log.d(TAG, "停止录音" + mEngine.getWavPath());
        }
    };

    /**
     * Creates the single instance lazily; the second check inside the class lock keeps two racing
     * threads from creating two.
     */
    public static SingSoundUtil getInstance() {
        if (instance == null) {
            synchronized (SingSoundUtil.class) {
                if (instance == null) {
                    instance = new SingSoundUtil();
                }
            }
        }
        return instance;
    }

    public static boolean isInit() {
        return isInit;
    }

    //初始化
    public void init(Context context, SingSoundListener singSoundListener) {
        mContext = context.getApplicationContext();

        // The listener is replaced even when init returns early below, so a repeat call still
        // changes who receives events.
        mSingSoundListener = singSoundListener;

        // isInit turns true only in onReady; until then isCreating keeps a repeat init call from
        // starting another creation thread.
        if (isInit || isCreating) {
            return;
        }
        isCreating = true;

        new Thread() {
            @Override
            public void run() {
                try {
                    mEngine = SingEngine.newInstance(mContext);
                    // The listener and callbacks are attached before createEngine, so the events
                    // it triggers reach resultListener.
                    mEngine.setListener(resultListener);
                    mEngine.setOnEndCallback(onEndCallback);
                    mEngine.setAudioErrorCallback(audioErrorCallback);
                    mEngine.setAudioType(AudioTypeEnum.WAV);
                    mEngine.setServerType(CoreProvideTypeEnum.CLOUD);
                    mEngine.setLogLevel(4L);
                    mEngine.disableVolume();

                    // The key and secret come from SingSoundConfig, which chooses the test or
                    // release pair by isDebug.
                    JSONObject cfg = mEngine.buildInitJson(SingSoundConfig.XS_KEY, SingSoundConfig.XS_SECRET);
                    mEngine.setNewCfg(cfg);
                    mEngine.createEngine();
                } catch (Exception e) {
                    // Clearing the flag lets a later init try again; isInit stays false.
                    isCreating = false;
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * Stores the static listener that resultListener.onReady calls; a listener set after onReady
     * has fired gets no call for that event.
     */
    public void setOnInitListener(OnInitListener onInitListener) {
        this.onInitListener = onInitListener;
    }

    /**
     * Changes only the forward target and does not touch the engine.
     */
    public static void setSingSoundListener(SingSoundListener singSoundListener) {
        mSingSoundListener = singSoundListener;
    }

    /**
     * 开始测评
     */
    public static void start(String XS_CORE_TYPE, String refText) {
        Log.d(TAG, "开始测评");

        try {
            JSONObject startCfg = null;
            // The four branches differ only in coreType and extras: word adds attachAudioUrl, the
            // two English sentence-level types add outputPhones, and Chinese adds neither. A null
            // core type throws here and is caught below.
            if (XS_CORE_TYPE.equals(XS_CORE_TYPE_WORD)) {
                Log.d(TAG, "开始测评--单词跟读");
                //单词跟读
                JSONObject params = new JSONObject();
                params.put("coreType", "en.word.score");//评测类型
                params.put("refText", refText);//评测文本
                params.put("rank", 100);
                params.put("precision", 0.5);//该精度用于单词评测打分
                params.put("attachAudioUrl", 1);
                params.put("symbol", 1);
                startCfg = mEngine.buildStartJson("guest", params);

            } else if (XS_CORE_TYPE.equals(XS_CORE_TYPE_SENT)) {
                Log.d(TAG, "开始测评--句子跟读");
                //句子跟读
                JSONObject params = new JSONObject();
                params.put("coreType", "en.sent.score");//评测类型
                params.put("refText", refText);//评测文本
                params.put("rank", 100);
                params.put("precision", 0.5);
                params.put("outputPhones", 1);
                params.put("symbol", 1);
                startCfg = mEngine.buildStartJson("guest", params);
            } else if (XS_CORE_TYPE.equals(XS_CORE_TYPE_PRED)) {
                Log.d(TAG, "开始测评--句子跟读");
                //句子跟读
                JSONObject params = new JSONObject();
                params.put("coreType", "en.pred.score");//评测类型
                params.put("refText", refText);//评测文本
                params.put("rank", 100);
                params.put("precision", 0.5);
                params.put("outputPhones", 1);
                params.put("symbol", 1);
                startCfg = mEngine.buildStartJson("guest", params);
            } else if (XS_CORE_TYPE.equals(XS_CORE_TYPE_PRED_CN)) {
                Log.d(TAG, "开始测评--语文跟读");
                //语文跟读
                JSONObject params = new JSONObject();
                params.put("coreType", "cn.pred.score");//评测类型
                params.put("refText", refText);//评测文本
                params.put("rank", 100);
                params.put("precision", 0.5);
                params.put("symbol", 1);
                startCfg = mEngine.buildStartJson("guest", params);
            }

            // For core types other than the four above, startCfg is still null, so the engine is
            // not started.
            if (startCfg == null) {
                Log.e(TAG, "测评错误: " + XS_CORE_TYPE);
                return;
            }
            mEngine.setStartCfg(startCfg);
            mEngine.start();
        } catch (Exception e) {
            Log.d(TAG, "测评错误");
            e.printStackTrace();
        }
    }

    /**
     * 停止测评
     */
    public static void stop() {
        Log.d(TAG, "停止测评");
        // Unlike start, there is no catch here: mEngine must already exist, or this call throws a
        // NullPointerException.
        mEngine.stop();
    }

    /**
     * 取消测评
     */
    public static void cancel() {
        Log.d(TAG, "停止测评");
        mEngine.cancel();
        // Until setSingSoundListener or init sets a new listener, later results, volume and end
        // callbacks are dropped.
        mSingSoundListener = null;
    }

    /**
     * A ready notice separate from SingSoundListener, registered through setOnInitListener and
     * called from resultListener.onReady.
     */
    public interface OnInitListener {
        void onReady();
    }
}
