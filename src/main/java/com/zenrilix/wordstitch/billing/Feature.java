/*
 * Lists the purchasable products, each with its store SKU and whether it is consumable, and
 * supports lookup by SKU.
 */
package com.zenrilix.wordstitch.billing;

public enum Feature
{
  SMALL_COIN_PRODUCT("com.zenrilix.wordstitch.small_coin_add", true),
  MEDIUM_COIN_PRODUCT("com.zenrilix.wordstitch.medium_coin_add", true),
  HUGE_COIN_PRODUCT("com.zenrilix.wordstitch.huge_coin_add", true),
  MASSIVE_COIN_PRODUCT("com.zenrilix.wordstitch.massive_coin_add", true),
  /**
   * This is the only non-consumable product, and BillingState.isAppUpgraded checks it.
   */
  AD_FREE_PRODUCT("com.zenrilix.wordstitch.ad_free", false),
  IapProductStarterPack("com.zenrilix.wordstitch.starter_pack", true),
  IapProductIntermediatePack("com.zenrilix.wordstitch.intermediate_pack", true);

  public static Feature getFeature(final String sku)
  {
    // A linear scan over the constants; an unknown or null SKU returns null.
    Feature result= null;
    for(final Feature feature : Feature.values())
      if (feature.getSku().equals(sku))
      {
        result= feature;
        break;
      }

    return result;
  }

  public boolean equalsSku(final String sku)
  {
    // This check accepts null and returns false for it instead of throwing.
    return sku != null && this.sku.equals(sku);
  }

  public String getSku()
  {
    return sku;
  }

  public boolean isConsumable() { return consumable; }

  public boolean isFree()
  {
    return free;
  }

  private Feature(final String sku, final boolean consumable)
  {
    this.sku= sku;
    this.consumable= consumable;
    // free is false for every constant, so isFree always returns false.
    this.free= false;
  }

  public final String sku;
  public final boolean consumable;
  public final boolean free;
}
