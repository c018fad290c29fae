package com.jalsavik.spaceshooter;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
