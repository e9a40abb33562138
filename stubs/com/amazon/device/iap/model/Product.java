// Stand-in for Amazon IAP's Product: a SKU and its price.
package com.amazon.device.iap.model;

public final class Product {
    private final String sku;
    private final String price;

    public Product(String sku, ProductType productType, String price) {
        // The product type is dropped.
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
