/*
 * Sets up one shared analytics tracker when the app process starts, and offers helpers that send
 * screen views and button-click events through it. onCreate fills both static fields, so each send
 * method needs onCreate to have run first. Activities reach the helpers by casting
 * getApplication() to this class.
 */
package de.evrotec.circlegame;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class CircleGameApp extends Application {

  /**
   * Both stay null until onCreate assigns them, and every instance shares them.
   */
  public static GoogleAnalytics analytics;
  public static Tracker tracker;

  public void sendMainScreenView() {
    tracker.setScreenName("Rontivity MainActivity");
    tracker.send(new HitBuilders.ScreenViewBuilder().build());
  }

  public void sendSettingsScreenView() {
    tracker.setScreenName("Rontivity SettingsActivity");
    tracker.send(new HitBuilders.ScreenViewBuilder().build());
  }

  public void sendShareEvent(){
    // All four click events use the ButtonClicks category and differ only in their action text.
    tracker.send(new HitBuilders.EventBuilder().setCategory("ButtonClicks")
        .setAction("Shared the app").build());
  }

  public void sendRateEvent(){
    tracker.send(new HitBuilders.EventBuilder().setCategory("ButtonClicks")
        .setAction("Rated the app").build());
  }

  public void sendLikeEvent(){
    tracker.send(new HitBuilders.EventBuilder().setCategory("ButtonClicks")
        .setAction("Liked the facebook page").build());
  }

  public void sendRemoveAdsEvent(){
    tracker.send(new HitBuilders.EventBuilder().setCategory("ButtonClicks")
        .setAction("Clicked the Remove Ads Button").build());
  }

  @Override public void onCreate() {
    super.onCreate();

    analytics = GoogleAnalytics.getInstance(this);
    // Hits are queued on the device and sent every 1800 seconds (30 minutes) rather than one by
    // one.
    analytics.setLocalDispatchPeriod(1800);
    analytics.setDryRun(false);
    tracker = analytics.newTracker("");
    tracker.enableExceptionReporting(true);
    tracker.enableAdvertisingIdCollection(true);
  }
}
