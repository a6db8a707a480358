package com.norravel.pipeul;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
  private final Object[] got = new Object[1];

  private ActivityController<MainActivity> launch(String offered) {
    System.getProperties().compute("play.store.versionCode", (key, value) -> offered); // null unsets it
    AppUpdateManager.startedRequestCode = 0;
    return Robolectric.buildActivity(MainActivity.class).setup();
  }

  private AutoUpdateModule module() {
    return (AutoUpdateModule) ((MainApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getNativeModule("AutoUpdateModule");
  }

  @Test
  public void launchStartsImmediateUpdateWhenStoreOffersNewer() {
    launch("47");
    assertEquals(AppUpdateType.IMMEDIATE, AppUpdateManager.startedUpdateType);
    assertEquals(11, AppUpdateManager.startedRequestCode);
  }

  @Test
  public void launchStartsNoUpdateWhenStoreOffersInstalledVersion() {
    launch("46");
    assertEquals(0, AppUpdateManager.startedRequestCode);
  }

  @Test
  public void failedLookupTurnsNativeUpdateResultTrue() {
    module().getResultNativeUpdate(value -> got[0] = value);
    assertEquals(false, got[0]);
    launch(null);
    module().getResultNativeUpdate(value -> got[0] = value);
    assertEquals(true, got[0]);
  }

  @Test
  public void backMovesTaskToBack() {
    MainActivity activity = launch("46").get();
    activity.onBackPressed();
    assertFalse(activity.isFinishing());
    assertTrue(shadowOf(activity).isTaskMovedToBack());
  }

  @Test
  public void setResultAutoUpdateChecksOnlyWhenTrueAndKeepsValue() {
    launch("47");
    AppUpdateManager.startedRequestCode = 0;
    module().setResultAutoUpdate(false);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, AppUpdateManager.startedRequestCode);
    assertEquals(false, module().getResultAutoUpdate());
    module().setResultAutoUpdate(true);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(11, AppUpdateManager.startedRequestCode);
    assertEquals(true, module().getResultAutoUpdate());
  }

  @Test
  public void getActivityNameAnswersOnlyWhileActivityAttached() {
    ActivityController<MainActivity> controller = launch("46");
    module().getActivityName(args -> got[0] = args[0]);
    assertEquals("MainActivity", got[0]);
    controller.pause().stop().destroy();
    module().getActivityName(args -> fail());
  }

  @Test
  public void getResultReportsNativeUpdateResultLater() throws Exception {
    module().setResultNativeUpdate(true);
    CompletableFuture<Object> result = new CompletableFuture<>();
    module().getResult(args -> result.complete(args[0]));
    assertFalse(result.isDone());
    assertEquals(true, result.get(5, TimeUnit.SECONDS));
  }
}
