package com.alderix.udp.top_speed_game;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alderix.udp.top_speed_game";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.41.0";
  public static final int VERSION_CODE = 755014101;
}
