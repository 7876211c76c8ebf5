// Stand-in for the billing library's BillingProcessor under its plain name, with the handler
// interface IBillingHandler: it adapts that handler to c.a, and c does the work.
package com.anjlab.android.iab.v3;

import android.content.Context;

public class BillingProcessor extends c {

  public interface IBillingHandler {
    void onProductPurchased(String productId, TransactionDetails details);

    void onBillingError(int errorCode, Throwable error);

    void p_();

    void b();
  }

  public BillingProcessor(Context context, String licenseKey, final IBillingHandler handler) {
    super(context, licenseKey, new c.a() {
      @Override public void a(String productId, TransactionDetails details) {
        handler.onProductPurchased(productId, details);
      }

      @Override public void a(int errorCode, Throwable error) {
        handler.onBillingError(errorCode, error);
      }

      @Override public void p_() {
        handler.p_();
      }

      @Override public void b() {
        handler.b();
      }
    });
  }
}
