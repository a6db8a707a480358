// Stand-in for React Native's ReactActivity: renders no JavaScript.
package com.facebook.react;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;

public abstract class ReactActivity extends Activity {
  protected abstract String getMainComponentName();

  private ReactApplicationContext reactContext() {
    return ((ReactApplication) getApplication()).getReactNativeHost().getReactContext();
  }

  @Override
  protected void onResume() {
    super.onResume();
    reactContext().setCurrentActivity(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    reactContext().setCurrentActivity(null);
  }

  @Override
  public void onBackPressed() {
    // Skips the JavaScript back handlers React Native would consult first.
    invokeDefaultOnBackPressed();
  }

  public void invokeDefaultOnBackPressed() {
    super.onBackPressed();
  }
}
