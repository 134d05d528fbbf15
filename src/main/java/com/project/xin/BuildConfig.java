package com.project.xin;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
