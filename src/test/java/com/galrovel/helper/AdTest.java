package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.galrovel.willhero.UnityPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Jobs 10 to 12: interstitial, banner and rewarded video through the ad network stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {
    private final ActivityController<UnityPlayerActivity> controller = GameHost.start(true, true);

    @After
    public void closeGame() {
        controller.pause().stop().destroy();
    }

    private static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
    }

    @Test
    public void popAdShowsTheInterstitialOnceReady() {
        U3dPlugin.Android_PopAD();
        assertFalse(logged("=GalrovelUCInsert=", "插屏展示成功"));
        GameHost.idleFor(11);
        U3dPlugin.Android_PopAD();
        assertTrue(logged("=GalrovelUCInsert=", "插屏展示成功"));
    }

    @Test
    public void bannerShowsAndHides() {
        GameHost.idleFor(2);
        ShadowWindowManagerImpl windows = Shadow.extract(controller.get().getSystemService(Context.WINDOW_SERVICE));
        View banner = windows.getViews().stream().filter(v -> v instanceof RelativeLayout).findFirst().get();
        assertEquals(View.GONE, banner.getVisibility());
        U3dPlugin.Android_BannerAD();
        assertEquals(View.VISIBLE, banner.getVisibility());
        U3dPlugin.Android_CloseBannerAD();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void videoIsReadyAndPlaysToTheEnd() {
        GameHost.idleFor(11);
        U3dPlugin.Android_GetVideoAD();
        assertEquals("UnityHelper.Unity_GetVideoADCallBack(2)", GameHost.last());
        U3dPlugin.Android_PlayVideoAD();
        assertEquals("UnityHelper.Unity_PlayVideoADEndCallBack(2)", GameHost.last());
        U3dPlugin.Android_GetVideoAD();
        assertEquals("UnityHelper.Unity_GetVideoADCallBack(1)", GameHost.last());
    }

    @Test
    public void videoIsNotReadyOffline() {
        GameHost.idleFor(11);
        GameHost.offline(controller.get());
        U3dPlugin.Android_GetVideoAD();
        assertEquals("UnityHelper.Unity_GetVideoADCallBack(1)", GameHost.last());
    }
}
