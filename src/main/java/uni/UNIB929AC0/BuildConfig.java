/**
 * The build configuration an Android build generates for the app's package (a debug build, as APKConfig says).
 */
package uni.UNIB929AC0;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "uni.UNIB929AC0";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
}
