/*
 * Groups resource ids by type, so the circle code uses AppResources names instead of R directly.
 * Each field holds the id of the resource with the same name.
 */
package de.evrotec.common;

import de.evrotec.rontivity.R;

/**
 * The resource ids that the circles use, each named as its resource.
 */
public final class AppResources
{
    /**
     * Colour ids, one field per colour resource. Each field holds the same int as its R.color
     * entry, so it can be passed anywhere that entry can.
     */
    public static final class ColorRes
    {
        public static final int md_blue_100 = R.color.md_blue_100;
        public static final int md_blue_900 = R.color.md_blue_900;
        public static final int md_blue_grey_100 = R.color.md_blue_grey_100;
        public static final int md_blue_grey_300 = R.color.md_blue_grey_300;
        public static final int md_blue_grey_500 = R.color.md_blue_grey_500;
        public static final int md_blue_grey_900 = R.color.md_blue_grey_900;
        public static final int md_cyan_200 = R.color.md_cyan_200;
        public static final int md_deep_orange_600 = R.color.md_deep_orange_600;
        public static final int md_deep_purple_600 = R.color.md_deep_purple_600;
        public static final int md_green_900 = R.color.md_green_900;
        public static final int md_indigo_100 = R.color.md_indigo_100;
        public static final int md_light_blue_300 = R.color.md_light_blue_300;
        public static final int md_light_blue_500 = R.color.md_light_blue_500;
        public static final int md_light_green_300 = R.color.md_light_green_300;
        public static final int md_lime_300 = R.color.md_lime_300;
        public static final int md_lime_900 = R.color.md_lime_900;
        public static final int md_orange_300 = R.color.md_orange_300;
        public static final int md_orange_500 = R.color.md_orange_500;
        public static final int md_pink_600 = R.color.md_pink_600;
        public static final int md_purple_600 = R.color.md_purple_600;
        public static final int md_red_600 = R.color.md_red_600;
        public static final int md_teal_100 = R.color.md_teal_100;
        public static final int md_teal_300 = R.color.md_teal_300;
        public static final int md_teal_900 = R.color.md_teal_900;
        public static final int md_yellow_300 = R.color.md_yellow_300;
    }

    /**
     * Holds only the id of the drawable named player.
     */
    public static final class DrawableRes
    {
        public static final int player = R.drawable.player;
    }
}
