/*
 * Exercises U3dPlugin's billing, price list and exit calls, with PaySDK answering purchases.
 * PaySDK's paid flag is static, so each test sets it as needed and the @After method puts it back
 * to unpaid. Each test starts its own activity with the permission held.
 */
package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrovel.willhero.UnityPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import pay.PaySDK;

/** Price list, purchase through the payment stand-in, leaving the game. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private final ActivityController<UnityPlayerActivity> controller = GameHost.start(true, true);

    @After
    public void unpaid() {
        PaySDK.setPaid(false);
    }

    @Test
    public void priceListHasTheTwelveProducts() {
        U3dPlugin.Android_BillingPrice();
        String prices = GameHost.last();
        // Each entry is the id, a comma, the ¥ sign and the price from GalrovelPay's table, joined
        // by "|". Twelve products give twelve pieces.
        assertTrue(prices.startsWith("UnityHelper.Unity_BillingPriceCallBack(crowns_pack_a,\u00A56.00|crowns_pack_b,\u00A518.00|"));
        assertTrue(prices.endsWith("|no_ad_pack,\u00A512.00)"));
        assertEquals(12, prices.split("\\|").length);
    }

    @Test
    public void purchaseAnswersWhatThePaymentSdkSays() {
        U3dPlugin.Android_Billing("starter_pack");
        // Unpaid, the SDK reports false, which is sent as "1". Once paid is set, it reports true,
        // which is sent as "2".
        assertEquals("UnityHelper.Unity_BillingCallBack(starter_pack|1)", GameHost.last());
        PaySDK.setPaid(true);
        U3dPlugin.Android_Billing("starter_pack");
        assertEquals("UnityHelper.Unity_BillingCallBack(starter_pack|2)", GameHost.last());
        // The SDK's log line holds the id and the table's price, so this also checks the price
        // handed on.
        assertTrue(ShadowLog.getLogsForTag("PaySDK").stream().anyMatch(l -> l.msg.equals("pay starter_pack 6.00 -> paid")));
    }

    @Test
    public void unknownProductFailsWithoutReachingTheSdk() {
        PaySDK.setPaid(true);
        U3dPlugin.Android_Billing("gold_bar");
        // gold_bar is not in the table, so "1" comes back even though the SDK would have paid.
        assertEquals("UnityHelper.Unity_BillingCallBack(gold_bar|1)", GameHost.last());
    }

    @Test
    public void closedGameReleasesThePaymentSdk() {
        PaySDK.setPaid(true);
        controller.pause().stop().destroy();
        U3dPlugin.Android_Billing("starter_pack");
        // After destroy releases PaySDK, billing fails even with paid set.
        assertEquals("UnityHelper.Unity_BillingCallBack(starter_pack|1)", GameHost.last());
    }

    @Test
    public void exitAppTellsTheGameAndFinishes() {
        U3dPlugin.Android_ExitApp();
        // The exit reply comes first, and only then is the activity finishing.
        assertEquals("UnityHelper.Unity_ExitAppCallBack(2)", GameHost.last());
        assertTrue(controller.get().isFinishing());
    }
}
