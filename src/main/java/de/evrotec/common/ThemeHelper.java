/*
 * Reads the colour choices through a Settings object made at construction. Each call reads the
 * stored value afresh.
 */
package de.evrotec.common;

import android.content.Context;

/**
 * The player's colour as the settings screen chose it.
 */
public class ThemeHelper
{
    private final Settings settings;

    public ThemeHelper(Context context)
    {
        this.settings = new Settings(context);
    }

    public boolean usesRandomColors() { return settings.isRandomColor(); }

    public int getCircleColor() { return settings.getColor(); }
}
