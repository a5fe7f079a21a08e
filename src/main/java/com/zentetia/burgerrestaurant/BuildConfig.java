package com.zentetia.burgerrestaurant;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
