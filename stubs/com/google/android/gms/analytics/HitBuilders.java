// Stand-in for Google Analytics' HitBuilders: ScreenViewBuilder builds a screen-view hit,
// EventBuilder an event hit, each as the map of fields that the tracker sends.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {

  public static class ScreenViewBuilder {
    public Map<String, String> build() {
      Map<String, String> hit = new LinkedHashMap<>();
      // Keys are plain names here, not the library's Measurement Protocol parameters.
      hit.put("hitType", "screenview");
      return hit;
    }
  }

  public static class EventBuilder {
    private final Map<String, String> hit = new LinkedHashMap<>();

    {
      hit.put("hitType", "event");
    }

    public EventBuilder setCategory(String category) {
      hit.put("category", category);
      return this;
    }

    public EventBuilder setAction(String action) {
      hit.put("action", action);
      return this;
    }

    public Map<String, String> build() {
      return new LinkedHashMap<>(hit);
    }
  }
}
