package com.sellelia.mrjapp;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
