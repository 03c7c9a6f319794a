package cn.dorsavex.platform.common.biz.app_update;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.dorsavex.platform.common.biz.app_update";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final String BUILD_DATE = "20210329";
  public static final boolean LOG_DEBUG = false;
  public static final String FLAVOR = "";
}
