// Stand-in for Play's AppUpdateInfo.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
  private final int updateAvailability;

  AppUpdateInfo(int updateAvailability) {
    this.updateAvailability = updateAvailability;
  }

  public int updateAvailability() {
    return updateAvailability;
  }
}
