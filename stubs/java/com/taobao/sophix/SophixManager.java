// Stand-in for the hot-fix SDK's SophixManager. Plain stand-in for a hot-fix service: there is no
// patch server and no patch is ever loaded; every load and query reports "no patch" to the
// listener.
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

import java.util.ArrayList;
import java.util.List;

public final class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    private Application context;
    private String appVersion;
    private String idSecret;
    private String appSecret;
    private String rsaSecret;
    private PatchLoadStatusListener listener;
    private final List<String> tags = new ArrayList<>();
    private boolean initialized;

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        this.idSecret = idSecret;
        this.appSecret = appSecret;
        this.rsaSecret = rsaSecret;
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    /** Loads the locally stored patch, if any. The stand-in never stores one. */
    public void initialize() {
        if (context == null) {
            throw new IllegalStateException("setContext must be called before initialize");
        }
        initialized = true;
        report(PatchStatus.MODE_LOAD, PatchStatus.CODE_REQ_NOUPDATE, "no local patch for version " + appVersion);
    }

    /** Tags that select a grey-release patch on the server. */
    public void setTags(List<String> newTags) {
        tags.clear();
        if (newTags != null) {
            tags.addAll(newTags);
        }
    }

    /** Asks the server for a newer patch. The stand-in has no server: the answer is "none". */
    public void queryAndLoadNewPatch() {
        if (!initialized) {
            throw new IllegalStateException("initialize must be called first");
        }
        report(PatchStatus.MODE_QUERY, PatchStatus.CODE_REQ_NOUPDATE, "no patch for tags " + tags);
    }

    private void report(int mode, int code, String info) {
        if (listener != null) {
            listener.onLoad(mode, code, info, 0);
        }
    }
}
