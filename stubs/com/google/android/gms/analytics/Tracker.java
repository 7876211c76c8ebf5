// Stand-in for Google Analytics' Tracker: sends each hit to the log, with the tracker's current
// screen name.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {
  private final GoogleAnalytics analytics;
  private final String trackingId;
  private String screenName;

  Tracker(GoogleAnalytics analytics, String trackingId) {
    this.analytics = analytics;
    this.trackingId = trackingId;
  }

  public void setScreenName(String screenName) {
    this.screenName = screenName;
  }

  public void send(Map<String, String> hit) {
    Map<String, String> sent = new LinkedHashMap<>(hit);
    sent.put("trackingId", trackingId);
    sent.put("screen", screenName);
    // Only logs the hit under the tag Analytics; the library hands it on for dispatch.
    Log.i("Analytics", (analytics.dryRun ? "dry run, not sent: " : "sent: ") + sent);
  }

  public void enableExceptionReporting(boolean exceptionReporting) {
    // Nothing here catches crashes to report them.
  }

  public void enableAdvertisingIdCollection(boolean advertisingIdCollection) {
    // There is no advertising id here to add to the hits.
  }
}
