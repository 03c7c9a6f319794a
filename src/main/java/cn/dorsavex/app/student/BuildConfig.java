package cn.dorsavex.app.student;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.hengyiyun.app.student";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hyychuzhongReleaseEnvNone";
  public static final int VERSION_CODE = 800;
  public static final String VERSION_NAME = "v2.7.4.1026";
  public static final int CURRENTENVIRONMENT = 3;
  public static final String HOTFIX_VERSION = "";
  public static final boolean IS_HOTFIX = false;
  // Fields from product flavor: hyychuzhong
  public static final String FLAVOR_Section = "hyychuzhong";
  // Fields from product flavor: ReleaseEnv
  public static final String FLAVOR_Env = "ReleaseEnv";
  // Fields from product flavor: none
  public static final String FLAVOR_Channels = "none";
}
