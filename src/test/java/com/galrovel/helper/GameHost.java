/*
 * Helpers that play the device and the player for U3dPlugin. start builds the activity through
 * Robolectric's full setup and answers the permission prompt when needed. The others run the main
 * looper, cut the network, wait for CDKEY threads and read back what Unity was sent. All of them
 * act on shared static state: the main looper, the log and the application's granted permissions.
 */
package com.galrovel.helper;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;


import com.galrovel.willhero.UnityPlayerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The host's part: Android starts the game's activity, the player answers the permission. */
class GameHost {

    /** Starts the activity with READ_PHONE_STATE already held, or asked and then answered. */
    static ActivityController<UnityPlayerActivity> start(boolean held, boolean granted) {
        if (held) {
            // The permission is granted before the activity is built, so the check made during
            // onCreate already sees it held.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        if (!held) {
            // Delivers the player's answer directly, as the system would after the request dialog,
            // with request code 1.
            controller.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                    new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        }
        // Runs whatever the answer posted to the main looper before returning.
        idle();
        return controller;
    }

    /** Takes every network away, as a phone without a connection. */
    static void offline(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** Waits for the CDKEY requests under way, which answer from their own thread. */
    static void awaitConvert() throws InterruptedException {
        // Only live threads are listed, so a request that has already finished is not waited for.
        // Waiting up to 15 s on each thread covers its 5 s connect and 5 s read timeouts.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("GalrovelConvert")) {
                thread.join(15000);
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper past the ads' 10 s delays. */
    static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** What the game received through UnitySendMessage, as "UnityHelper.method(text)". */
    static List<String> received() {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            messages.add(item.msg);
        }
        return messages;
    }

    static String last() {
        List<String> messages = received();
        // Returns null when Unity has been sent nothing yet, so an equality assertion on it fails
        // and does not throw.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
