package es.brararex.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "es.brararex.playasibiza";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pro";
  public static final int VERSION_CODE = 201902060;
  public static final String VERSION_NAME = "1.0.7";
  public static final boolean IS_STATIC = false;
  public static final int ENVIRONMENT = 2;
  public static final boolean ANALYTICS_TEST = false;
}
