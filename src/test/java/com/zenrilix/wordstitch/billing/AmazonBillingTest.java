/*
 * Drives AmazonBilling through a PurchasingService stub whose static fields set the store's
 * answers and record fulfillments. launch installs AmazonBilling in place of the billing the
 * activity built and connects it to the activity's listeners. deliver then runs the main looper
 * and the GL queue, so results reach the game. GameCalls.Iap records them as "purchased <state>
 * <feature>" and "restored <success>". setUp clears the store and registers one consumable with a
 * euro price.
 */
package com.zenrilix.wordstitch.billing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.zenrilix.wordstitch.GameCalls;
import com.zenrilix.wordstitch.IapManager;
import com.zenrilix.wordstitch.R;
import com.zenrilix.wordstitch.WordStitchActivity;
import com.zenrilix.wordstitch.billing.amazon.AmazonBilling;
import com.zenrilix.wordstitch.billing.amazon.AmazonPurchaseObserver;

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
public class AmazonBillingTest {
    private WordStitchActivity activity;
    private AmazonBilling billing;

    /** Starts the app with Amazon billing wired as BillingFactory builds it for that store. */
    private void launch() {
        activity = GameCalls.launch(false, false);
        billing = new AmazonBilling();
        // These are the activity's own listeners, so Amazon's results take the same path as those
        // from the store the activity chose itself.
        billing.setOnInitializationCompleteListener(activity.billingInitListener);
        billing.setOnPurchaseFeatureListener(activity.purchaseListener);
        WordStitchActivity.sBillingInterface = billing;
        // Drops whatever the activity's own billing reported during the launch, so later
        // deliveries show only Amazon's answers.
        deliver().clear();
        billing.initialize(activity);
    }

    /** Lets the store answer and the GL thread run, then hands back what reached the game. */
    private List<String> deliver() {
        Shadows.shadowOf(getMainLooper()).idle();
        activity.getGLSurfaceView().runQueuedEvents();
        return GameCalls.calls;
    }

    @Before
    public void setUp() {
        GameCalls.reset();
        PurchasingService.receipts.clear();
        PurchasingService.fulfillments.clear();
        PurchasingService.nextPurchase = null;
        PurchasingService.marketplace = "DE";
        PurchasingService.products.put(Feature.SMALL_COIN_PRODUCT.getSku(),
                new Product(Feature.SMALL_COIN_PRODUCT.getSku(), ProductType.CONSUMABLE, "0,99 €"));
    }

    @Test
    public void initializationCompletesWithMarketplaceCurrencyAndPrices() {
        launch();
        assertEquals(Collections.singletonList("restored true"), deliver());
        // The DE marketplace gives EUR for every feature, even the ad-free one, which has no
        // registered product.
        assertEquals("EUR", BillingState.getFeatureCurrency(Feature.AD_FREE_PRODUCT));
        assertEquals("0,99 €", IapManager.getSmallCoinProductPrice());
    }

    @Test
    public void adFreePurchaseSucceedsHidesTheBannerAndSticksAcrossARestart() {
        launch();
        deliver().clear();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adview).getVisibility());
        // The next purchase request is answered with this entitled receipt for the ad-free SKU.
        PurchasingService.nextPurchase = new Receipt("r1", Feature.AD_FREE_PRODUCT.getSku(), ProductType.ENTITLED, false);
        IapManager.purchaseAdFreeProduct();
        // State 0 with feature 4 means the ad-free purchase succeeded. The banner is hidden in the
        // same delivery.
        assertEquals(Collections.singletonList("purchased 0 4"), deliver());
        assertEquals(View.GONE, activity.findViewById(R.id.adview).getVisibility());
        assertEquals(FulfillmentResult.FULFILLED, PurchasingService.fulfillments.get("r1"));

        // Relaunching makes a new activity. With ad-free already stored, the banner view is never
        // added, so the lookup returns null.
        launch();
        assertTrue(IapManager.isAdFreeProductUnlocked());
        assertNull(activity.findViewById(R.id.adview));
    }

    @Test
    public void coinsAreFulfilledAndOtherStatusesReachTheGame() {
        launch();
        deliver().clear();
        Receipt hugeCoins = new Receipt("r2", Feature.HUGE_COIN_PRODUCT.getSku(), ProductType.CONSUMABLE, false);
        PurchasingService.nextPurchase = hugeCoins;
        IapManager.purchaseSmallCoinProduct();
        // Set again before the second purchase, so both requests get the huge coin receipt.
        PurchasingService.nextPurchase = hugeCoins;
        IapManager.purchaseHugeCoinProduct();
        // Amazon's answers name no feature unless successful, so failures are reported for the small coins
        assertEquals(Arrays.asList("purchased 2 0", "purchased 0 2"), deliver());
        assertEquals(FulfillmentResult.FULFILLED, PurchasingService.fulfillments.get("r2"));
        // Coins are consumed through fulfillment, so no purchased flag is kept for them.
        assertFalse(BillingState.isFeaturePurchased(Feature.HUGE_COIN_PRODUCT));
        // A restore does not grant the fulfilled coins again
        GameCalls.calls.clear();
        IapManager.restorePurchases();
        // Restoring succeeds without granting the fulfilled coins again, so only one restore
        // result arrives.
        assertEquals(Collections.singletonList("restored true"), deliver());

        GameCalls.calls.clear();
        // A separate observer is fed responses without a receipt, and each one reaches the game as
        // state 1 for feature 0.
        AmazonPurchaseObserver observer = new AmazonPurchaseObserver(activity, billing);
        for (PurchaseResponse.RequestStatus status : Arrays.asList(PurchaseResponse.RequestStatus.INVALID_SKU,
                PurchaseResponse.RequestStatus.ALREADY_PURCHASED)) {
            observer.onPurchaseResponse(new PurchaseResponse(new RequestId(), status, null));
        }
        assertEquals(Collections.nCopies(2, "purchased 1 0"), deliver());
    }
}
