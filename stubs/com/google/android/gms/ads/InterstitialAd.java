// Stand-in for the Mobile Ads SDK's InterstitialAd: a request loads it, showing uses it up and
// tells the listener it was closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
  private String adUnitId;
  private AdListener listener;
  private boolean loaded;

  public InterstitialAd(Context context) {
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  public void loadAd(AdRequest request) {
    // A missing ad unit id only logs here; the SDK throws IllegalStateException.
    loaded = adUnitId != null;
    Log.i("Ads", loaded ? "interstitial loaded" : "interstitial has no ad unit id");
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void show() {
    if (!loaded) {
      return;
    }
    loaded = false;
    Log.i("Ads", "interstitial shown");
    if (listener != null) {
      listener.onAdClosed();
    }
  }
}
