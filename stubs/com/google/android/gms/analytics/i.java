// Stand-in for Google Analytics' Tracker (obfuscated name i): sends each hit to the log,
// with the tracker's current screen name.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class i {
  private final e analytics;
  private final String trackingId;
  private String screenName;

  i(e analytics, String trackingId) {
    this.analytics = analytics;
    this.trackingId = trackingId;
  }

  public void a(String screenName) {
    this.screenName = screenName;
  }

  public void a(Map<String, String> hit) {
    Map<String, String> sent = new LinkedHashMap<>(hit);
    sent.put("trackingId", trackingId);
    sent.put("screen", screenName);
    Log.i("Analytics", (analytics.dryRun ? "dry run, not sent: " : "sent: ") + sent);
  }

  public void a(boolean exceptionReporting) {
    // Nothing here catches crashes to report them.
  }

  public void b(boolean advertisingIdCollection) {
    // There is no advertising id here to add to the hits.
  }
}
