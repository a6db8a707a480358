/*
 * A React Native bridge module, registered as "AutoUpdateModule", lets JavaScript pass a Boolean
 * to the current MainActivity and read stored flags back. A true value makes the activity run a
 * Play update check. getResultNativeUpdate reads MainActivity's static sendDataResultReact, which
 * becomes true when fetching update info fails. resultNativeUpdate can only be set from Java, and
 * getResult reports it to JavaScript after a one-second delay on a new thread.
 */
package com.norravel.pipeul;

import android.content.Context;
import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class AutoUpdateModule extends ReactContextBaseJavaModule {

    private Context context;
    private Boolean resultAutoUpdate;
    private Boolean resultNativeUpdate;

    public AutoUpdateModule() {
    }

    public AutoUpdateModule(ReactApplicationContext reactContext){
        super(reactContext);
        context = reactContext;
    }
    @ReactMethod()
    public void setResultAutoUpdate(Boolean result){
        Log.e("ReactNativeJS", result.toString());
        resultAutoUpdate = result;
        // Bridge calls arrive off the main thread, so the activity call is posted to the UI
        // thread. The cast requires the current activity to be a non-null MainActivity.
        this.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) getCurrentActivity()).setUpdate(result);
            }
        });
    }

    @ReactMethod()
    public void getResultAutoUpdate(Promise promise){
        // Resolves null until setResultAutoUpdate has been called, because the boxed field has no
        // initial value.
        promise.resolve(resultAutoUpdate);
    }
    @ReactMethod()
    void getActivityName(Callback callback) {
        if(this.getCurrentActivity() != null) {

            // The callback fires with the activity's simple class name, and only while an activity
            // is attached; otherwise it never fires.
            callback.invoke(this.getCurrentActivity().getClass().getSimpleName());

        }

    }
    @ReactMethod()
    public void getResultNativeUpdate(Promise promise){
        Log.e("ReactNative Android Module", "test "+ MainActivity.sendDataResultReact);
        // This is false until a failed update-info fetch sets it true. No shown code resets it.
        promise.resolve(MainActivity.sendDataResultReact);
    }

    @ReactMethod()
    public void getResult(final Callback callback) {
        Log.e("TAG","Requesting data");
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The callback gets null if setResultNativeUpdate was never called. An
                    // interrupted sleep is only printed, and the callback then never fires.
                    Thread.sleep(1000);
                    callback.invoke(resultNativeUpdate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        thread.start();
    }
    @Override
    public String getName(){
        return "AutoUpdateModule";
    }

    /**
     * This is not a ReactMethod, so JavaScript cannot set this value. Only Java callers can.
     */
    public void setResultNativeUpdate(Boolean resultNativeUpdate){
        this.resultNativeUpdate = resultNativeUpdate;
        Log.e("ReactNativeJS","resultat force update set resultNativeUpdate 1"+ resultNativeUpdate);
    }
}
