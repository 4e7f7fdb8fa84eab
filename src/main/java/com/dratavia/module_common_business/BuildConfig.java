package com.dratavia.module_common_business;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "gtsmart";
    public static final String TERMINAL_ID = "124";
    public static final String APPLICATIONSTOREURL = "https://gateway.example";
    public static final String POINTURL = "https://points.example";
    public static final String SQUARE = "https://app.example";
    public static final String SHARESCAN = "https://scan.example/";
    @Deprecated
    public static final String APPLICATION_ID = "com.dratavia.module_common_business";
    public static final String LIBRARY_PACKAGE_NAME = "com.dratavia.module_common_business";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
