// Stand-in for Google Analytics' GoogleAnalytics (obfuscated name e): hands out trackers.
package com.google.android.gms.analytics;

import android.content.Context;

public class e {
  private static e instance;
  boolean dryRun;

  public static synchronized e a(Context context) {
    if (instance == null) {
      instance = new e();
    }
    return instance;
  }

  public void a(int dispatchPeriodSeconds) {
    // Hits go to the log as they are sent: there is no batch to dispatch later.
  }

  public void b(boolean dryRun) {
    this.dryRun = dryRun;
  }

  public i a(String trackingId) {
    return new i(this, trackingId);
  }
}
