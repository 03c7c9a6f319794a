package cn.dorsavex.whdxbase.hotfix;

import android.text.TextUtils;

import com.taobao.sophix.PatchStatus;
import com.taobao.sophix.SophixManager;

import java.util.Collections;

/**
 * Asks the hot-fix service for patches and remembers whether a downloaded patch waits for an app
 * restart. BaseSophixStubApplication feeds it the service's load reports.
 */
public class HotfixHelper {
    private static final HotfixHelper INSTANCE = new HotfixHelper();

    private volatile boolean needRestart;

    private HotfixHelper() {
    }

    public static HotfixHelper getInstance() {
        return INSTANCE;
    }

    /** True once a new patch has been downloaded that takes effect only after a restart. */
    public boolean isNeedRestart() {
        return needRestart;
    }

    /**
     * Queries the service for a patch. The tag (the school name) selects a grey release, so a
     * patch can be sent to some schools first.
     */
    public void requestHotfixPath(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            SophixManager.getInstance().setTags(Collections.singletonList(tag));
        }
        SophixManager.getInstance().queryAndLoadNewPatch();
    }

    void onPatchLoadStatus(int mode, int code, String info, int handlePatchVersion) {
        if (code == PatchStatus.CODE_LOAD_RELAUNCH) {
            needRestart = true;
        }
    }
}
