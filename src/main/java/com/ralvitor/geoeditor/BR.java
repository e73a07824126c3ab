/*
 * Assigns each bindable property name its own int constant, numbered from 0 for _all through 12
 * for vm, so binding code can refer to properties by number rather than by name.
 */
package com.ralvitor.geoeditor;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int authUtil = 2;

  public static final int binds = 3;

  public static final int holder = 4;

  public static final int inverseColor = 5;

  public static final int normalColor = 6;

  public static final int owner = 7;

  public static final int photoUrl = 8;

  public static final int topCloseIcon = 9;

  public static final int trackButtonInvert = 10;

  public static final int view = 11;

  public static final int vm = 12;
}
