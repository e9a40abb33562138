/*
 * Bridges in-app purchases between native game code and the billing layer. Price and unlock
 * queries read BillingState. Each purchase method records its Feature in sPendingPurchase and
 * passes it to WordStitchActivity.sBillingInterface. Results come back through the two callback
 * methods, which schedule their work with runOnGLThread. notifyProductPurchased sends enum
 * ordinals, not names, to native code, so the order of the IapResponseState and Feature constants
 * is part of that contract.
 */
package com.zenrilix.wordstitch;

import tasks.MultiArgTask;

import android.content.Context;

import com.zenrilix.wordstitch.billing.BillingState;
import com.zenrilix.wordstitch.billing.Feature;
import com.zenrilix.wordstitch.data.IapResponseState;

import org.cocos2dx.lib.Cocos2dxActivity;

public class IapManager {
    /**
     * Holds the Feature of the latest purchase request. Each purchase method overwrites it, so
     * only the most recent request is kept, and nothing in this class clears it.
     */
    public static Feature sPendingPurchase;

    private static native void onProductPurchased(int responseState, int feature);
    private static native void onPurchasesRestored(boolean success);

    public static void onProductPurchasedCallback(Cocos2dxActivity activity, IapResponseState state, Feature feature) {
        // Unlike onPurchasesRestoredCallback, this hands state and feature to a MultiArgTask
        // instead of calling the native method in a lambda.
        activity.runOnGLThread(new MultiArgTask(7, state, feature));
    }

    public static void notifyProductPurchased(IapResponseState state, Feature feature) {
        // Sends ordinals, so for example the second Feature constant reaches native code as 1.
        onProductPurchased(state.ordinal(), feature.ordinal());
    }

    public static void onPurchasesRestoredCallback(Cocos2dxActivity activity, boolean success) {
        activity.runOnGLThread(() -> onPurchasesRestored(success));
    }

    public static String getAdFreeProductPrice() {
        return BillingState.getFeaturePrice(Feature.AD_FREE_PRODUCT);
    }

    public static String getSmallCoinProductPrice() {
        return BillingState.getFeaturePrice(Feature.SMALL_COIN_PRODUCT);
    }

    public static String getMediumCoinProductPrice() {
        return BillingState.getFeaturePrice(Feature.MEDIUM_COIN_PRODUCT);
    }

    public static String getHugeCoinProductPrice() {
        return BillingState.getFeaturePrice(Feature.HUGE_COIN_PRODUCT);
    }

    public static String getMassiveCoinProductPrice() {
        return BillingState.getFeaturePrice(Feature.MASSIVE_COIN_PRODUCT);
    }

    public static String getStarterPackPrice() {
        return BillingState.getFeaturePrice(Feature.IapProductStarterPack);
    }

    public static String getIntermediatePackPrice() {
        return BillingState.getFeaturePrice(Feature.IapProductIntermediatePack);
    }

    public static boolean isAdFreeProductUnlocked() {
        // Reads the general upgrade flag from BillingState, not a per-Feature entry.
        return BillingState.isAppUpgraded();
    }

    public static boolean canMakePurchases(String debugTag) {
        Context context = Cocos2dxActivity.getContext();
        // A mismatch is only reported; purchases stay allowed
        SecurityManager.verifySigningCertificate(context, debugTag);
        return true;
    }

    public static void purchaseAdFreeProduct() {
        // The field is set before the billing call, so it already holds this Feature when
        // purchaseFeature runs.
        sPendingPurchase = Feature.AD_FREE_PRODUCT;
        WordStitchActivity.sBillingInterface.purchaseFeature(sPendingPurchase);
    }

    public static void purchaseSmallCoinProduct() {
        sPendingPurchase = Feature.SMALL_COIN_PRODUCT;
        WordStitchActivity.sBillingInterface.purchaseFeature(sPendingPurchase);
    }

    public static void purchaseMediumCoinProduct() {
        sPendingPurchase = Feature.MEDIUM_COIN_PRODUCT;
        WordStitchActivity.sBillingInterface.purchaseFeature(sPendingPurchase);
    }

    public static void purchaseHugeCoinProduct() {
        sPendingPurchase = Feature.HUGE_COIN_PRODUCT;
        WordStitchActivity.sBillingInterface.purchaseFeature(sPendingPurchase);
    }

    public static void purchaseMassiveCoinProduct() {
        sPendingPurchase = Feature.MASSIVE_COIN_PRODUCT;
        WordStitchActivity.sBillingInterface.purchaseFeature(sPendingPurchase);
    }

    public static void purchaseStarterPackProduct() {
        sPendingPurchase = Feature.IapProductStarterPack;
        WordStitchActivity.sBillingInterface.purchaseFeature(sPendingPurchase);
    }

    public static void purchaseIntermediatePackProduct() {
        sPendingPurchase = Feature.IapProductIntermediatePack;
        WordStitchActivity.sBillingInterface.purchaseFeature(sPendingPurchase);
    }

    public static void restorePurchases() {
        // Restoring is done by calling initialize again on the billing interface with the stored
        // activity; no restore-specific call is made here.
        WordStitchActivity.sBillingInterface.initialize(WordStitchActivity.sActivity);
    }

}
