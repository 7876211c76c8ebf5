// Stand-in for the billing library's SkuDetails: a product's store listing; h is its price text.
package com.anjlab.android.iab.v3;

public class SkuDetails {
  public final String productId;
  public final String h;

  public SkuDetails(String productId, String price) {
    this.productId = productId;
    this.h = price;
  }
}
