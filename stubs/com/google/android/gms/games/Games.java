// Stand-in for Google Play Games' Games: Leaderboards holds the leaderboards, Achievements the
// achievements, both kept on the signed-in client.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
  public static final Leaderboards Leaderboards = new Leaderboards();
  public static final Achievements Achievements = new Achievements();

  private Games() {
  }

  private static void checkSignedIn(GoogleApiClient client) {
    if (!client.isConnected()) {
      throw new IllegalStateException("GoogleApiClient is not connected");
    }
  }

  public static final class Leaderboards {
    public void submitScore(GoogleApiClient client, String leaderboardId, int score) {
      checkSignedIn(client);
      // Keeps the best score on the client object here; the library sends it to the Play Games
      // service.
      Integer best = client.bestScores.get(leaderboardId);
      if (best == null || score > best) {
        client.bestScores.put(leaderboardId, score);
      }
    }

    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
      checkSignedIn(client);
      return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
          .putExtra("leaderboardId", leaderboardId);
    }
  }

  public static final class Achievements {
    public void unlock(GoogleApiClient client, String achievementId) {
      checkSignedIn(client);
      client.unlockedAchievements.add(achievementId);
    }

    public Intent getAchievementsIntent(GoogleApiClient client) {
      checkSignedIn(client);
      return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
    }
  }
}
