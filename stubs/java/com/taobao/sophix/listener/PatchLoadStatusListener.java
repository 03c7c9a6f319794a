// Stand-in for the hot-fix SDK's patch load listener.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    /**
     * @param mode    PatchStatus.MODE_LOAD (start-up load) or MODE_QUERY (server query)
     * @param code    a PatchStatus.CODE_* value
     * @param info    readable description
     * @param handlePatchVersion version of the patch handled, 0 if none
     */
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
