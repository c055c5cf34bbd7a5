package info.selmevia.android.appsettingPro;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "info.selmevia.android.appsettingPro";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 158;
  public static final String VERSION_NAME = "1.0.158";
}
