/*
 * Declares the custom permission name string for JPush messages.
 */
package com.bm.ddxg.sh;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.bm.ddxg.sh.permission.JPUSH_MESSAGE";
  }
}
