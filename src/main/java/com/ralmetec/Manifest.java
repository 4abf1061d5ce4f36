package com.ralmetec;

public final class Manifest {
  public static final class permission {
    /**
     * Permission required for Push SDK
     */
    public static final String JPUSH_MESSAGE="com.ralmetec.permission.JPUSH_MESSAGE";
  }
}
