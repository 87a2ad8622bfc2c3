/*
 * Runs CDKEY redemptions through U3dPlugin.Android_ConvertCode against a local HTTP server on port
 * 8765 and reads the answer from the last Unity message. The answer comes from the GalrovelConvert
 * worker thread, so tests join it with GameHost.awaitConvert before asserting.
 */
package com.galrovel.helper;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import cdkey.CDKeyServer;

/** CDKEY redemption through the CDKEY server stand-in named in GalrovelConfig.xml. */
@RunWith(RobolectricTestRunner.class)
public class ConvertTest {

    @Test
    public void heldCodeIsRedeemedOnce() throws Exception {
        // The server gives each held code's reply once and then forgets it, so redeeming the same
        // code a second time answers "1|1|1|1".
        HttpServer server = CDKeyServer.start(8765, Paths.get("stubs/cdkey/codes.txt"));
        try {
            GameHost.start(true, true);
            U3dPlugin.Android_ConvertCode("GALROVEL2026");
            GameHost.awaitConvert();
            assertEquals("UnityHelper.Unity_ConvertCodeCallBack(2|crowns|500|0)", GameHost.last());
            U3dPlugin.Android_ConvertCode("GALROVEL2026");
            GameHost.awaitConvert();
            assertEquals("UnityHelper.Unity_ConvertCodeCallBack(1|1|1|1)", GameHost.last());
        } finally {
            // Stopping in finally frees port 8765 even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void unreachableServerAnswersFailure() throws Exception {
        GameHost.start(true, true);
        // Nothing listens on the configured address here, so the connection fails and the default
        // failure string arrives.
        U3dPlugin.Android_ConvertCode("GALROVEL2026");
        GameHost.awaitConvert();
        assertEquals("UnityHelper.Unity_ConvertCodeCallBack(1|1|1|1)", GameHost.last());
    }

    @Test
    public void offlineAnswersFailureAtOnceWithAToast() {
        GameHost.offline(GameHost.start(true, true).get());
        U3dPlugin.Android_ConvertCode("GALROVEL2026");
        // The assertion follows the call with no awaitConvert, so the offline failure must arrive
        // synchronously.
        assertEquals("UnityHelper.Unity_ConvertCodeCallBack(1|1|1|1)", GameHost.last());
        assertEquals("请您链接网络后重试", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
