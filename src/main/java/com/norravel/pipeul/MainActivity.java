/*
 * A React Native host activity that checks Google Play for an app update and starts the immediate
 * update flow when one is available. The check runs on every resume and whenever the bridge module
 * passes true to setUpdate. appUpdateManager is a static field created in onCreate, so checkUpdate
 * depends on onCreate having run first. A failed update-info fetch sets the static
 * sendDataResultReact to true, and the bridge module reads that flag.
 */
package com.norravel.pipeul;

import static com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE;

import android.content.Context;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.ReactActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

public class MainActivity extends ReactActivity {

  /**
   * This request code identifies the update flow's activity result.
   */
  private static final int RC_APP_UPDATE = 11;
  private static AppUpdateManager appUpdateManager;
  private static Boolean resultAutoUpdate = false;
  /**
   * This copies resultAutoUpdate's value at class load, which is false. Later assignments to
   * resultAutoUpdate do not change it.
   */
  public static Boolean sendDataResultReact = resultAutoUpdate;
  public static Context context;
  public MainActivity(Context context) {
    this.context = context;
  }

  public MainActivity() {
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {

    // Passing null discards any saved instance state, so a recreated activity starts fresh.
    super.onCreate(null);
      appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());

  }
  void setUpdate(Boolean result){
      Log.e("ReactNative setUpdate",result.toString());
      // A false value is ignored. A true value starts a check and then records the flag. A null
      // value throws when unboxed.
      if (result){
          this.onCheck();
          this.resultAutoUpdate = result;
      }
  }
  void onCheck(){
    this.checkUpdate();
    }
    public void checkUpdate(){
        final Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // Only UPDATE_AVAILABLE starts the flow. Other availability states do nothing.
                if (appUpdateInfo.updateAvailability() == UPDATE_AVAILABLE) {
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // IMMEDIATE shows Play's full-screen update UI. A failed intent
                                // send is only printed.
                                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, MainActivity.this, RC_APP_UPDATE);
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
        appUpdateInfoTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                sendDataResultReact = true;
            }
        });
    }
@Override
protected void onResume() {
    super.onResume();
    // The check runs on every resume, including when the user returns from the update screen.
    this.onCheck();
}

  @Override
  protected void onDestroy() {
    super.onDestroy();
    this.finish();
  }
    @Override
    public void invokeDefaultOnBackPressed() {
      // Back at the root sends the task to the background instead of finishing the activity.
      moveTaskToBack(true);
    }
  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  @Override
  protected String getMainComponentName() {
    return "Pipeul";
  }
}
