// Stand-in for the Mobile Ads SDK's AdListener (obfuscated name a_2): c() is called when
// an ad is closed.
package com.google.android.gms.ads;

public abstract class a_2 {

  public void c() {
  }
}
