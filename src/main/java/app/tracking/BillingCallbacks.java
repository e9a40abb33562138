/*
 * Receives billing initialization and purchase results and forwards them to IapManager together
 * with the activity given at construction. Each purchase result is mapped to success, cancelled or
 * failure. Only the seven product features named in the checks are reported to IapManager. On
 * success, the purchase is recorded in BillingState and the ad-free effect is applied before
 * IapManager is told, so its callback sees the updated state. Initialization completion is passed
 * on as a purchases-restored callback.
 */
package app.tracking;

import com.zenrilix.wordstitch.IapManager;
import com.zenrilix.wordstitch.WordStitchActivity;
import com.zenrilix.wordstitch.billing.BillingState;
import com.zenrilix.wordstitch.billing.Feature;
import com.zenrilix.wordstitch.billing.OnFeaturePurchasedListener;
import com.zenrilix.wordstitch.billing.OnInitializationCompleteListener;
import com.zenrilix.wordstitch.billing.PurchaseResult;
import com.zenrilix.wordstitch.data.IapResponseState;

/**
 * Implements the billing listener interfaces and passes initialization and
 * purchase results for the given activity on to IapManager.
 */
public final class BillingCallbacks implements OnInitializationCompleteListener, OnFeaturePurchasedListener {
    /**
     * Activity handed to every IapManager callback made by this listener.
     */
    public final WordStitchActivity activity;

    public BillingCallbacks(WordStitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFeaturePurchased(Feature feature, PurchaseResult purchaseResult) {
        WordStitchActivity self = activity;
        // Without a feature, the result belongs to the pending purchase
        if (feature == null)
            feature = IapManager.sPendingPurchase;

        // The switch chooses the response state. Any feature outside the seven checked ones gets
        // no IapManager callback under any result.
        switch (purchaseResult) {
            // Every result other than USER_CANCELLED and SUCCESS counts as a failure and is
            // reported as IapResponseStateFailure.
            default:
                if ((feature == Feature.SMALL_COIN_PRODUCT) || (feature == Feature.MEDIUM_COIN_PRODUCT) || (feature == Feature.HUGE_COIN_PRODUCT) || (feature == Feature.MASSIVE_COIN_PRODUCT) || (feature == Feature.AD_FREE_PRODUCT) || (feature == Feature.IapProductStarterPack) || (feature == Feature.IapProductIntermediatePack))
                    IapManager.onProductPurchasedCallback(self, IapResponseState.IapResponseStateFailure, feature);
                return;
            case USER_CANCELLED:
                if ((feature == Feature.SMALL_COIN_PRODUCT) || (feature == Feature.MEDIUM_COIN_PRODUCT) || (feature == Feature.HUGE_COIN_PRODUCT) || (feature == Feature.MASSIVE_COIN_PRODUCT) || (feature == Feature.AD_FREE_PRODUCT) || (feature == Feature.IapProductStarterPack) || (feature == Feature.IapProductIntermediatePack))
                    IapManager.onProductPurchasedCallback(self, IapResponseState.IapResponseStateCancelled, feature);
                return;
            case SUCCESS:
                // Only non-consumable features are stored as purchased. Consumable features leave
                // BillingState unchanged.
                if (feature.isConsumable() == false)
                    BillingState.setFeaturePurchased(feature, true);

                // Once a user purchases the ad-free product, the banner ad is hidden immediately.
                if (feature == Feature.AD_FREE_PRODUCT)
                    WordStitchActivity.hideBannerAd();

                // A feature outside these seven still has its purchase state recorded above, but
                // IapManager is not told about it.
                if ((feature == Feature.SMALL_COIN_PRODUCT) || (feature == Feature.MEDIUM_COIN_PRODUCT) || (feature == Feature.HUGE_COIN_PRODUCT) || (feature == Feature.MASSIVE_COIN_PRODUCT) || (feature == Feature.AD_FREE_PRODUCT) || (feature == Feature.IapProductStarterPack) || (feature == Feature.IapProductIntermediatePack)) {
                    IapManager.onProductPurchasedCallback(self, IapResponseState.IapResponseStateSuccess, feature);
                    break;
                }

                break;
        }
    }

    @Override // Run when initialization has completed
    public void onInitializationComplete(boolean success) {
        // The success flag is passed through unchanged as the outcome of restoring purchases.
        IapManager.onPurchasesRestoredCallback(activity, success);
    }
}
