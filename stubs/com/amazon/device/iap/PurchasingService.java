// Stand-in for Amazon IAP's PurchasingService: no store runs; a test's own calls set the marketplace, products, receipts and the next purchase, and answers arrive on the main thread.
package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every request answers from these static fields, posted to the main looper, and the RequestId it
 * returns is never put in the response, where Amazon's responses carry it back.
 */
public final class PurchasingService {
    /** The user's marketplace. */
    public static volatile String marketplace = "US";
    /** Products the store knows, by SKU: none unless a test adds them. */
    public static final Map<String, Product> products = new ConcurrentHashMap<>();
    /** The user's receipts: none unless a test adds them. */
    public static final List<Receipt> receipts = Collections.synchronizedList(new ArrayList<>());
    /** The receipt the next purchase ends with when it is for the SKU asked: FAILED while null or for another SKU. */
    public static volatile Receipt nextPurchase;
    /** Receipt ids reported to notifyFulfillment, with their result. */
    public static final Map<String, FulfillmentResult> fulfillments = new ConcurrentHashMap<>();

    private static PurchasingListener listener;

    public static void registerListener(Context context, PurchasingListener purchasingListener) {
        listener = purchasingListener;
    }

    private static void post(final Runnable answer) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(answer);
        }
    }

    public static RequestId getUserData() {
        final RequestId id = new RequestId();
        final UserData userData = new UserData("user", marketplace);
        post(() -> listener.onUserDataResponse(new UserDataResponse(id, UserDataResponse.RequestStatus.SUCCESSFUL, userData)));
        return id;
    }

    public static RequestId getProductData(Set<String> skus) {
        final RequestId id = new RequestId();
        final Map<String, Product> found = new HashMap<>();
        for (String sku : skus) {
            Product product = products.get(sku);
            // Unknown SKUs are left out without a word, where Amazon's response lists them as
            // unavailable.
            if (product != null) {
                found.put(sku, product);
            }
        }
        post(() -> listener.onProductDataResponse(new ProductDataResponse(id, ProductDataResponse.RequestStatus.SUCCESSFUL, found)));
        return id;
    }

    /**
     * The reset flag is ignored: every open receipt comes back in one page with hasMore false,
     * where Amazon pages them and, with reset false, returns only those since the last call.
     */
    public static RequestId getPurchaseUpdates(boolean reset) {
        final RequestId id = new RequestId();
        // Consumables reported fulfilled are used up: the store no longer lists them.
        final List<Receipt> open = new ArrayList<>();
        for (Receipt receipt : new ArrayList<>(receipts)) {
            if (receipt.getProductType() != ProductType.CONSUMABLE
                    || fulfillments.get(receipt.getReceiptId()) != FulfillmentResult.FULFILLED) {
                open.add(receipt);
            }
        }
        post(() -> listener.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(id, PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL, open, false)));
        return id;
    }

    public static RequestId purchase(String sku) {
        final RequestId id = new RequestId();
        final Receipt receipt = nextPurchase;
        nextPurchase = null;
        if (receipt != null && receipt.getSku().equals(sku)) {
            receipts.add(receipt);
            post(() -> listener.onPurchaseResponse(new PurchaseResponse(id, PurchaseResponse.RequestStatus.SUCCESSFUL, receipt)));
        } else {
            post(() -> listener.onPurchaseResponse(new PurchaseResponse(id, PurchaseResponse.RequestStatus.FAILED, null)));
        }
        return id;
    }

    public static void notifyFulfillment(String receiptId, FulfillmentResult result) {
        fulfillments.put(receiptId, result);
    }
}
