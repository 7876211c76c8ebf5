// Stand-in for Google Analytics' HitBuilders (obfuscated name f): f.d builds a screen-view
// hit, f.a an event hit, each as the map of fields that the tracker sends.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class f {

  public static class d {
    public Map<String, String> a() {
      Map<String, String> hit = new LinkedHashMap<>();
      hit.put("hitType", "screenview");
      return hit;
    }
  }

  public static class a {
    private final Map<String, String> hit = new LinkedHashMap<>();

    {
      hit.put("hitType", "event");
    }

    public a a(String category) {
      hit.put("category", category);
      return this;
    }

    public a b(String action) {
      hit.put("action", action);
      return this;
    }

    public Map<String, String> a() {
      return new LinkedHashMap<>(hit);
    }
  }
}
