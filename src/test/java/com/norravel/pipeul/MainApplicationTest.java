/*
 * Boots MainActivity under Robolectric with the offered store versionCode held in a system
 * property, then checks AutoUpdateModule from outside: whether an immediate update flow with
 * request code 11 starts, how back is handled, and what its callbacks report. The tests rely on
 * the installed versionCode being 46, so 47 starts a flow and 46 does not.
 */
package com.norravel.pipeul;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
  /**
   * One slot that lambdas write and the test reads right after, so the module must call back
   * before returning.
   */
  private final Object[] got = new Object[1];

  private ActivityController<MainActivity> launch(String offered) {
    System.getProperties().compute("play.store.versionCode", (key, value) -> offered); // null unsets it
    // setup() runs create, start and resume, so the stub ReactActivity marks this activity as
    // current before returning.
    return Robolectric.buildActivity(MainActivity.class).setup();
  }

  private AutoUpdateModule module() {
    return (AutoUpdateModule) ((MainApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getNativeModule("AutoUpdateModule");
  }

  @Test
  public void launchStartsImmediateUpdateWhenStoreOffersNewer() {
    var started = shadowOf(launch("47").get()).getNextStartedActivityForResult();
    assertEquals(AppUpdateType.IMMEDIATE, started.intent.getIntExtra("updateType", 0));
    assertEquals(11, started.requestCode);
  }

  @Test
  public void launchStartsNoUpdateWhenStoreOffersInstalledVersion() {
    assertNull(shadowOf(launch("46").get()).getNextStartedActivityForResult());
  }

  @Test
  public void failedLookupTurnsNativeUpdateResultTrue() {
    // Called before any launch, so false is the module's starting value.
    module().getResultNativeUpdate(value -> got[0] = value);
    assertEquals(false, got[0]);
    // With the property unset, parsing null throws, so the stub's lookup fails.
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
    var activity = shadowOf(launch("47").get());
    // Drains the flow started at launch, so the next null check sees only new starts.
    activity.getNextStartedActivityForResult();
    module().setResultAutoUpdate(false);
    // Runs any work posted to the main looper before checking.
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(activity.getNextStartedActivityForResult());
    module().setResultAutoUpdate(true);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(11, activity.getNextStartedActivityForResult().requestCode);
    module().getResultAutoUpdate(value -> got[0] = value);
    assertEquals(true, got[0]);
  }

  @Test
  public void getActivityNameAnswersOnlyWhileActivityAttached() {
    ActivityController<MainActivity> controller = launch("46");
    module().getActivityName(args -> got[0] = args[0]);
    assertEquals("MainActivity", got[0]);
    // The stub's onDestroy clears the current activity, after which the module must not call back.
    controller.pause().stop().destroy();
    module().getActivityName(args -> fail());
  }

  @Test
  public void getResultReportsNativeUpdateResultLater() throws Exception {
    module().setResultNativeUpdate(true);
    CompletableFuture<Object> result = new CompletableFuture<>();
    module().getResult(args -> result.complete(args[0]));
    assertFalse(result.isDone());
    // Blocks this thread for up to five seconds, so the reply must arrive without the test idling
    // the main looper.
    assertEquals(true, result.get(5, TimeUnit.SECONDS));
  }
}
