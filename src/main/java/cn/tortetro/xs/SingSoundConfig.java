/*
 * Holds the app key and secret for the engine's init config; XS_KEY and XS_SECRET pick the test or
 * release pair from isDebug when the class is initialised.
 */
package cn.tortetro.xs;

public class SingSoundConfig {
    static boolean isDebug = false;


    public static final String XS_TEST_KEY = "YOUR_TEST_APP_KEY";
    public static final String XS_TEST_SECRET = "YOUR_TEST_SECRET";
    public static final String XS_RELEASE_KEY = "YOUR_RELEASE_APP_KEY";
    public static final String XS_RELEASE_SECRET = "YOUR_RELEASE_SECRET";

    public static final String XS_KEY = isDebug ? XS_TEST_KEY : XS_RELEASE_KEY;
    public static final String XS_SECRET = isDebug ? XS_TEST_SECRET : XS_RELEASE_SECRET;


}
