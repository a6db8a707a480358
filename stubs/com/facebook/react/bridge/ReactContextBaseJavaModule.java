// Stand-in for React Native's ReactContextBaseJavaModule.
package com.facebook.react.bridge;

import android.app.Activity;

public abstract class ReactContextBaseJavaModule implements NativeModule {
  private ReactApplicationContext reactContext;

  public ReactContextBaseJavaModule() {
  }

  public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    this.reactContext = reactContext;
  }

  protected Activity getCurrentActivity() {
    return reactContext.getCurrentActivity();
  }
}
