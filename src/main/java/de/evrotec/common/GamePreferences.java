/*
 * Typed getters and setters over one private SharedPreferences file. Every value has a default
 * that is used while its key is absent. Each write is applied asynchronously but is visible to
 * reads at once.
 */
package de.evrotec.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The phone app's saved state: high score per mode, difficulty, sound and the counters that the
 * main screen keeps.
 */
public class GamePreferences
{
    private final SharedPreferences preferences;

    public GamePreferences(Context context)
    {
        // Every instance opens the same file, so a new GamePreferences made anywhere sees what
        // another one wrote.
        preferences = context.getSharedPreferences("game_preferences", Context.MODE_PRIVATE);
    }

    private int get(String key, int defaultValue) { return preferences.getInt(key, defaultValue); }

    /**
     * apply updates the in-memory values at once and writes to disk in the background.
     */
    private void put(String key, int value) { preferences.edit().putInt(key, value).apply(); }

    /**
     * The high-score setters store whatever they get without comparing. A caller that wants a
     * lower score to keep the best one must check first.
     */
    public int getTrivialHighscore() { return get("highscore_trivial", 0); }

    public void setTrivialHighscore(int score) { put("highscore_trivial", score); }

    public int getHardHighscore() { return get("highscore_hard", 0); }

    public void setHardHighscore(int score) { put("highscore_hard", score); }

    public int getHarderHighscore() { return get("highscore_harder", 0); }

    public void setHarderHighscore(int score) { put("highscore_harder", score); }

    public int getImpossibleHighscore() { return get("highscore_impossible", 0); }

    public void setImpossibleHighscore(int score) { put("highscore_impossible", score); }

    public int getChaosHighscore() { return get("highscore_chaos", 0); }

    public void setChaosHighscore(int score) { put("highscore_chaos", score); }

    // 1 is the hard mode, as in MainActivity.setDifficultyMode
    public int getDifficulty() { return get("difficulty", 1); }

    public void setDifficulty(int mode) { put("difficulty", mode); }

    public boolean isSoundEnabled() { return preferences.getBoolean("sound_enabled", true); }

    public void setSoundEnabled(boolean enabled)
    {
        preferences.edit().putBoolean("sound_enabled", enabled).apply();
    }

    public int getGamesPlayed() { return get("games_played", 0); }

    /**
     * Read, then write value + 1. An absent key reads as 0, so the first call stores 1.
     */
    public void incrementGamesPlayed() { put("games_played", getGamesPlayed() + 1); }

    public int getRetryCount() { return get("retry_count", 0); }

    public void incrementRetryCount() { put("retry_count", getRetryCount() + 1); }

    public int getLaunchCount() { return get("launch_count", 0); }

    public void incrementLaunchCount() { put("launch_count", getLaunchCount() + 1); }

    /**
     * These flags are only ever set to true here. No method clears them.
     */
    public boolean isRemoveAdsDialogShown() { return preferences.getBoolean("remove_ads_dialog_shown", false); }

    public void setRemoveAdsDialogShown()
    {
        preferences.edit().putBoolean("remove_ads_dialog_shown", true).apply();
    }

    public boolean isPromotionDisabled() { return preferences.getBoolean("promotion_disabled", false); }

    public void setPromotionDisabled()
    {
        preferences.edit().putBoolean("promotion_disabled", true).apply();
    }
}
