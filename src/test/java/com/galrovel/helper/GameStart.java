/*
 * A runnable session, not a check: it starts the game as a player would, then calls U3dPlugin
 * methods by name one after another.
 */
package com.galrovel.helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/**
 * The start: Android (Robolectric) launches the game's activity, the player answers the
 * READ_PHONE_STATE request (-Ddeny=true denies it), the ads' 10 s pass, then each call of
 * -Dcalls="Android_GetGameID;Android_Billing:starter_pack" is made on U3dPlugin by name, as Unity
 * does through JNI. Every message that the game receives is printed.
 * Run: mvn -q test -Dtest=GameStart -Dcalls="…"
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void play() throws Exception {
        // Boolean.getBoolean reads the system property deny. A denied start leaves the activity
        // finishing.
        boolean finished = GameHost.start(false, !Boolean.getBoolean("deny")).get().isFinishing();
        System.out.println(finished ? "> permission denied: app settings opened, activity finished" : "> permission granted: game started");
        GameHost.idleFor(11);
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.trim().isEmpty()) {
                continue;
            }
            // Splits at the first colon only, so "Android_Billing:starter_pack" calls
            // Android_Billing("starter_pack") and an argument may itself hold colons. A name alone
            // calls the no-argument method.
            String[] nameAndArgument = call.trim().split(":", 2);
            System.out.println("> " + call.trim());
            if (nameAndArgument.length == 1) {
                Method method = U3dPlugin.class.getDeclaredMethod(nameAndArgument[0]);
                // setAccessible lets non-public bridge methods be called as well.
                method.setAccessible(true);
                method.invoke(null);
            } else {
                Method method = U3dPlugin.class.getDeclaredMethod(nameAndArgument[0], String.class);
                method.setAccessible(true);
                method.invoke(null, nameAndArgument[1]);
            }
            // Waits for any CDKEY thread and drains the main looper, so each call's replies arrive
            // before the next call is made.
            GameHost.awaitConvert();
            GameHost.idle();
        }
    }
}
