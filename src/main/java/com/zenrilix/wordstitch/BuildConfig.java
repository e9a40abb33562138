package com.zenrilix.wordstitch;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");

    public static final String APPLICATION_ID = "com.zenrilix.wordstitch";

    public static final String BUILD_TYPE = "release";

    public static final String VERSION_NAME = "1.4.3.1";

    public static final int VERSION_CODE = 116;
}
