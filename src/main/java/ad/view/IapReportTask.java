/*
 * When run, builds an in-app purchase report as JSON from the constructor's values and sends it as
 * an AdColony.on_iap_report message.
 */
package ad.view;

import com.adcolony.sdk.AdColony;

import json.JsonHelper;

public final class IapReportTask implements Runnable {
   public final String currency;
   public final double price;
   public final String productId;
   public final String transactionId;

   @Override
   public final void run() {
      AdColony.f();
      JsonBundle j = new JsonBundle();
      // A negative price leaves the price field out; zero is still sent.
      if (this.price >= 0.0) {
         JsonHelper.putDouble(j, "price", this.price);
      }

      String currencyVal = this.currency;
      // The currency is included only when it is non-null and at most three characters long;
      // longer codes are dropped without notice.
      if (currencyVal != null && currencyVal.length() <= 3) {
         JsonHelper.putString(j, "currency_code", this.currency);
      }

      JsonHelper.putString(j, "product_id", this.productId);
      JsonHelper.putString(j, "transaction_id", this.transactionId);
      (new AdMessage(1, j, "AdColony.on_iap_report")).send();
   }

   public IapReportTask(String currency, String productId, String transactionId, double price) {
      this.price = price;
      this.currency = currency;
      this.productId = productId;
      this.transactionId = transactionId;
   }
}
