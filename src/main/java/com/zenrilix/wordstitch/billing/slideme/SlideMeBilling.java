/*
 * Implements the app's billing interface. Purchase state is read from BillingState, and the two
 * listeners are only stored. The lifecycle methods do nothing, handleActivityResult reports no
 * result as handled, and initialize builds a purchase observer bound to this instance.
 */
package com.zenrilix.wordstitch.billing.slideme;

import android.app.Activity;
import android.content.Intent;

import com.zenrilix.wordstitch.billing.BillingInterface;
import com.zenrilix.wordstitch.billing.BillingState;
import com.zenrilix.wordstitch.billing.Feature;
import com.zenrilix.wordstitch.billing.OnFeaturePurchasedListener;
import com.zenrilix.wordstitch.billing.OnInitializationCompleteListener;

public class SlideMeBilling implements BillingInterface
{

    /**
     * Public, so other code can read the listeners that the setters store.
     */
    public OnInitializationCompleteListener initializationListener;
    public OnFeaturePurchasedListener featurePurchasedListener;

    @Override
    public void initialize(Activity context)
    {
        SlideMePurchaseObserver purchaseObserver = new SlideMePurchaseObserver(this);
    }
    @Override
    public void onDestroy()
    {

    }

    @Override
    public void onResume()
    {

    }

    @Override
    public void onPause()
    {

    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Returning false tells the caller that this class consumed no activity result.
        return false;
    }

    @Override
    public boolean isFeaturePurchased(Feature feature)
    {
        // Purchase state comes from the shared BillingState, not from anything this class tracks.
        return BillingState.isFeaturePurchased(feature);
    }

    @Override
    public void purchaseFeature(Feature feature)
    {

    }

    @Override
    public void setOnInitializationCompleteListener(OnInitializationCompleteListener listener)
    {
        this.initializationListener = listener;
    }

    @Override
    public void setOnPurchaseFeatureListener(OnFeaturePurchasedListener listener)
    {
        this.featurePurchasedListener = listener;
    }

}
