package cn.dorsavex.app.student.broadcast;

import android.content.Context;

import cn.dorsavex.app.student.app.Keys;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.SPUtil;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

/**
 * Sets the JPush alias of this device (the login name), so the server can push to the signed-in
 * student. Each request carries a sequence number, TagAliasOperatorHelper.sequence, which the
 * caller increments. The push service answers through JPushBroadCast; once it has set the alias
 * the preference Keys.KEY_SET_ALIAS_SECUSS ("set_alias_ok") is true, and TabActivity does not set
 * the alias again.
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "jpush";

    /** Action codes of TagAliasBean.action. */
    public static final int ACTION_SET = 2;

    /**
     * Sequence number of the last request; callers increment it before each request.
     */
    public static int sequence = 1;

    private static volatile TagAliasOperatorHelper instance;

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            synchronized (TagAliasOperatorHelper.class) {
                if (instance == null) {
                    instance = new TagAliasOperatorHelper();
                }
            }
        }
        return instance;
    }

    /**
     * One alias (or tag) request.
     */
    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;

        @Override
        public String toString() {
            return "TagAliasBean{action=" + action + ", alias='" + alias + "', isAliasAction=" + isAliasAction + '}';
        }
    }

    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (context == null || bean == null) {
            LogUtils.e(TAG, "handleAction: no context or request");
            return;
        }
        if (!bean.isAliasAction || bean.action != ACTION_SET) {
            LogUtils.e(TAG, "unsupported alias/tag action: " + bean);
            return;
        }
        if (bean.alias == null || bean.alias.isEmpty()) {
            LogUtils.e(TAG, "empty alias, sequence " + sequence);
            return;
        }
        JPushInterface.setAlias(context.getApplicationContext(), sequence, bean.alias);
        LogUtils.d(TAG, "alias asked, sequence " + sequence + ": " + bean.alias);
    }

    /** The push service's answer to an alias request: only a success is recorded. */
    public void onAliasOperatorResult(Context context, JPushMessage message) {
        boolean ok = message.getErrorCode() == 0;
        SPUtil.putAndApply(context.getApplicationContext(), Keys.KEY_SET_ALIAS_SECUSS, ok);
        LogUtils.d(TAG, "alias answer, sequence " + message.getSequence() + ": " + message.getAlias() + " error " + message.getErrorCode());
    }
}
