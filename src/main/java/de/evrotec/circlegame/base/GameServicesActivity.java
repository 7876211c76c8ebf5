/*
 * Base Activity that owns one game-services client per screen. The client is created in onCreate.
 * Subclasses ask it whether the user is signed in and start sign-in through connect.
 */
package de.evrotec.circlegame.base;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Base of the screens that use the game services: holds the client, which stays signed out until
 * the user signs in.
 */
public abstract class GameServicesActivity extends Activity {
  private GoogleApiClient apiClient;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Made in onCreate, so getApiClient returns null and isSignedIn throws if either is called
    // before this runs.
    apiClient = new GoogleApiClient(this);
  }

  public GoogleApiClient getApiClient() {
    return apiClient;
  }

  protected boolean isSignedIn() {
    return apiClient.isConnected();
  }

  protected void startSignIn() {
    apiClient.connect();
  }
}
