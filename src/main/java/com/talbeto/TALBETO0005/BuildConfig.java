package com.talbeto.TALBETO0005;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID =
      "com.talbeto.TALBETO0005";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "googleFreeFlavor";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "2.0";
}
