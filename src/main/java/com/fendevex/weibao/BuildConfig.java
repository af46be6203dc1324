package com.fendevex.weibao;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
