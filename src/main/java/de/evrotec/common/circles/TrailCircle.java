package de.evrotec.common.circles;

import android.content.Context;
import android.graphics.PorterDuff;

import de.evrotec.common.AppResources;
import de.evrotec.common.CircleConfig;
import de.evrotec.common.ThemeHelper;

/**
 * A circle moving at primary speed around the center of the play area, drifting between the inner
 * and outer orbit.
 */
public class TrailCircle extends BaseCircle
{
    private boolean shrinking = true;    // is the radius moving towards the inner orbit?
    private int currentRadius;
    private int areaWidth;
    private int areaHeight;

    public TrailCircle(Context context, CircleConfig config, int width, int height)
    {
        super(context, config);
        this.setBackgroundResource(AppResources.DrawableRes.player);
        this.getBackground().mutate();    // its own tint, not one shared through the resource cache

        ThemeHelper theme = new ThemeHelper(context);
        if (theme.usesRandomColors())
            this.getBackground().setColorFilter(getConfig().randomVividColor(), PorterDuff.Mode.MULTIPLY);
        else
            this.getBackground().setColorFilter(theme.getCircleColor(), PorterDuff.Mode.MULTIPLY);

        // Starts on the inner orbit. shrinking starts true, so the circle stays there until
        // updateShrinking turns it outward.
        currentRadius = config.innerRadius;
        this.areaWidth = width;
        this.areaHeight = height;
        this.setTranslationZ(config.innerPressedElevation);
    }

    /**
     * Each call steps the radius by radiusStep toward the current target and snaps onto it once
     * passed. With inner 200, outer 300 and step 40 it grows 240, 280, 320, then 300.
     */
    private int getRadius()
    {
        // helper function for shrinking and growing animation of trail circles
        int result;

        if (shrinking)  // moving towards the inner orbit
        {
            if (currentRadius > getConfig().innerRadius)
            {
                currentRadius -= getConfig().radiusStep;
                result = currentRadius;
            }
            else
            {
                currentRadius = getConfig().innerRadius;
                result = getConfig().innerRadius;
            }
        }
        else // moving towards the outer orbit
        {
            if (currentRadius < getConfig().outerRadius)
            {
                currentRadius += getConfig().radiusStep;
                result =  currentRadius;
            }
            else
            {
                currentRadius = getConfig().outerRadius;
                result = getConfig().outerRadius;
            }
        }

        return result;
    }

    public void positionOnOrbit(long deltaTime)
    {
        // update the position along a circular orbit
        double angle = advanceAngle(getConfig().primarySpeed, deltaTime);   // primary speed

        // The center is half the area size: 1080 by 1920 centers the orbit at 540, 960.
        int radius = getRadius();
        float positionX = (float)(areaWidth / 2 + radius * Math.cos(Math.toRadians(angle)));
        float positionY = (float)(areaHeight / 2 + radius * Math.sin(Math.toRadians(angle)));

        if (halfSize == 0)
        {
            this.setTranslationX(positionX - this.getWidth() / 2);
            this.setTranslationY(positionY - this.getHeight() / 2);
        }
        else    // we already know the view size down here
        {
            this.setTranslationX(positionX - halfSize);
            this.setTranslationY(positionY - halfSize);
        }
    }

    @Override
    public void update(long time, long deltaTime)
    {
        // update position
        positionOnOrbit(deltaTime);

        // save current translation coordinates
        // retrieve half of view size once
        if (halfSize == 0)
        {
            halfSize = this.getWidth() / 2;

            centerX = this.getX() - this.getWidth() / 2;
            centerY = this.getY() - this.getHeight() / 2;
        }
        else
        {
            centerX = this.getX() - halfSize;
            centerY = this.getY() - halfSize;
        }
    }

    @Override
    public void animateElevation(boolean pressed)
    {
        if (pressed)
        {
            // Both states cancel first. Pressed rises to pressedElevation and release returns to
            // innerRestElevation, whatever the inner state.
            this.animate().cancel();
            this.animate().setDuration(getConfig().duration).translationZ(getConfig().pressedElevation);
        }
        else
        {
            this.animate().cancel();
            this.animate().setDuration(getConfig().duration).translationZ(getConfig().innerRestElevation);
        }
    }

    /**
     * Reports the shrinking direction rather than a stored flag.
     */
    @Override
    public boolean isInnerCircle() { return shrinking; }

    public boolean isInAngularWindow(OrbitCircle target)
    {
        boolean result = true;

        // Zero speed takes the else branch. The bounds are not wrapped around 0 and 360. With this
        // angle at 100 and window 30 the target must lie strictly between 70 and 100, but at 10
        // only angles from 0 up to 10 qualify.
        if (getConfig().primarySpeed > 0)
        {
            // target must lie behind this circle within the angle window
            if (target.angle < this.angle && target.angle > this.angle - getConfig().angleWindow) { }
            else
                result = false;
        }
        else
        {
            // target must lie ahead of this circle within the angle window
            if (target.angle > this.angle && target.angle < this.angle + getConfig().angleWindow) { }
            else
                result = false;
        }

        return result;
    }

    public void updateShrinking()
    {
        // Shrinking holds only while the circle sits exactly on the outer radius, which getRadius
        // reaches by snapping. Anywhere else, including mid-way, the circle heads outward.
        this.shrinking = (this.currentRadius == getConfig().outerRadius);
    }
}
