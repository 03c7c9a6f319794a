package com.dorsavex.bcdc.v1;

import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;

import com.dorsavex.bcdc.v1.bean.EventProperty;
import com.dorsavex.bcdc.v1.bean.UserEvent;

/**
 * Builds user-tracking events for the app's screens and hands them to BcDc.getSingleton(). Like
 * LogHelper, an IllegalStateException there (no instance yet) is printed and dropped.
 */
public class UserEventHelper {

    /**
     * Counts one app activation. A screen restored from saved state is not a new activation, so
     * nothing is reported when savedInstanceState is not null.
     */
    public static void appActiveEventDelegate(Bundle savedInstanceState, String viewName) {
        if (savedInstanceState != null) return;
        ArrayMap<String, Object> kv = new ArrayMap<>();
        kv.put("viewClassName", BcDcUtils.isNullOrEmpty(viewName) ? "UNKNOWN" : viewName);
        UserEvent userEvent = newEvent(UserEvent.TYPE_APP_ACTIVE, kv);
        try {
            BcDc.getSingleton().appActiveEvent(userEvent);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports one click on a pre-lesson resource. Every string in extras (subject, knowledge
     * point, resource ids...) goes into the event's kv; bean is the clicked item and may be null,
     * in which case extras is empty.
     */
    public static void studentPrepareLessonEventDelegate(Object bean, Bundle extras, String viewName) {
        ArrayMap<String, Object> kv = new ArrayMap<>();
        kv.put("viewClassName", BcDcUtils.isNullOrEmpty(viewName) ? "UNKNOWN" : viewName);
        if (extras != null) {
            for (String key : extras.keySet()) {
                kv.put(key, extras.get(key));
            }
        }
        UserEvent userEvent = newEvent(UserEvent.TYPE_STUDENT_PREPARE_LESSON, kv);
        try {
            BcDc.getSingleton().studentPrepareLessonEvent(userEvent);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private static UserEvent newEvent(String eventName, ArrayMap<String, Object> kv) {
        EventProperty et = new EventProperty();
        et.setPtl1("1"); // Android
        et.setPtl2(Build.VERSION.RELEASE);
        et.setPtl3(Build.MODEL);
        et.setPtl4(Build.BRAND);
        et.setEtt(String.valueOf(System.currentTimeMillis()));
        et.setEn(eventName);
        et.setKv(kv);
        UserEvent userEvent = new UserEvent();
        userEvent.setEt(et);
        return userEvent;
    }
}
