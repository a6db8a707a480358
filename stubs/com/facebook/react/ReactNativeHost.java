// Stand-in for React Native's ReactNativeHost.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

public abstract class ReactNativeHost {
  private final ReactApplicationContext reactContext;
  private List<NativeModule> modules;

  protected ReactNativeHost(Application application) {
    reactContext = new ReactApplicationContext(application);
  }

  protected abstract List<ReactPackage> getPackages();

  public ReactApplicationContext getReactContext() {
    return reactContext;
  }

  /**
   * Builds the modules on first lookup and reuses them; React Native's host has no such method.
   */
  public NativeModule getNativeModule(String name) {
    if (modules == null) {
      modules = new ArrayList<>();
      getPackages().forEach(reactPackage -> modules.addAll(reactPackage.createNativeModules(reactContext)));
    }
    return modules.stream().filter(module -> module.getName().equals(name)).findFirst().orElse(null);
  }
}
