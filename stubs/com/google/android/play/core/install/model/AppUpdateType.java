// Stand-in for Play's AppUpdateType.
package com.google.android.play.core.install.model;

public interface AppUpdateType {
  int IMMEDIATE = 1;
}
