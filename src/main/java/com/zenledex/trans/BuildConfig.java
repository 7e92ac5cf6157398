package com.zenledex.trans;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zenledex.trans";
  public static final String BUILD_TYPE = "release";
}
