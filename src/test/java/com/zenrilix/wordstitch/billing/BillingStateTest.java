/*
 * Checks that BillingState keeps purchase flags in its preferences under an encoded form of the
 * SKU, and that Feature.getFeature maps every SKU back to its constant. BillingState.initialize is
 * called with the application before any flag is read or written.
 */
package com.zenrilix.wordstitch.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingStateTest
{
  @Test
  public void purchaseFlagIsStoredUnderTheEncodedSkuAndReadsBack()
  {
    final Context context= RuntimeEnvironment.getApplication();
    BillingState.initialize(context);
    assertFalse(BillingState.isAppUpgraded());

    BillingState.setFeaturePurchased(Feature.AD_FREE_PRODUCT, true);

    assertTrue(BillingState.isAppUpgraded());
    final String key= SimpleObfuscation.encrypt(Feature.AD_FREE_PRODUCT.getSku());
    // The flag is read with the encoded SKU as its key, so a plain SKU lookup would miss it.
    assertTrue(BillingState.preferences.getBoolean(key, false));

    BillingState.setFeaturePurchased(Feature.AD_FREE_PRODUCT, false);
    // Clearing the purchase removes the key instead of storing false.
    assertFalse(BillingState.preferences.contains(key));
  }

  @Test
  public void featureLookUpFindsEverySku()
  {
    for (final Feature feature : Feature.values())
      assertEquals(feature, Feature.getFeature(feature.getSku()));
    // An unknown SKU and null both return null instead of throwing.
    assertNull(Feature.getFeature("unknown"));
    assertNull(Feature.getFeature(null));
  }
}
