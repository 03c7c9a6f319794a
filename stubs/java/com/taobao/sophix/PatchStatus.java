// Stand-in for the hot-fix SDK's patch status codes (only those the stand-in reports or the app
// checks).
package com.taobao.sophix;

public final class PatchStatus {
    public static final int MODE_LOAD = 0;
    public static final int MODE_QUERY = 1;
    /** A patch was loaded and is already in effect. */
    public static final int CODE_LOAD_SUCCESS = 1;
    /** The server has no patch for this app version. */
    public static final int CODE_REQ_NOUPDATE = 6;
    /** A new patch was downloaded; it takes effect after the app restarts. */
    public static final int CODE_LOAD_RELAUNCH = 12;

    private PatchStatus() {
    }
}
