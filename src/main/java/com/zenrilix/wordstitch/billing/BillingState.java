/*
 * Stores purchase flags, prices and currencies in the default SharedPreferences. initialize must
 * run first, because it sets preferences and maps each Feature to the reversed-hex form of its
 * SKU. Purchase flags are stored under those mapped keys, while price and currency use the plain
 * SKU plus a suffix. Setters use apply(), so the change is visible in memory at once and written
 * to disk later.
 */
package com.zenrilix.wordstitch.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AndroidRuntimeException;

import java.util.HashMap;

public class BillingState
{
  /**
   * This map stays empty until initialize runs, so purchase lookups before then have no key to
   * use.
   */
  public static final HashMap<Feature, String> preferenceKeys= new HashMap<>();

  public static String getFeatureCurrency(final Feature feature)
  {
    // The key is the SKU plus "_currency", for example "com.zenrilix.wordstitch.ad_free_currency",
    // and the fallback is USD.
    return preferences.getString(feature.getSku() + "_currency", defaultCurrency);
  }

  public static String getFeaturePrice(final Feature feature)
  {
    return preferences.getString(feature.getSku() + "_price", defaultPrice);
  }

  public static void initialize(final Context context)
  {
    preferences= PreferenceManager.getDefaultSharedPreferences(context);

    defaultPrice= "";

    // The loop covers every Feature constant, so a newly added product gets its key without other
    // changes.
    for (final Feature feature : Feature.values())
      try {
        preferenceKeys.put(feature, SimpleObfuscation.encrypt(feature.getSku()));
      }
      catch(Exception exception)
      {
        exception.printStackTrace();
        // The error is rethrown unchecked so initialize fails outright; entries added before the
        // failure stay in the map.
        throw new AndroidRuntimeException("Could not encrypt preference key");
      }
  }

  public static boolean isAppUpgraded()
  {
    // Being upgraded means only that AD_FREE_PRODUCT is recorded as purchased.
    return isFeaturePurchased(Feature.AD_FREE_PRODUCT);
  }

  public static boolean isFeaturePurchased(final Feature feature)
  {
    // This returns false both when a flag was never set and when it was removed.
    return preferences.getBoolean(preferenceKeys.get(feature), false);
  }

  public static boolean isInitialized()
  {
    return preferences.getBoolean(KEY_INITIALIZED, false);
  }

  public static void setFeatureCurrency(final Feature feature, final String currency)
  {
    final SharedPreferences.Editor editor= preferences.edit();
    editor.putString(feature.getSku() + "_currency", currency);
    editor.apply();
  }

  public static void setFeaturePrice(final Feature feature, final String price)
  {
    final SharedPreferences.Editor editor= preferences.edit();
    editor.putString(feature.getSku() + "_price", price);
    editor.apply();
  }

  public static void setFeaturePurchased(final Feature feature, final boolean purchased)
  {
    final SharedPreferences.Editor editor= preferences.edit();
    if (purchased)
      editor.putBoolean(preferenceKeys.get(feature), true);
    else
      editor.remove(preferenceKeys.get(feature));
    editor.apply();
  }

  public static void setInitialized()
  {
    final SharedPreferences.Editor editor= preferences.edit();
    editor.putBoolean(KEY_INITIALIZED, true);
    editor.apply();
  }

  public static SharedPreferences preferences;
  public static final String defaultCurrency= "USD";
  public static String defaultPrice;
  private static final String KEY_INITIALIZED= "init";
}
