/*
 * Receives the pay, login, init, stop, exit and pause/resume calls that MainActivity forwards, and
 * keeps the context and activity it was given. Its message method passes a string into the Unity
 * scene.
 */
package com.ixsazo.myplugin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class MyPluginClass extends Activity
{
    private final Context context ;
    private final Activity activity;
    private static final String TAG = "渠道日志提醒";

    public MyPluginClass(Context context, Activity activity)
    {
        this.context = context;
        this.activity = activity;
        Log.e(TAG, "渠道SDK");
    }


    public void callPay()
    {

    }
    public void callLogin()
    {

    }

    public  void callInit(){

    }

    /**
     * Unity invokes the method onPaySucess on the GameObject named AudioController, passing
     * message as its only string argument.
     */
    public void callSendMessage(String message) {
        UnityPlayer.UnitySendMessage("AudioController", "onPaySucess",message);

    }

    public void stop() {
    }
    public void exit(){
        // Finishes the activity passed to the constructor, not this object, so the host activity
        // is closed.
        activity.finish();
    }
    public void onPauses(){

    }
    public void onResumes(){

    }
}
