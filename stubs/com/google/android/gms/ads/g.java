// Stand-in for the Mobile Ads SDK's InterstitialAd (obfuscated name g): a request loads it,
// showing uses it up and tells the listener it was closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class g {
  private String adUnitId;
  private a_2 listener;
  private boolean loaded;

  public g(Context context) {
  }

  public void a(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void a(a_2 listener) {
    this.listener = listener;
  }

  public void a(c_2 request) {
    loaded = adUnitId != null;
    Log.i("Ads", loaded ? "interstitial loaded" : "interstitial has no ad unit id");
  }

  public boolean a() {
    return loaded;
  }

  public void b() {
    if (!loaded) {
      return;
    }
    loaded = false;
    Log.i("Ads", "interstitial shown");
    if (listener != null) {
      listener.c();
    }
  }
}
