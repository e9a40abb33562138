/*
 * Receives Amazon purchasing callbacks for AmazonBilling and turns them into BillingState updates
 * and listener calls. Initialization completes only after both the product-data response and the
 * last page of purchase updates have arrived. The four flags record those two outcomes, and
 * whichever response lands second fires onInitializationComplete, passing true only if both
 * succeeded. User data supplies a currency for every feature and product data supplies prices.
 * Receipts either mark entitlements or report consumables to the purchase listener.
 */
package com.zenrilix.wordstitch.billing.amazon;

import android.content.Context;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;
import com.zenrilix.wordstitch.billing.BillingState;
import com.zenrilix.wordstitch.billing.Feature;
import com.zenrilix.wordstitch.billing.PurchaseResult;

import java.util.Map;

public class AmazonPurchaseObserver implements PurchasingListener {

  public final AmazonBilling billing;

  /**
   * Set once the last page of purchase updates arrives or a page request fails; a page with
   * hasMore leaves it false.
   */
  public boolean updatesComplete = false;
  public boolean productDataReceived = false;
  public boolean updatesSuccessful = false;
  public boolean productDataSuccessful = false;

  public AmazonPurchaseObserver(Context context, AmazonBilling billing) {
    this.billing = billing;
  }

  @Override
  public void onProductDataResponse(final ProductDataResponse productDataResponse) {
    switch (productDataResponse.getRequestStatus()) {
      case SUCCESSFUL:
        final Map<String, Product> products = productDataResponse.getProductData();
        // Each returned product's price is stored under the feature looked up by its SKU.
        for (final String key : products.keySet()) {
          final Product product = products.get(key);
          BillingState.setFeaturePrice(Feature.getFeature(product.getSku()), product.getPrice());
        }
        productDataSuccessful = true;
        break;
      // Any other status leaves productDataSuccessful at its prior value, which is false unless an
      // earlier response succeeded.
      case FAILED:
      case NOT_SUPPORTED:
        productDataSuccessful = false;
        break;
    }
    productDataReceived = true;
    if (updatesComplete) {
      if (billing.initializationListener != null) {
        billing.initializationListener.onInitializationComplete(productDataSuccessful && updatesSuccessful);
      }
    }
  }

  @Override
  public void onPurchaseResponse(final PurchaseResponse purchaseResponse) {
    // Dispatches on the ordinal of the request status
    final int status = purchaseResponse.getRequestStatus().ordinal();
    // Only the receipt-bearing case replaces this default, so every other outcome is reported
    // against SMALL_COIN_PRODUCT.
    Feature feature = Feature.SMALL_COIN_PRODUCT;
    switch (status) {
      case 0:
        final Receipt receipt = purchaseResponse.getReceipt();
        feature = Feature.getFeature(receipt.getSku());

        // Only entitlements are recorded in BillingState; a consumable's success reaches the app
        // solely through the listener.
        if (receipt.getProductType() == ProductType.ENTITLED) {
          BillingState.setFeaturePurchased(feature, true);
        }
        if (billing.purchaseListener != null) {
          billing.purchaseListener.onFeaturePurchased(feature, PurchaseResult.SUCCESS);
          // Fulfillment is sent only after a listener received the success, so a receipt that
          // arrives with no listener is not marked fulfilled here.
          PurchasingService.notifyFulfillment(purchaseResponse.getReceipt().getReceiptId(), FulfillmentResult.FULFILLED);
        }
        break;
      case 2:
        if (billing.purchaseListener != null) {
          billing.purchaseListener.onFeaturePurchased(feature, PurchaseResult.FAILURE);
        }
        break;
      case 1:
        if (billing.purchaseListener != null) {
          billing.purchaseListener.onFeaturePurchased(feature, PurchaseResult.USER_CANCELLED);
        }
        break;
      case 3:
        if (billing.purchaseListener != null) {
          billing.purchaseListener.onFeaturePurchased(feature, PurchaseResult.ALREADY_OWNED);
        }
        break;
      case 4:
        if (billing.purchaseListener != null) {
          billing.purchaseListener.onFeaturePurchased(feature, PurchaseResult.FAILURE);
        }
        break;
    }

  }

  @Override
  public void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse response) {
    if (response.getRequestStatus() == PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL) {
      for (final Receipt receipt : response.getReceipts()) {
        final Feature feature = Feature.getFeature(receipt.getSku());
        if (receipt.getProductType() == ProductType.ENTITLED) {
          // A cancelled entitlement clears the stored purchase, so revocations are applied on
          // every sync.
          BillingState.setFeaturePurchased(feature, !receipt.isCanceled());
        } else if (receipt.getProductType() == ProductType.CONSUMABLE && billing.purchaseListener != null && !receipt.isCanceled()){
          billing.purchaseListener.onFeaturePurchased(feature, PurchaseResult.SUCCESS);
        }
        // Every receipt in the page is marked fulfilled, whether it was entitled, consumable or
        // cancelled.
        PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
      }
      if (response.hasMore()) {
        // false continues from where the previous page ended instead of restarting; completion
        // waits for the page that has no more.
        PurchasingService.getPurchaseUpdates(false);
      } else {
        updatesComplete = true;
        updatesSuccessful = true;
      }
    } else {
      updatesComplete = true;
      updatesSuccessful = false;
    }

    if (productDataReceived && updatesComplete) {
      if (billing.initializationListener != null) {
        billing.initializationListener.onInitializationComplete(productDataSuccessful && updatesSuccessful);
      }
    }
  }

  @Override
  public void onUserDataResponse(final UserDataResponse response) {
    if (response.getRequestStatus() == UserDataResponse.RequestStatus.SUCCESSFUL) {
      String currency;
      // Maps the marketplace code to a currency code: the listed euro countries give EUR, and any
      // code not listed falls through to USD along with "US". For example "CA" yields "CAD".
      switch(response.getUserData().getMarketplace()) {
        case "ES": case "DE": case "IT": case "FR": case "AD":
        case "BE": case "CY": case "EE": case "FI": case "GR":
        case "IE": case "LV": case "LT": case "LU": case "MT":
        case "MC": case "ME": case "NL": case "PT": case "SM":
        case "SK": case "SI": case "VA": currency = "EUR"; break;
        case "BR": currency = "BRL"; break;
        case "CA": currency = "CAD"; break;
        case "IN": currency = "INR"; break;
        case "AU": currency = "AUD"; break;
        case "NZ": currency = "NZD"; break;
        case "RU": currency = "RUB"; break;
        case "JP": currency = "JPY"; break;
        case "NO": currency = "NOK"; break;
        case "GB": currency = "GBP"; break;
        case "US":
        default: currency = "USD"; break;
      }
      // The one currency is stamped on every feature; if the user-data request fails, no currency
      // is set at all.
      for (Feature feature : Feature.values()) {
        BillingState.setFeatureCurrency(feature, currency);
      }
    }
  }

}
