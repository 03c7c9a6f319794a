/*
 * Reads the app's own manifest meta-data and turns each entry whose value is the string
 * "ConfigModule" into an instance of the class named by its key. parse fetches the ApplicationInfo
 * with GET_META_DATA and filters the keys. It hands each match to parseModule, which loads the
 * class, constructs it and checks its type.
 */
package cn.dorsavex.whdxbase.integration;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the ConfigModules declared in AndroidManifest.xml:
 * &lt;meta-data android:name="fully.qualified.ModuleClass" android:value="ConfigModule"/&gt;
 * inside &lt;application&gt;. Modules come back in the order the meta-data bundle lists them.
 */
public final class ManifestParser {
    /**
     * Compared with equals against the meta-data value, so an entry whose value is not exactly
     * this string, or is not a string at all, is skipped.
     */
    private static final String MODULE_VALUE = "ConfigModule";

    private final Context context;

    public ManifestParser(Context context) {
        this.context = context;
    }

    public List<ConfigModule> parse() {
        List<ConfigModule> modules = new ArrayList<>();
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // An application with no meta-data block gives an empty list rather than an error.
            if (appInfo.metaData != null) {
                for (String key : appInfo.metaData.keySet()) {
                    if (MODULE_VALUE.equals(appInfo.metaData.get(key))) {
                        modules.add(parseModule(key));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The checked lookup failure is rethrown unchecked, so parse declares no exception.
            throw new RuntimeException("Unable to find metadata to parse ConfigModule", e);
        }
        return modules;
    }

    /**
     * Any failure here aborts the whole parse. A missing class, a class without an accessible
     * no-argument constructor, and a class that does not implement ConfigModule each throw.
     */
    private static ConfigModule parseModule(String className) {
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find ConfigModule implementation " + className, e);
        }
        Object module;
        try {
            module = clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Unable to instantiate ConfigModule implementation for " + clazz, e);
        }
        // Checked after construction, so the class's constructor has already run even when it
        // turns out not to be a ConfigModule.
        if (!(module instanceof ConfigModule)) {
            throw new RuntimeException("Expected instanceof ConfigModule, but found: " + module);
        }
        return (ConfigModule) module;
    }
}
