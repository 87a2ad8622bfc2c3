/*
 * Covers the plug-in's start-up, lifecycle and bridge calls in Robolectric, mostly by calling
 * U3dPlugin as Unity would. Results are compared with GameHost.last() or with the full list of
 * received messages. gameApplication's IDs, Logger.Debug and U3dPlugin.IsOpenpause are static, so
 * a test that changes them changes what later code in the same run sees.
 */
package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.telephony.TelephonyManager;


import com.galrovel.willhero.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Start, pause and close, debug switch, the game's facts, notices. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Test
    public void appStartReadsGameAndChannelIDsFromConfig() {
        // The application sets these before any test code runs. No activity is started here.
        assertEquals("galrovel121005", gameApplication.gameID);
        assertEquals("official", gameApplication.channelID);
    }

    @Test
    public void mmChannelComesFromMmiapWhenConfigAsksForIt() throws Exception {
        // Set first so the last assertion can show that getChannelID leaves the game ID alone.
        gameApplication.gameID = "before";
        File apk = File.createTempFile("mmiap", ".apk");
        // The zip is laid out like an APK's asset folder, so both files open by their asset names,
        // GalrovelConfig.xml and mmiap.xml.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/GalrovelConfig.xml"));
            zip.write("<config><infos><USE_MM_CHANNEL>1</USE_MM_CHANNEL><GameID>g</GameID><ChannelID>c</ChannelID></infos></config>".getBytes("UTF-8"));
            zip.putNextEntry(new ZipEntry("assets/mmiap.xml"));
            zip.write("<data><channel>3003123456</channel></data>".getBytes("UTF-8"));
        }
        final AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
        // addAssetPath is reached by reflection. The wrapper context below returns these assets,
        // so the application's own assets are not read.
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };

        // USE_MM_CHANNEL is 1 in this config, so the channel comes from mmiap.xml's <channel> and
        // not from the config's ChannelID c.
        assertEquals("3003123456", gameApplication.getChannelID(context, null));
        assertEquals("before", gameApplication.gameID);
    }

    @Test
    public void heldPermissionStartsTheGameWithoutAsking() {
        UnityPlayerActivity activity = GameHost.start(true, true).get();
        // With the permission already held, no request is made, the player becomes the content
        // view, and start-up tells Unity that debug is off.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(shadowOf(activity).getContentView() instanceof UnityPlayer);
        assertTrue(GameHost.received().contains("UnityHelper.Unity_SetDebugCallBack(false)"));
    }

    @Test
    public void askedPermissionStartsTheGameOnlyWhenGranted() {
        UnityPlayerActivity granted = GameHost.start(false, true).get();
        assertEquals("android.permission.READ_PHONE_STATE", shadowOf(granted).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(shadowOf(granted).getContentView() instanceof UnityPlayer);

        UnityPlayerActivity denied = GameHost.start(false, false).get();
        // A denied answer never builds the player. Instead this app's settings page is opened and
        // the activity finishes.
        assertNull(shadowOf(denied).getContentView());
        Intent settings = shadowOf(denied).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.galrovel.willhero", settings.getDataString());
        assertTrue(denied.isFinishing());
    }

    @Test
    public void pauseTellsTheGameUnlessSkippedOnce() {
        ActivityController<UnityPlayerActivity> controller = GameHost.start(true, true);
        controller.pause();
        assertEquals("UnityHelper.Unity_GamePauseCallBack()", GameHost.last());

        // Setting IsOpenpause skips only the next pause message. The second pause sends nothing,
        // so the count stays 1, and the third sends again, giving 2.
        U3dPlugin.IsOpenpause = true;
        controller.resume().pause();
        assertEquals(1, GameHost.received().stream().filter(m -> m.contains("Unity_GamePauseCallBack")).count());
        controller.resume().pause();
        assertEquals(2, GameHost.received().stream().filter(m -> m.contains("Unity_GamePauseCallBack")).count());
    }

    @Test
    public void setDebugTakesOnlyTrueOrFalse() {
        GameHost.start(true, true);
        U3dPlugin.Android_SetDebug("true");
        assertTrue(Logger.Debug);
        // Any value other than "true" or "false" leaves the flag unchanged, so logging stays on
        // and the GetGameID log line appears.
        U3dPlugin.Android_SetDebug("yes");
        assertTrue(Logger.Debug);
        U3dPlugin.Android_GetGameID();
        assertTrue(ShadowLog.getLogsForTag("Galrovel").stream().anyMatch(l -> l.msg.contains("Helper_GetGameID():galrovel121005")));
        U3dPlugin.Android_SetDebug("false");
        assertFalse(Logger.Debug);
    }

    @Test
    public void gameAndDeviceFactsReachTheGame() throws Exception {
        UnityPlayerActivity activity = GameHost.start(true, true).get();
        // The platform type is set directly and then read back through the bridge.
        Helper.SetPlatformType("Android");
        U3dPlugin.Android_GetPlatformType();
        assertEquals("UnityHelper.Unity_GetPlatformTypeCallBack(Android)", GameHost.last());
        U3dPlugin.Android_GetGameID();
        assertEquals("UnityHelper.Unity_GetGameIDCallBack(galrovel121005)", GameHost.last());
        U3dPlugin.Android_GetChannelID();
        assertEquals("UnityHelper.Unity_GetChannelIDCallBack(official)", GameHost.last());
        U3dPlugin.Android_GetVersion();
        assertEquals("UnityHelper.Unity_GetVersionCallBack(1.0.0)", GameHost.last());

        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Operator 46001 is expected to give CU, while 31026 gives no type and an empty text.
        shadowOf(telephony).setSimOperator("46001");
        U3dPlugin.Android_GetSIMType();
        assertEquals("UnityHelper.Unity_GetSIMTypeCallBack(CU)", GameHost.last());
        shadowOf(telephony).setSimOperator("31026");
        U3dPlugin.Android_GetSIMType();
        assertEquals("UnityHelper.Unity_GetSIMTypeCallBack()", GameHost.last());
    }

    @Test
    public void languageTypeFollowsTheLocale() throws Exception {
        GameHost.start(true, true);
        Method languageType = U3dPlugin.class.getDeclaredMethod("Android_LanguageType");
        languageType.setAccessible(true);
        // Simplified Chinese gives 0 and US English gives 2, while both traditional Chinese and
        // French give 1.
        Locale[] locales = {Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE, Locale.US, Locale.FRANCE};
        String[] codes = {"0", "1", "2", "1"};
        for (int i = 0; i < locales.length; i++) {
            Locale.setDefault(locales[i]);
            languageType.invoke(null);
            assertEquals("UnityHelper.Unity_GetLanguageTypeCallBack(" + codes[i] + ")", GameHost.last());
        }
    }

    @Test
    public void noticeChecksTheNetwork() {
        UnityPlayerActivity activity = GameHost.start(true, true).get();
        // Start-up switched logging off, and the isNetwork results can only be seen in the log.
        Logger.Debug = true;
        U3dPlugin.Android_Notice();
        GameHost.offline(activity);
        U3dPlugin.Android_NoticeState();
        // Online, the notice call logs true. After going offline, the state call logs false. All
        // other log lines are filtered out.
        assertEquals(Arrays.asList("----------------Helper_isNetwork():true", "----------------Helper_isNetwork():false"),
                ShadowLog.getLogsForTag("Galrovel").stream().map(l -> l.msg).filter(m -> m.contains("isNetwork")).collect(Collectors.toList()));
    }

    @Test
    public void callBacksAreRelayedToTheGame() {
        GameHost.start(true, true);
        U3dPlugin.Android_BannerADCallBack("b");
        U3dPlugin.Android_PhoneStateCallBack("p");
        U3dPlugin.Android_LoginCallBack("l");
        U3dPlugin.Android_ConvertCodeCallBackTwo("c");
        // Each relay sends its text unchanged. ConvertCodeCallBackTwo ends in
        // Unity_ConvertCodeCallBack, the same method the CDKEY reply uses.
        assertEquals(Arrays.asList("UnityHelper.Unity_BannerADCallBack(b)", "UnityHelper.Unity_PhoneStateCallBack(p)",
                "UnityHelper.Unity_LoginCallBack(l)", "UnityHelper.Unity_ConvertCodeCallBack(c)"),
                GameHost.received().subList(GameHost.received().size() - 4, GameHost.received().size()));
    }
}
