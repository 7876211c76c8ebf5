package de.evrotec.common;

import android.content.res.Resources;
import android.os.Build;

import java.util.Random;

/**
 * Holds a working copy of the selected CircleSettings. The methods below alter these copies, and
 * reset() restores them from settings without changing the settings object.
 */
public class CircleConfig // represents the currently selected circle settings
{
    private Resources resources;
    private Random random;    // to select a random color
    private CircleSettings settings;

    // simple settings copied from the selected circle settings
    public double primarySpeed;
    public double secondarySpeed;
    int count;
    public int outerRadius;
    public int innerRadius;
    int offset;
    public float restElevation;
    public float pressedElevation;
    public float innerRestElevation;
    public float innerPressedElevation;
    int mode;
    public long duration;
    public int radiusStep;
    public int angleWindow;

    /**
     * Starts true, and copySettings sets it true again, so a fresh or reset config always asks for
     * a restart.
     */
    private boolean needsRestart = true;
    private boolean paused = false;
    private boolean locked = false;
    private boolean active = false;
    private boolean flipped = false;        // have the circle directions been switched?

    /**
     * Each palette must stay non-empty, because the pickers pass its length to Random.nextInt,
     * which throws on zero.
     */
    private int[] brightColorIds = {AppResources.ColorRes.md_teal_300,
            AppResources.ColorRes.md_light_green_300,
            AppResources.ColorRes.md_lime_300,
            AppResources.ColorRes.md_yellow_300};

    private int[] vividColorIds = {AppResources.ColorRes.md_pink_600,
            AppResources.ColorRes.md_purple_600,
            AppResources.ColorRes.md_red_600,
            AppResources.ColorRes.md_deep_purple_600,
            AppResources.ColorRes.md_deep_orange_600};

    private int[] darkColorIds = {AppResources.ColorRes.md_blue_900,
            AppResources.ColorRes.md_green_900,
            AppResources.ColorRes.md_lime_900,
            AppResources.ColorRes.md_teal_900,
            AppResources.ColorRes.md_blue_grey_900};

    private int[] softColorIds = {AppResources.ColorRes.md_light_blue_300,
            AppResources.ColorRes.md_blue_grey_300,
            AppResources.ColorRes.md_orange_300};

    private int[] mediumColorIds = {AppResources.ColorRes.md_light_blue_500,
            AppResources.ColorRes.md_blue_grey_500,
            AppResources.ColorRes.md_orange_500};

    private int[] paleColorIds = {AppResources.ColorRes.md_cyan_200,
            AppResources.ColorRes.md_blue_100,
            AppResources.ColorRes.md_indigo_100,
            AppResources.ColorRes.md_teal_100,
            AppResources.ColorRes.md_blue_grey_100};

    CircleConfig(Resources resources, CircleSettings settings)
    {
        this.resources = resources;
        this.random = new Random();

        this.settings = settings;

        this.copySettings();
    }

    /**
     * Overwrites every field the altering methods change and clears all state flags, so any
     * reversal, halving or widened window is undone here.
     */
    private void copySettings()
    {
        this.primarySpeed = settings.primarySpeed;
        this.secondarySpeed = settings.secondarySpeed;
        this.count = settings.count;
        this.outerRadius = settings.outerRadius;
        this.innerRadius = settings.innerRadius;
        this.offset = settings.offset;
        this.restElevation = settings.restElevation;
        this.pressedElevation = settings.pressedElevation;
        this.innerRestElevation = settings.innerRestElevation;
        this.innerPressedElevation = settings.innerPressedElevation;
        this.mode = settings.mode;
        this.duration = settings.duration;
        this.radiusStep = settings.radiusStep;
        this.angleWindow = settings.angleWindow;

        this.needsRestart = true;
        this.paused = false;
        this.locked = false;
        this.flipped = false;
        this.active = false;
    }

    /**
     * The two-argument getColor only exists from API 23 on, so older devices use the one-argument
     * form. Every picker below splits the same way, and each color in a palette is equally likely.
     */
    int randomBrightColor()
    {
        // retrieve a random "bright" color
        if (Build.VERSION.SDK_INT >= 23)
        {
            return resources.getColor(brightColorIds[random.nextInt(brightColorIds.length)], null);
        }
        else
        {
            return resources.getColor(brightColorIds[random.nextInt(brightColorIds.length)]);
        }
    }

    public int randomVividColor()
    {
        // retrieve a random "vivid" color (used for the trail circles)
        if (Build.VERSION.SDK_INT >= 23)
        {
            return resources.getColor(vividColorIds[random.nextInt(vividColorIds.length)], null);
        }
        else
        {
            return resources.getColor(vividColorIds[random.nextInt(vividColorIds.length)]);
        }
    }

    public int randomSoftColor()
    {
        // retrieve a random "soft" color; the same goes for "medium" (used for the pulse circles)
        if (Build.VERSION.SDK_INT >= 23)
        {
            return resources.getColor(softColorIds[random.nextInt(softColorIds.length)], null);
        }
        else
        {
            return resources.getColor(softColorIds[random.nextInt(softColorIds.length)]);
        }
    }

    public int randomMediumColor()
    {
        if (Build.VERSION.SDK_INT >= 23)
        {
            return resources.getColor(mediumColorIds[random.nextInt(mediumColorIds.length)], null);
        }
        else
        {
            return resources.getColor(mediumColorIds[random.nextInt(mediumColorIds.length)]);
        }
    }

    public int randomDarkColor()
    {
        // retrieve a random "dark" color (used for the orbit circles)
        if (Build.VERSION.SDK_INT >= 23)
        {
            return resources.getColor(darkColorIds[random.nextInt(darkColorIds.length)], null);
        }
        else
        {
            return resources.getColor(darkColorIds[random.nextInt(darkColorIds.length)]);
        }
    }

    public int randomPaleColor()
    {
        // retrieve a random "pale" color (used by the pulse circles)
        if (Build.VERSION.SDK_INT >= 23)
        {
            return resources.getColor(paleColorIds[random.nextInt(paleColorIds.length)], null);
        }
        else
        {
            return resources.getColor(paleColorIds[random.nextInt(paleColorIds.length)]);
        }
    }

    public void reset()
    {
        this.copySettings();
        this.needsRestart = true;
    }

    /**
     * Takes the selected settings on, which asks the game for a restart and ends a running round.
     */
    public void apply()
    {
        this.copySettings();
    }

    // selects the settings of the given mode and takes them on
    private void select(int mode)
    {
        this.settings = new CircleSettings(settings.dimensions, mode);
        this.apply();
    }

    public boolean isTrivialMode() { return this.mode == CircleSettings.TRIVIAL; }

    public boolean isHardMode() { return this.mode == CircleSettings.HARD; }

    public boolean isHarderMode() { return this.mode == CircleSettings.HARDER; }

    public boolean isImpossibleMode() { return this.mode == CircleSettings.IMPOSSIBLE; }

    public boolean isChaosMode() { return this.mode == CircleSettings.CHAOS; }

    public void setTrivialMode() { select(CircleSettings.TRIVIAL); }

    public void setHardMode() { select(CircleSettings.HARD); }

    public void setHarderMode() { select(CircleSettings.HARDER); }

    public void setImpossibleMode() { select(CircleSettings.IMPOSSIBLE); }

    public void setChaosMode() { select(CircleSettings.CHAOS); }

    // state flags: the game rebuilds its circles on needsRestart, plays while active, keeps its
    // frames stopped while paused and ignores touches while locked
    boolean needsRestart() { return this.needsRestart; }

    void setNeedsRestart(boolean needsRestart) { this.needsRestart = needsRestart; }

    boolean isPaused() { return this.paused; }

    void setPaused(boolean paused) { this.paused = paused; }

    boolean isLocked() { return this.locked; }

    void setLocked(boolean locked) { this.locked = locked; }

    boolean isActive() { return this.active; }

    void setActive(boolean active) { this.active = active; }

    public boolean isFlipped() { return this.flipped; }

    // functions that alter the current settings
    void mirror()
    {
        // switch the directions of both speeds
        // Each call negates again, so two calls restore the original signs and flipped.
        flipped = !flipped;
        primarySpeed *= -1;
        secondarySpeed *= -1;
    }

    /**
     * Both values come from settings, not the current ones, so any earlier reversal is dropped.
     * For example, a settings secondarySpeed of 3.0 gives 1.5 whatever its current sign.
     */
    void resetHalfSpeed()
    {
        // restore the primary speed and halve the secondary speed
        primarySpeed = settings.primarySpeed;
        secondarySpeed = settings.secondarySpeed / 2;
    }

    void reverseAngular()
    {
        // reverse the primary direction and widen the angle window
        primarySpeed = primarySpeed * -1;
        // Based on settings.angleWindow rather than the current value, so repeated calls don't
        // compound: a window of 20 becomes 60 every time. The primary sign, however, toggles on
        // each call.
        angleWindow = settings.angleWindow * 3;
    }

    void reverseSecondary()
    {
        // reverse the secondary direction and widen the angle window
        secondarySpeed = secondarySpeed * -1;
        // The window is not compounded, as in reverseAngular. Only the secondary sign toggles.
        angleWindow = settings.angleWindow * 3;
    }
}
