/*
 * Runs PremiumActivity against billing test products: a monthly and a yearly subscription, each
 * with a free phase then a price, and a $49.99 lifetime in-app item. The store starts with no
 * purchases. Before each test, the event bus, the billing singleton, the premium flags and the
 * interstitial state are reset, and the After method undoes the store lists and premium flags. The
 * tests check the price shown for each plan and what a purchase attempt and restores do to the
 * premium status, the screen's texts and buttons, interstitial gating and the premium-locked
 * settings. Purchases are placed in the store's lists before a restore runs, and restore decides
 * premium afresh from them each time.
 */
package com.dranonor.muslim.qibla.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.dranonor.muslim.qibla.main.MainLaunch;
import com.lansaren.libbilling.BillingUtil;
import com.muslim.prayertimes.qibla.app.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdPosition;
import unnamed.AdShowStrategy;
import unnamed.AppSettings;
import unnamed.AppSettingsCache;
import unnamed.InterstitialAdController;
import unnamed.PremiumManager;

/**
 * The premium screen over the billing stand-in: it lists the store's plans with their prices, a
 * purchase attempt leaves the user unpaid (ads and locks stay), and a purchase the store holds
 * makes the user premium after a restore.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {

    @Before
    public void storeWithPlansAndNoPurchases() throws Exception {
        // A fresh event bus: screens left by an earlier test would also answer billing's events.
        MainLaunch.reset(MainLaunch.makkah(), false);
        // Clearing the billing singleton lets it be built again against the products set below
        // rather than the ones from an earlier test.
        BillingUtil.instance = null;
        PremiumManager.getInstance().premium = false;
        PremiumManager.getInstance().ownedInLastAnswer = false;
        // Clears the interstitial show time and showing flag, so an earlier show cannot block
        // interstitialAsked here.
        InterstitialAdController.getInstance().lastShowTime = null;
        InterstitialAdController.getInstance().interAdShowing = false;
        BillingClient.setTestProducts(Arrays.asList(
                subscription("premium_monthly", "$2.99"),
                subscription("premium_yearly", "$19.99"),
                new ProductDetails("{\"productId\":\"premium_lifetime\",\"type\":\"inapp\","
                        + "\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"$49.99\",\"priceAmountMicros\":49990000}}")));
        // Both purchase lists, subscriptions and in-app, start empty, so nothing is owned until a
        // test puts a purchase in.
        BillingClient.setTestPurchases("subs", Collections.emptyList());
        BillingClient.setTestPurchases("inapp", Collections.emptyList());
    }

    @After
    public void backToUnpaid() {
        // Restores the empty store and the unpaid flags, so later test classes do not find a
        // premium user.
        BillingClient.setTestProducts(Collections.emptyList());
        BillingClient.setTestPurchases("subs", Collections.emptyList());
        BillingClient.setTestPurchases("inapp", Collections.emptyList());
        PremiumManager.getInstance().premium = false;
        PremiumManager.getInstance().ownedInLastAnswer = false;
        BillingUtil.instance = null;
    }

    /**
     * Builds a Purchase from JSON with the product id, state and token, and an empty signature;
     * the state is the billing library's purchase-state number.
     */
    public static Purchase purchase(String productId, int state, String token) throws Exception {
        return new Purchase("{\"productId\":\"" + productId + "\",\"purchaseState\":" + state + ",\"purchaseToken\":\"" + token + "\"}", "");
    }

    /** A subscription whose offer starts with a free week, then the regular price. */
    private static ProductDetails subscription(String id, String price) throws Exception {
        // Two pricing phases: "Free" at 0 micros, then the given price. The screen shows the
        // second phase, so the monthly plan reads $2.99, not Free.
        return new ProductDetails("{\"productId\":\"" + id + "\",\"type\":\"subs\",\"subscriptionOfferDetails\":[{\"offerToken\":\"offer-" + id
                + "\",\"pricingPhases\":[{\"formattedPrice\":\"Free\",\"priceAmountMicros\":0},"
                + "{\"formattedPrice\":\"" + price + "\",\"priceAmountMicros\":1}]}]}");
    }

    private static String price(PremiumActivity activity, int plan) {
        // Plan indexes follow the store's product order: 0 monthly, 1 yearly, 2 lifetime.
        return ((TextView) activity.planViews.get(plan).findViewById(R.id.premium_plan_price)).getText().toString();
    }

    /** Asks for an interstitial where the app does after a prayer record; true when gating let it reach the ad stack. */
    private static boolean interstitialAsked(PremiumActivity activity) {
        // The interstitial counter goes up by exactly one only when the request passed the gating;
        // a skipped request leaves it at the before value.
        long before = AppSettingsCache.getInstance().getLastInterCount();
        InterstitialAdController.getInstance().showInterstitial(activity, AdPosition.InterestAd_PrayerRecord, false, AdShowStrategy.DEFAULT);
        // The networks answer (no fill) within the test, so none is left loading for the next.
        shadowOf(Looper.getMainLooper()).idle();
        return AppSettingsCache.getInstance().getLastInterCount() == before + 1;
    }

    @Test
    public void showsPricesAndStaysUnpaidAfterAPurchaseAttempt() {
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        // Idling lets the product query answer and the plan views fill with prices.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("$2.99", price(activity, 0));
        assertEquals("$19.99", price(activity, 1));
        assertEquals("$49.99", price(activity, 2));

        // The purchase flow does not complete here, so the screen reports a purchase error and
        // stays unpaid.
        activity.purchaseButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.premium_error_purchase), ShadowToast.getTextOfLatestToast());
        assertFalse(PremiumManager.getInstance().isPremium());
        assertEquals(activity.getString(R.string.premium_become_premium), activity.statusText.getText().toString());
        assertEquals(View.VISIBLE, activity.purchaseButton.getVisibility());
        // An unpaid user is still asked for interstitials, and the premium reciter and Quran
        // background 7 stay locked.
        assertTrue("interstitial gating skipped", interstitialAsked(activity));
        assertFalse(AppSettings.getInstance().isAudioRecitationEnabled("mishari-rashid-al-afasy-premium-test"));
        assertFalse(AppSettings.getInstance().isQuranBgAdRewarded(7));
    }

    @Test
    public void restoreFindsTheStoredPurchase() throws Exception {
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The purchase is put in the store only after the screen opened, so only the restore can
        // find it.
        BillingClient.setTestPurchases("inapp", Collections.singletonList(
                purchase("premium_lifetime", Purchase.PurchaseState.PURCHASED, "token-1")));

        activity.restoreButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The premium state unlocks the reciter and background and stops interstitials; the status
        // text changes and the purchase button is hidden.
        assertTrue(PremiumManager.getInstance().isPremium());
        assertEquals(activity.getString(R.string.premium_restored), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.premium_thank_you), activity.statusText.getText().toString());
        assertEquals(View.GONE, activity.purchaseButton.getVisibility());
        assertFalse("premium still asks for interstitials", interstitialAsked(activity));
        assertTrue(AppSettings.getInstance().isAudioRecitationEnabled("mishari-rashid-al-afasy-premium-test"));
        assertTrue(AppSettings.getInstance().isQuranBgAdRewarded(7));
    }

    @Test
    public void restoreWithNothingBoughtSaysSo() {
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.restoreButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // One message once both purchase lists (subscriptions, in-app) have answered.
        assertEquals(1, ShadowToast.shownToastCount());
        // The single toast is the not-purchased message, and the user stays unpaid.
        assertEquals(activity.getString(R.string.premium_not_purchased), ShadowToast.getTextOfLatestToast());
        assertFalse(PremiumManager.getInstance().isPremium());
    }

    /**
     * Only the app's own products in the purchased state make the user premium, and each restore
     * works it out afresh: one that finds none takes premium away.
     */
    @Test
    public void onlyOwnPurchasedProductsMakePremiumAndARestoreCanTakeItAway() throws Exception {
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // One purchase is another app's product; the other is this app's monthly plan in state 2,
        // the pending state named in the assert message. Neither may make the user premium.
        BillingClient.setTestPurchases("subs", Arrays.asList(
                purchase("other_app_monthly", Purchase.PurchaseState.PURCHASED, "token-2"),
                purchase("premium_monthly", 2, "token-3")));
        activity.restoreButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("a foreign or pending product made the user premium", PremiumManager.getInstance().isPremium());

        // A purchased yearly subscription then makes the same restore grant premium.
        BillingClient.setTestPurchases("subs", Collections.singletonList(
                purchase("premium_yearly", Purchase.PurchaseState.PURCHASED, "token-4")));
        activity.restoreButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PremiumManager.getInstance().isPremium());

        // An empty list, with the restore called on PremiumManager directly rather than from the
        // button. The open screen still shows the not-purchased toast and brings the purchase
        // button back, so it follows the restore's result.
        BillingClient.setTestPurchases("subs", Collections.emptyList());
        PremiumManager.getInstance().restore();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.premium_not_purchased), ShadowToast.getTextOfLatestToast());
        assertFalse("the expired subscription kept premium", PremiumManager.getInstance().isPremium());
        assertEquals(View.VISIBLE, activity.purchaseButton.getVisibility());
    }
}
