/*
 * Player options in their own SharedPreferences file, separate from the game state. Boolean
 * options share one put helper. Each getter reads afresh with a default, so a choice made in the
 * settings screen shows on the next read.
 */
package de.evrotec.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import de.evrotec.rontivity.R;

/**
 * The player's choices from the settings screen, kept in SharedPreferences: whether a touch
 * switches the orbit on up instead of down, the player's colour (fixed or random) and whether a
 * collision vibrates.
 */
public class Settings
{
    private static final String SWITCH_ORBIT_ON_UP = "switch_orbit_on_up";
    private static final String RANDOM_COLOR = "random_color";
    private static final String COLOR = "color";
    private static final String VIBRATION_ENABLED = "vibration_enabled";

    private final Resources resources;
    private final SharedPreferences preferences;

    public Settings(Context context)
    {
        this.resources = context.getResources();
        // A different file name from game_preferences, so the two never share or clash over keys.
        this.preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Serves only the boolean keys. The colour goes through putInt in setColor.
     */
    private void put(String key, boolean value)
    {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The default false means a touch switches the orbit on the way down.
     */
    public boolean isSwitchOrbitOnUp() { return preferences.getBoolean(SWITCH_ORBIT_ON_UP, false); }

    public void setSwitchOrbitOnUp(boolean value) { put(SWITCH_ORBIT_ON_UP, value); }

    public boolean isRandomColor() { return preferences.getBoolean(RANDOM_COLOR, false); }

    public void setRandomColor(boolean value) { put(RANDOM_COLOR, value); }

    // the first colour of the picker until one is chosen
    public int getColor()
    {
        // The default is read from the resources on every call while no colour is stored.
        return preferences.getInt(COLOR, resources.getIntArray(R.array.line_colors)[0]);
    }

    public void setColor(int color) { preferences.edit().putInt(COLOR, color).apply(); }

    /**
     * Vibration is on until the user turns it off.
     */
    public boolean isVibrationEnabled() { return preferences.getBoolean(VIBRATION_ENABLED, true); }

    public void setVibrationEnabled(boolean value) { put(VIBRATION_ENABLED, value); }
}
