package cn.dorsavex.app.student.app.comkey;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * One UMeng custom event: new UMengEvent(context, "event_id").addEvent("key", value)...commit().
 * commit() sends the event with its attributes (or without, when none were added).
 */
public class UMengEvent {

    private final Context mContext;
    private final String mEventId;
    private final Map<String, Object> mAttributes = new HashMap<>();

    public UMengEvent(Context context, String eventId) {
        this.mContext = context;
        this.mEventId = eventId;
    }

    /**
     * Adds an attribute; a second value under the same key replaces the first. Null values are
     * sent as "null".
     */
    public UMengEvent addEvent(String key, Object value) {
        mAttributes.put(key, value == null ? "null" : value);
        return this;
    }

    public void commit() {
        if (mContext == null) {
            return;
        }
        if (mAttributes.isEmpty()) {
            MobclickAgent.onEvent(mContext, mEventId);
        } else {
            MobclickAgent.onEventObject(mContext, mEventId, new HashMap<>(mAttributes));
        }
    }
}
