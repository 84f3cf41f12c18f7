package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player: logs each message that it would hand to the game.
 */
public class UnityPlayer {
    /**
     * Unity would deliver this message to the named GameObject's method; here it is only logged.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", "UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
    }
}
