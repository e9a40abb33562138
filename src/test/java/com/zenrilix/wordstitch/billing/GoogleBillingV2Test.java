/*
 * Runs GoogleBillingV2, the billing the launch installs, against a BillingClient stub. Its static
 * ownedPurchases, nextPurchase and products set the store's answers, and FirebaseFunctions answers
 * verifyPurchase. setUp registers every feature at 1,99 € in EUR before launching, so the launch's
 * restore and price query find them. deliver runs the main looper and the GL queue and returns the
 * "purchased <state> <feature>" and "restored <success>" records.
 */
package com.zenrilix.wordstitch.billing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.Signature;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.functions.FirebaseFunctions;
import com.zenrilix.wordstitch.GameCalls;
import com.zenrilix.wordstitch.IapManager;
import com.zenrilix.wordstitch.WordStitchActivity;
import com.zenrilix.wordstitch.billing.google_v2.GoogleBillingV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameCalls.Iap.class)
public class GoogleBillingV2Test {
    private WordStitchActivity activity;

    private static Purchase purchase(Feature feature) throws Exception {
        // Builds a purchase with the feature's product id, token t1 and purchaseState 0. Its fixed
        // signature was not made with the app's key.
        return new Purchase("{\"productId\":\"" + feature.getSku() + "\",\"purchaseToken\":\"t1\",\"purchaseState\":0}", "c2lnbmF0dXJl");
    }

    /** Lets the store answer and the GL thread run, then hands back what reached the game. */
    private List<String> deliver() {
        Shadows.shadowOf(getMainLooper()).idle();
        activity.getGLSurfaceView().runQueuedEvents();
        return GameCalls.calls;
    }

    @Before
    public void setUp() throws Exception {
        GameCalls.reset();
        BillingClient.ownedPurchases.clear();
        BillingClient.nextPurchase = null;
        // Server verification answers false unless a test changes it.
        FirebaseFunctions.setAnswer("verifyPurchase", false);
        for (Feature feature : Feature.values()) {
            BillingClient.products.put(feature.getSku(), new SkuDetails("{\"productId\":\"" + feature.getSku()
                    + "\",\"price\":\"1,99 €\",\"price_currency_code\":\"EUR\"}"));
        }
        activity = GameCalls.launch(false, false);
    }

    @Test
    public void restoreWithNoPurchasesReportsSuccessAndStoresPrices() {
        assertTrue(WordStitchActivity.sBillingInterface instanceof GoogleBillingV2);
        assertEquals(Collections.singletonList("restored true"), deliver());
        assertEquals("1,99 €", IapManager.getStarterPackPrice());
        assertEquals("EUR", BillingState.getFeatureCurrency(Feature.HUGE_COIN_PRODUCT));
    }

    @Test
    public void cancelledPurchaseReachesTheGameForThePendingProduct() {
        // Clears the launch's restore result so that only the purchase's result is checked.
        deliver().clear();
        IapManager.purchaseMediumCoinProduct();
        // With no next purchase set, the game gets state 2 for feature 1, the medium coins.
        assertEquals(Collections.singletonList("purchased 2 1"), deliver());
    }

    @Test
    public void purchaseNotSignedWithTheAppKeyFailsAndIsNotRemembered() throws Exception {
        deliver().clear();
        // Even a server that would verify it never sees a purchase with a bad signature
        FirebaseFunctions.setAnswer("verifyPurchase", true);
        BillingClient.nextPurchase = purchase(Feature.AD_FREE_PRODUCT);
        IapManager.purchaseAdFreeProduct();
        assertEquals(Collections.singletonList("purchased 1 4"), deliver());
        assertFalse(IapManager.isAdFreeProductUnlocked());

        // Bought again: the store answers already owned, which the game gets as a failure
        IapManager.purchaseAdFreeProduct();
        // Calls are not cleared between the two attempts, so the list holds both failures.
        assertEquals(Arrays.asList("purchased 1 4", "purchased 1 4"), deliver());
        assertFalse(IapManager.isAdFreeProductUnlocked());
    }

    @Test
    public void canMakePurchasesReportsASigningCertificateMismatch() {
        activity = GameCalls.launch(true, false);
        // Signed with another certificate than the shipped one
        Shadows.shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .signatures = new Signature[] {new Signature("0102")};
        // A certificate mismatch does not block purchases. canMakePurchases still returns true and
        // only logs an analytics event.
        assertTrue(IapManager.canMakePurchases("shop"));
        boolean reported = false;
        // Passes only if some logged event is named security and carries the label given to
        // canMakePurchases.
        for (FirebaseAnalytics.LoggedEvent event : FirebaseAnalytics.getInstance(activity).events) {
            reported |= event.name.equals("security") && "shop".equals(event.params.getString("label"));
        }
        assertTrue(reported);
    }
}
