package cn.dorsavex.app.student.net;

import cn.dorsavex.app.student.app.debug.DebugHelper;

/**
 * Server addresses and build settings shared by the network layer. API_HOST is the base of the
 * REST services ("appapi/..."), HOST the base of the H5 pages ("appweb/#/..."); both end with
 * "/". DebugHelper.setEnvironment(int) points them at the chosen server; until then they hold the
 * address of the local environment as far as it can be read without a Context.
 */
public class HostConfig {

    /**
     * Base URL of the REST API, with a trailing "/".
     */
    public static String API_HOST = DebugHelper.readHost(null, DebugHelper.ENV_LOCAL);

    /**
     * Base URL of the H5 pages, with a trailing "/".
     */
    public static String HOST = API_HOST;

    /**
     * Distribution channel, read from the manifest meta-data "CHANNEL" in MyApplication.
     */
    public static String CHANNEL = "none";

    /**
     * UMeng app key of the release build. The real key is not part of the sources.
     */
    public static final String UMENG_RELEASE_KEY = "YOUR_UMENG_APP_KEY";
}
