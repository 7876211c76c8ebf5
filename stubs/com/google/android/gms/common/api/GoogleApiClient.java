// Stand-in for Google Play services' GoogleApiClient: signed out until connect(), which signs
// the user in on this device (no network). It keeps what the games calls record.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class GoogleApiClient {
  public final Map<String, Integer> bestScores = new HashMap<>();
  public final Set<String> unlockedAchievements = new LinkedHashSet<>();
  private boolean connected;

  public GoogleApiClient(Context context) {
  }

  public boolean isConnected() {
    return connected;
  }

  public void connect() {
    // Connects at once here; the real connect() is asynchronous.
    connected = true;
  }
}
