// Stand-in for CacheWebView 2.x (not served): which file extensions of web resources are cached.
// An extension is cached only while both the global set and this config hold it.
package ren.yale.android.cachewebviewlib.config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class CacheExtensionConfig {
    private static final String[] STATIC = {"html", "htm", "js", "css", "png", "jpg", "jpeg", "gif", "webp",
            "bmp", "ico", "svg", "woff", "woff2", "ttf", "otf", "eot"};
    private static final Set<String> GLOBAL = new HashSet<>(Arrays.asList(STATIC));

    private final Set<String> mExtensions = new HashSet<>(Arrays.asList(STATIC));

    public static synchronized void removeGlobalExtension(String extension) {
        GLOBAL.remove(normalize(extension));
    }

    public CacheExtensionConfig removeExtension(String extension) {
        synchronized (mExtensions) {
            mExtensions.remove(normalize(extension));
        }
        return this;
    }

    /** extension without the dot, e.g. "js". */
    public boolean canCache(String extension) {
        String ext = normalize(extension);
        synchronized (CacheExtensionConfig.class) {
            if (!GLOBAL.contains(ext)) {
                return false;
            }
        }
        synchronized (mExtensions) {
            return mExtensions.contains(ext);
        }
    }

    private static String normalize(String extension) {
        String ext = extension == null ? "" : extension.trim().toLowerCase(Locale.ROOT);
        return ext.startsWith(".") ? ext.substring(1) : ext;
    }
}
