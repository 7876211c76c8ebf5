// Stand-in for the Mobile Ads SDK's AdRequest, built by AdRequest.Builder: the devices that get
// test ads. DEVICE_ID_EMULATOR is the id that stands for the emulator.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class AdRequest {
  public static final String DEVICE_ID_EMULATOR = "EMULATOR";

  private final Set<String> testDevices;

  private AdRequest(Set<String> testDevices) {
    this.testDevices = Collections.unmodifiableSet(new LinkedHashSet<>(testDevices));
  }

  public static class Builder {
    private final Set<String> testDevices = new LinkedHashSet<>();

    public Builder addTestDevice(String deviceId) {
      testDevices.add(deviceId);
      return this;
    }

    public AdRequest build() {
      return new AdRequest(testDevices);
    }
  }
}
