/*
 * Holds fixed build constants that other code can read as compile-time values: flags, application
 * id, build type, flavor, and version name and code.
 */
package com.jalrolin.tool.ctsuper.jinglingbox;

public final class BuildInfo {

  public static final boolean DEBUG = false;

  public static final boolean RELEASE_FLAG = false;

  public static final String APPLICATION_ID = "com.tomatoandroid.leodmaster.fqnengshou";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "oppo";

  public static final String VERSION_NAME = "1.0.1";

  public static final int VERSION_CODE = 101;

  public static final String FLAVOR_CODE = "3";

  public static final boolean TEST_FLAG = false;
}
