/*
 * Holds no state; its constructor accepts the billing object and ignores it.
 */
package com.zenrilix.wordstitch.billing.slideme;

public class SlideMePurchaseObserver
{

    public SlideMePurchaseObserver(SlideMeBilling billingManager)
    {
    }
}
