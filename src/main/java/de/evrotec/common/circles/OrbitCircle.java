package de.evrotec.common.circles;

import android.content.Context;
import android.graphics.PorterDuff;

import de.evrotec.common.AppResources;
import de.evrotec.common.CircleConfig;

/**
 * A circle moving around the center of the play area at secondary speed. It sits on the outer or
 * inner orbit and can optionally jump outward or inward, or switch between the two orbits.
 */
public class OrbitCircle extends BaseCircle
{
    private boolean jumpingEnabled = false;
    private boolean innerCircle = false;    // is the circle on the inner orbit?
    private boolean jumpingUp = true;
    private boolean switchingEnabled = false;

    private int currentRadius;
    private boolean ready = true;   // allows the next switch once the target orbit is reached
    private int areaWidth;
    private int areaHeight;

    /**
     * Computed from the first target's size and reused for every later target, so it holds only
     * while all TrailCircles have the same size. It stays 0, and is recomputed, while both sizes
     * are still 0.
     */
    private double collisionDistanceSq = 0;   // cached square of the sum of both circle radii

    public OrbitCircle(Context context, CircleConfig config, int width, int height)
    {
        super(context, config);
        this.areaWidth = width;
        this.areaHeight = height;
        this.setBackgroundResource(AppResources.DrawableRes.player);
        this.getBackground().mutate();    // its own tint, not one shared through the resource cache
        this.getBackground().setColorFilter(getConfig().randomDarkColor(), PorterDuff.Mode.MULTIPLY);
        // Starts on the outer orbit until setInnerCircle says otherwise.
        currentRadius = getConfig().outerRadius;
    }

    /**
     * Moves one pixel per call, independent of radiusStep and frame time, and overshoots each
     * bound by one before turning. For example, innerRadius 200 and width 40 bounce between 139
     * and 201.
     */
    private int getJumpingRadius()
    {
        // moves the radius back and forth by one step per call
        if (innerCircle)
        {
            // oscillate between the inner orbit and 1.5 circle widths inside of it
            if (jumpingUp)
            {
                currentRadius--;
                if (currentRadius < (getConfig().innerRadius - (this.getWidth() * 1.5)))
                    jumpingUp = false;
            }
            else
            {
                currentRadius++;
                if (currentRadius > getConfig().innerRadius)
                    jumpingUp = true;
            }
        }
        else // oscillate between the outer orbit and 1.5 circle widths beyond it
        {
            if (jumpingUp) // jump up
            {
                currentRadius++;
                if (currentRadius > (getConfig().outerRadius + (this.getWidth() * 1.5)))
                    jumpingUp = false; // jump down
            }
            else // we are jumping down
            {
                currentRadius--;
                if (currentRadius < getConfig().outerRadius)
                    jumpingUp = true;
            }
        }

        return this.currentRadius;
    }

    /**
     * Not a plain getter: while jumping or switching is on, each call steps the radius. Jumping
     * takes precedence over switching.
     */
    private int getRadius()
    {
        // evaluate the radius depending on jumping or switching going on or not
        if (jumpingEnabled)
        {
            return getJumpingRadius();
        }
        else
        {
            if (switchingEnabled)
            {
                return getSwitchingRadius();
            }
            else
            {
                return currentRadius;
            }
        }
    }

    private int getSwitchingRadius()
    {
        int returnRadius;

        // toggle the target orbit at every multiple of 50 degrees
        if ((angle % 50) == 0 && ready)
        {
            // Toggles only when the angle is exactly a multiple of 50, which with a double needs
            // an exact hit such as the starting 0. It also waits for ready, which shows that the
            // last switch has arrived.
            innerCircle = !innerCircle;
            ready = false;
        }

        if (innerCircle)    // switch from outer to inner orbit
        {
            if (currentRadius > getConfig().innerRadius)
            {
                // Steps by radiusStep and may pass the target by up to one step before snapping.
                // With outer 300, inner 200 and step 30 the radius goes 270, 240, 210, 180, then
                // 200.
                currentRadius -= getConfig().radiusStep;
                returnRadius = currentRadius;
            }
            else
            {
                // Arrival re-arms the next toggle.
                ready = true;
                currentRadius = getConfig().innerRadius;
                returnRadius = getConfig().innerRadius;
            }
        }
        else // switch from inner to outer orbit
        {
            if (currentRadius < getConfig().outerRadius)
            {
                currentRadius += getConfig().radiusStep;
                returnRadius = currentRadius;
            }
            else
            {
                ready = true;
                currentRadius = getConfig().outerRadius;
                returnRadius = getConfig().outerRadius;
            }
        }

        return returnRadius;
    }

    public void positionOnOrbit(long deltaTime)
    {
        // update the position along a circular orbit around the area center
        double angle = advanceAngle(getConfig().secondarySpeed, deltaTime);   // secondary speed

        // The center is half the area size with integer division, so an area 1081 wide gives 540.
        int radius = getRadius();
        float positionX = (float)(areaWidth / 2 + radius * Math.cos(Math.toRadians(angle)));
        float positionY = (float)(areaHeight / 2 + radius * Math.sin(Math.toRadians(angle)));

        // Until the view is measured, halfSize is 0 and the size is read directly.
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

        // save current translation coordinates for the hit detection
        // retrieve half of view size once
        if (halfSize == 0)
        {
            halfSize = this.getWidth() / 2;

            centerX = this.getX() - this.getWidth() / 2;
            centerY = this.getY() - this.getHeight() / 2;
        }
        else
        {
            this.centerX = this.getX() - halfSize;
            this.centerY = this.getY() - halfSize;
        }
    }

    @Override
    public boolean isInnerCircle() { return innerCircle; }

    public boolean collidesWith(TrailCircle target)
    {
        // Recomputed here instead of relying on update, so the check uses the current position
        // even between frames. The target's centerX and centerY come from its own update.
        this.centerX = this.getX() - this.getWidth() / 2;
        this.centerY = this.getY() - this.getHeight() / 2;

        if (halfSize == 0)
            halfSize = this.getWidth() / 2;

        // the simplest approach to collision detection between circular views:
        // distance between center points is less than sum of their individual radii
        if (collisionDistanceSq == 0)
        {
            collisionDistanceSq = (this.halfSize + target.halfSize) * (this.halfSize + target.halfSize);
        }

        // Compares squared distances to avoid a square root. The test is strict, so circles
        // exactly touching don't count; half sizes 20 and 15 give a limit of 1225.
        return collisionDistanceSq > ((this.centerX - target.centerX) * (this.centerX - target.centerX) +
                (this.centerY - target.centerY) * (this.centerY - target.centerY));
    }

    public void applyDarkColor()
    {
        this.getBackground().setColorFilter(getConfig().randomDarkColor(), PorterDuff.Mode.MULTIPLY);
    }

    public void shrink()
    {
        this.animate().setDuration(getConfig().duration).scaleX(0).scaleY(0).start();
    }

    public void grow()
    {
        applyDarkColor();
        // Recolors before growing back, at half the shrink duration.
        this.animate().setDuration(getConfig().duration / 2).scaleX(1).scaleY(1).start();
    }

    public void setAngle(double angle)
    {
        this.angle = angle;
    }

    @Override
    public void setInnerCircle(boolean val)
    {
        if (val)
        {
            this.setTranslationZ(getConfig().innerPressedElevation);
            // Jumps straight onto the chosen orbit with no transition, and any jumping oscillation
            // restarts from there.
            currentRadius = getConfig().innerRadius;
        }
        else
        {
            this.setTranslationZ(getConfig().restElevation);
            currentRadius = getConfig().outerRadius;
        }

        innerCircle = val;
    }

    public void setJumping(boolean val) { jumpingEnabled = val; }

    public void setSwitching(boolean val) { switchingEnabled = val; }
}
