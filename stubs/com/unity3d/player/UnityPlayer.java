// Stand-in for the Unity engine, which the game brings and which is not rebuilt here: a plain
// view in the player's place, and UnitySendMessage, which logs what the game would receive.
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Unity delivers this call to the named GameObject's method; this stub only logs it.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        String received = gameObject + "." + method + "(" + message + ")";
        Log.i("UnityPlayer", received);
        System.out.println("UnitySendMessage " + received);
    }
}
