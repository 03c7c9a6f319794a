package cn.dorsavex.whdxbase.utils;

import android.net.Uri;

/**
 * The registrable ("top") domain of a URL's host, used as the cookie domain: "m.a.example.com"
 * gives "example.com", "x.example.com.cn" gives "example.com.cn". IP addresses and single-label
 * hosts are returned as they are. A URL without host gives the URL itself.
 */
public class TopDomainUtils {
    private static final String[] SECOND_LEVEL = {"com", "net", "org", "gov", "edu", "ac"};

    private TopDomainUtils() {
    }

    public static String getTopDomain(String url) {
        if (url == null) {
            return null;
        }
        String host = Uri.parse(url).getHost();
        if (host == null || host.length() == 0) {
            return url;
        }
        if (host.matches("\\d{1,3}(\\.\\d{1,3}){3}") || host.indexOf(':') >= 0) {
            return host;
        }
        String[] labels = host.split("\\.");
        if (labels.length <= 2) {
            return host;
        }
        int keep = 2;
        String last = labels[labels.length - 1];
        String second = labels[labels.length - 2];
        if (last.length() == 2) {
            for (String s : SECOND_LEVEL) {
                if (s.equals(second)) {
                    keep = 3;
                    break;
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        for (int i = labels.length - keep; i < labels.length; i++) {
            if (builder.length() > 0) {
                builder.append('.');
            }
            builder.append(labels[i]);
        }
        return builder.toString();
    }
}
