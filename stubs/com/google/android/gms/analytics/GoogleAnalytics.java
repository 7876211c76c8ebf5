// Stand-in for Google Analytics' GoogleAnalytics: hands out trackers.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
  private static GoogleAnalytics instance;
  boolean dryRun;

  public static synchronized GoogleAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new GoogleAnalytics();
    }
    return instance;
  }

  public void setLocalDispatchPeriod(int dispatchPeriodSeconds) {
    // Hits go to the log as they are sent: there is no batch to dispatch later.
  }

  public void setDryRun(boolean dryRun) {
    this.dryRun = dryRun;
  }

  public Tracker newTracker(String trackingId) {
    return new Tracker(this, trackingId);
  }
}
