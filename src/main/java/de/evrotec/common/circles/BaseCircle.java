package de.evrotec.common.circles;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import de.evrotec.common.CircleConfig;

/**
 * Common base for the circle views: an ImageView with a round outline and an angle that subclasses
 * advance along their orbits.
 */
public class BaseCircle extends ImageView {

    private CircleConfig config;    // the currently selected configuration

    private boolean innerCircle = false;    // selects the inner elevation values

    public double angle = 0;                  // current angle of movement (along the circumference of some circle)
    public float centerX;
    public float centerY;
    public int halfSize = 0;

    // constructor called by subclasses
    public BaseCircle(Context context, CircleConfig config)
    {
        super(context);
        this.config = config;

        /*
         * add an outline for circle shapes - this generates shadows
         */
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // An oval outline makes the elevation cast a round shadow instead of a rectangular
                // one.
                outline.setOval(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            }
        });

        this.setTranslationZ(config.restElevation);
    }

    /**
     * Speed is in degrees per 16 ms frame, so speed 2 with deltaTime 32 adds 4 degrees. Only one
     * turn is wrapped per call, and exactly 360 is kept as it is.
     */
    public double advanceAngle(double speed, long deltaTime)
    {
        // advance the angle depending on speed and elapsed time, kept within 0..360
        this.angle += (deltaTime / 16.0) * speed;

        if (this.angle > 360)
        {
            this.angle -= 360;
        }

        if (this.angle < 0)
        {
            this.angle += 360;
        }

        return this.angle;
    }

    /**
     * Uses integer division on the width. halfSize stays 0, and is retried, while the view has no
     * width yet.
     */
    public void update(long time, long deltaTime)
    {
        // save current translation coordinates
        centerX = this.getX() - this.getWidth() / 2;
        centerY = this.getY() - this.getHeight() / 2;

        // retrieve half of view size once
        if (halfSize == 0)
            halfSize = this.getWidth() / 2;
    }

    public void animateElevation(boolean pressed)
    {
        // animate the elevation (shadow) for the pressed or released state
        if (pressed)
        {
            if (isInnerCircle())
                this.animate().setDuration(getConfig().duration).translationZ(getConfig().innerPressedElevation);
            else
                this.animate().setDuration(getConfig().duration).translationZ(getConfig().pressedElevation);
        }
        else
        {
            // Release cancels the running pressed animation first, so the rest target takes over
            // at once.
            this.animate().cancel();

            if (isInnerCircle())
                this.animate().setDuration(getConfig().duration).translationZ(getConfig().innerRestElevation);
            else
                this.animate().setDuration(getConfig().duration).translationZ(getConfig().restElevation);
        }
    }

    public boolean isInnerCircle() {
        return innerCircle;
    }

    public CircleConfig getConfig() { return this.config; }

    public void setInnerCircle(boolean innerCircle) {
        this.innerCircle = innerCircle;
    }
}
