package cn.dorsavex.platform.library.util;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  // Fields from build type: release
  public static final String BUILD_DATE = "20210329";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final boolean LOG_DEBUG = false;

  // Fields from default config.
  public static final String LIBRARY_PACKAGE_NAME = "cn.dorsavex.platform.library.util";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
}
