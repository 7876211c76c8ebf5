// Stand-in for the Mobile Ads SDK's AdView: a FrameLayout from the layout that logs each request
// it is given and shows nothing (there is no ad server here).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void loadAd(AdRequest request) {
    // Only logs here; the SDK fetches and shows a banner.
    Log.i("Ads", "banner loaded");
  }
}
