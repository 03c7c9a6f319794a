package cn.dorsavex.platform.library.widget.webview;

/**
 * The cookie domain of a URL; the same rule as the app's whdxbase TopDomainUtils, which does the
 * work.
 */
public final class TopDomainUtils {

    private TopDomainUtils() {
    }

    public static String getTopDomain(String url) {
        return cn.dorsavex.whdxbase.utils.TopDomainUtils.getTopDomain(url);
    }
}
