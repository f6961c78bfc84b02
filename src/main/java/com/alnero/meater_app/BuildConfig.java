package com.alnero.meater_app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.alnero.meater_app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 101;
  public static final String VERSION_NAME = "1.5.12";
  // Fields from build type: release
  public static final String AppVersionString = "4896-v1.5.12 524ab143a";
  public static final String AppBuildDate = "Mon 28 Oct 19";
}
