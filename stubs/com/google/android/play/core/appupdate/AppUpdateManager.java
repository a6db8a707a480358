// Stand-in for Play's AppUpdateManager: the store offers system property play.store.versionCode, or fails unset.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {
  private final Context context;

  AppUpdateManager(Context context) {
    this.context = context;
  }

  public Task<AppUpdateInfo> getAppUpdateInfo() {
    try {
      long offered = Long.parseLong(System.getProperty("play.store.versionCode"));
      long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
      return new Task<>(new AppUpdateInfo(offered > installed ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE), null);
    } catch (Exception e) {
      return new Task<>(null, e);
    }
  }

  public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int updateType, Activity activity, int requestCode)
      throws IntentSender.SendIntentException {
    // Starts a plain intent and always returns true, ignoring appUpdateInfo; Play checks the info
    // and may return false.
    activity.startActivityForResult(new Intent("play.store.update").putExtra("updateType", updateType), requestCode);
    return true;
  }
}
