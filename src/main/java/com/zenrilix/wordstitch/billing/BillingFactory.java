/*
 * Picks the billing backend from Constants.VERSION and returns a new instance on each call.
 */
package com.zenrilix.wordstitch.billing;

import com.zenrilix.wordstitch.Constants;
import com.zenrilix.wordstitch.billing.amazon.AmazonBilling;
import com.zenrilix.wordstitch.billing.google_v2.GoogleBillingV2;
import com.zenrilix.wordstitch.billing.slideme.SlideMeBilling;

public class BillingFactory
{
  public static BillingInterface makeBillingInterface()
  {
    BillingInterface result;
    switch(Constants.VERSION)
    {
    case AMAZON:
      result= new AmazonBilling();
      break;
    case SLIDEME:
      result= new SlideMeBilling();
      break;
    default:
      // Any version other than AMAZON or SLIDEME falls back to GoogleBillingV2.
      result= new GoogleBillingV2();
      break;
    }

    return result;
  }
}
