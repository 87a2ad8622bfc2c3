/*
 * Checks U3dPlugin's interstitial, banner and rewarded-video calls in Robolectric. Each test moves
 * the main looper's clock with GameHost.idleFor and reads results from log lines and from the
 * messages Unity receives. JUnit builds a new instance per test, so each test gets a fresh
 * activity started with the permission already held.
 */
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

import java.util.List;
import java.util.stream.Collectors;

/** Interstitial, banner and rewarded video through the ad network stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {
    private final ActivityController<UnityPlayerActivity> controller = GameHost.start(true, true);

    /**
     * Tears the activity down after each test, skipping tests that already destroyed it, so the
     * lifecycle ends only once.
     */
    @After
    public void closeGame() {
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private List<View> bannerWindows() {
        // The banner has its own window added through the window manager. It is found here as the
        // RelativeLayout roots among all window views.
        ShadowWindowManagerImpl windows = Shadow.extract(controller.get().getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews().stream().filter(v -> v instanceof RelativeLayout).collect(Collectors.toList());
    }

    private static boolean logged(String tag, String msg) {
        // Matches whole messages only. The tag must be given exactly, spaces included.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
    }

    @Test
    public void popAdShowsTheInterstitialOnceReady() {
        // Before the 10 s load delay the interstitial is not ready, so this first call logs no
        // success. After 11 s, the second call shows it.
        U3dPlugin.Android_PopAD();
        assertFalse(logged("=GalrovelUCInsert=", "插屏展示成功"));
        GameHost.idleFor(11);
        U3dPlugin.Android_PopAD();
        assertTrue(logged("=GalrovelUCInsert=", "插屏展示成功"));
    }

    @Test
    public void bannerShowsAndHides() {
        GameHost.idleFor(2);
        // After 2 s the banner window exists but stays GONE until Android_BannerAD.
        View banner = bannerWindows().get(0);
        assertEquals(View.GONE, banner.getVisibility());
        U3dPlugin.Android_BannerAD();
        assertEquals(View.VISIBLE, banner.getVisibility());
        U3dPlugin.Android_CloseBannerAD();
        assertEquals(View.GONE, banner.getVisibility());
    }

    /** The player closes the shown banner, which asks for a new one a second later. */
    private void closeBanner() {
        // The banner is shown first so that child 0 of its layout, taken as the close control, can
        // be clicked.
        U3dPlugin.Android_BannerAD();
        ((RelativeLayout) bannerWindows().get(0)).getChildAt(0).performClick();
    }

    @Test
    public void closedBannerReloadsInOneWindow() {
        GameHost.idleFor(2);
        closeBanner();
        GameHost.idleFor(2);
        // The reload after closing must reuse the one window and not add a second.
        assertEquals(1, bannerWindows().size());
    }

    @Test
    public void destroyRemovesTheBannerAndCancelsPendingLoads() {
        GameHost.idleFor(2);
        closeBanner();
        // Clearing the log here means only messages after destroy are checked. Idling 11 s covers
        // the 10 s load delays and the 1 s banner reload.
        ShadowLog.clear();
        controller.pause().stop().destroy();
        assertEquals(0, bannerWindows().size());
        GameHost.idleFor(11);
        assertFalse(logged("=GalrovelUCBanner =", "准备开始请求 Banner"));
        assertFalse(logged("=GalrovelUCVideo=", "准备开始加载视频"));
        assertFalse(logged("=GalrovelUCInsert=", "准备开始加载插屏"));
    }

    @Test
    public void videoIsReadyAndPlaysToTheEnd() {
        GameHost.idleFor(11);
        U3dPlugin.Android_GetVideoAD();
        // The first request after loading answers 2, and playing to the end answers 2. The played
        // video is then used up, so the next request answers 1.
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
