// Stand-in for the Mobile Ads SDK's AdRequest (obfuscated name c_2), built by c_2.a: the
// devices that get test ads. a_4 is the id that stands for the emulator.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class c_2 {
  public static final String a_4 = "EMULATOR";

  private final Set<String> testDevices;

  private c_2(Set<String> testDevices) {
    this.testDevices = Collections.unmodifiableSet(new LinkedHashSet<>(testDevices));
  }

  public static class a {
    private final Set<String> testDevices = new LinkedHashSet<>();

    public a b(String deviceId) {
      testDevices.add(deviceId);
      return this;
    }

    public c_2 a() {
      return new c_2(testDevices);
    }
  }
}
