package de.evrotec.circlegame;

import android.app.Application;

import com.google.android.gms.analytics.e;
import com.google.android.gms.analytics.f;
import com.google.android.gms.analytics.i;

public class CircleGameApp extends Application {

  public static e analytics;
  public static i tracker;

  public void sendMainScreenView() {
    tracker.a("Rontivity MainActivity");
    tracker.a(new f.d().a());
  }

  public void sendSettingsScreenView() {
    tracker.a("Rontivity SettingsActivity");
    tracker.a(new f.d().a());
  }

  public void sendShareEvent(){
    tracker.a(new f.a().a("ButtonClicks").b("Shared the app").a());
  }

  public void sendRateEvent(){
    tracker.a(new f.a().a("ButtonClicks").b("Rated the app").a());
  }

  public void sendLikeEvent(){
    tracker.a(new f.a().a("ButtonClicks").b("Liked the facebook page").a());
  }

  public void sendRemoveAdsEvent(){
    tracker.a(new f.a().a("ButtonClicks").b("Clicked the Remove Ads Button").a());
  }

  @Override public void onCreate() {
    super.onCreate();

    analytics = e.a(this);
    analytics.a(1800);
    analytics.b(false);
    tracker = analytics.a("");
    tracker.a(true);
    tracker.b(true);
  }
}
