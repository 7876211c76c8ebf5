// Stand-in for Google Play Games' Games (obfuscated name b_2): j holds the leaderboards, g the
// achievements, both kept on the signed-in client.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class b_2 {
  public static final Leaderboards j = new Leaderboards();
  public static final Achievements g = new Achievements();

  private b_2() {
  }

  private static void checkSignedIn(GoogleApiClient client) {
    if (!client.isConnected()) {
      throw new IllegalStateException("GoogleApiClient is not connected");
    }
  }

  public static final class Leaderboards {
    public void a(GoogleApiClient client, String leaderboardId, int score) {
      checkSignedIn(client);
      Integer best = client.bestScores.get(leaderboardId);
      if (best == null || score > best) {
        client.bestScores.put(leaderboardId, score);
      }
    }

    public Intent a(GoogleApiClient client, String leaderboardId) {
      checkSignedIn(client);
      return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
          .putExtra("leaderboardId", leaderboardId);
    }
  }

  public static final class Achievements {
    public void a(GoogleApiClient client, String achievementId) {
      checkSignedIn(client);
      client.unlockedAchievements.add(achievementId);
    }

    public Intent a(GoogleApiClient client) {
      checkSignedIn(client);
      return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
    }
  }
}
