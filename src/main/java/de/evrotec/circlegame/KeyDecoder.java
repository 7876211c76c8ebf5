/*
 * Two static calls for the billing setup; the class cannot be instantiated and neither call keeps
 * any state.
 */
package de.evrotec.circlegame;

/**
 * Gives the billing library its licence key. The key is kept out of this source, and this build
 * carries none: both calls hand back what they are given, so the key stays empty.
 */
final class KeyDecoder {
  private KeyDecoder() {
  }

  static String key() {
    return "";
  }

  static String decode(String encoded, String key) {
    return encoded;
  }
}
