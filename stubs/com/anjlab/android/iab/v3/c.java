// Stand-in for the billing library's BillingProcessor (obfuscated name c, handler c.a). There is
// no store here: nothing is bought and no listing is known unless a test sets it with
// setPurchased / setListing, and a purchase reports a billing error.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class c {
  /** The store's answer when there is no billing service to buy from. */
  public static final int BILLING_UNAVAILABLE = 3;

  public interface a {
    void a(String productId, TransactionDetails details);

    void a(int errorCode, Throwable error);

    void p_();

    void b();
  }

  private final a handler;
  private final Set<String> purchased = new HashSet<>();
  private final Map<String, SkuDetails> listings = new HashMap<>();
  private boolean released;

  public c(Context context, String licenseKey, a handler) {
    this.handler = handler;
    // Initialised once the caller holds the result, as the store's answer would come later.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        if (!released) {
          c.this.handler.b();
        }
      }
    });
  }

  /** For tests only: marks a product as bought. */
  public void setPurchased(String productId) {
    purchased.add(productId);
  }

  /** For tests only: gives a product a store listing with this price text. */
  public void setListing(String productId, String price) {
    listings.put(productId, new SkuDetails(productId, price));
  }

  public void e() {
    // Loads the owned purchases: no store to ask, so the owned set stays as it is.
  }

  public boolean a(String productId) {
    return purchased.contains(productId);
  }

  public SkuDetails c(String productId) {
    return listings.get(productId);
  }

  /**
   * Always reports BILLING_UNAVAILABLE here, where the library would open the store's purchase
   * flow.
   */
  public void a(Activity activity, String productId) {
    handler.a(BILLING_UNAVAILABLE,
        new IllegalStateException("No billing service to buy " + productId + " from"));
  }

  public void c() {
    released = true;
  }

  /**
   * Always false here; the library handles results for its own purchase request code.
   */
  public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
    return false;
  }
}
