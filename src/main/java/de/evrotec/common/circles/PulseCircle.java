/*
 * Tints a circle view with a random soft color and makes it pulse: each pulse call starts one
 * scale animation, growing to four times its size or shrinking to zero, picked by expanding. The
 * animation listeners keep the animating and expanding flags, so calls made while a pulse runs are
 * dropped and the direction flips only when an animation ends. Its position never changes per
 * frame.
 */
package de.evrotec.common.circles;

import android.animation.Animator;
import android.content.Context;
import android.graphics.PorterDuff;

import de.evrotec.common.AppResources;
import de.evrotec.common.CircleConfig;

public class PulseCircle extends BaseCircle
{
    private boolean innerCircle = false;
    /**
     * Set by the listeners, true from an animation's start until its end or cancel.
     */
    private boolean animating = false;
    /**
     * Flipped only in onAnimationEnd, so a cancelled pulse is repeated in the same direction on
     * the next call.
     */
    private boolean expanding = true;

    public PulseCircle(Context context, CircleConfig config)
    {
        super(context, config);
        this.setBackgroundResource(AppResources.DrawableRes.player);
        this.getBackground().mutate();    // its own tint, not one shared through the resource cache
        this.getBackground().setColorFilter(getConfig().randomSoftColor(), PorterDuff.Mode.MULTIPLY);
    }

    // no per-frame update needed
    @Override
    public void update(long time, long deltaTime) { }

    /**
     * Reads this class's own innerCircle field, the one set by setInnerCircle below.
     */
    @Override
    public boolean isInnerCircle() { return this.innerCircle; }

    // tints the circle with a random pale color
    public void applyPaleColor()
    {
        this.getBackground().setColorFilter(getConfig().randomPaleColor(), PorterDuff.Mode.MULTIPLY);
    }

    // the circle expands first, then shrinks back on the next call
    public void pulse()
    {
        if (!animating) // don't allow to interrupt running animations
        {
            // Both branches run for 25 times the configured duration, e.g. a duration of 100 gives
            // 2500 ms.
            if (expanding)
            {
                // pulse expands
                this.animate().setDuration(25 * getConfig().duration).scaleX(4).scaleY(4).
                        setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                animating = true;
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                animating = false;
                                // After a finished grow, expanding becomes false, so the next call
                                // shrinks the circle.
                                expanding = !expanding;
                                if (!expanding)
                                {
                                    // The new pale tint applies while the circle is at full size,
                                    // before it shrinks.
                                    applyPaleColor();
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                                // Leaves expanding as it was.
                                animating = false;
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) { }
                        }).start();
            }
            else
            {
                this.animate().setDuration(25 * getConfig().duration).scaleX(0).scaleY(0).
                        setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                animating = true;
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                animating = false;
                                expanding = !expanding;
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                                animating = false;
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) { }
                        }).start();
            }
        }
    }

    @Override
    public void setInnerCircle(boolean val)
    {
        this.innerCircle = val;
        // Sets the inner pressed elevation whether val is true or false.
        this.setTranslationZ(getConfig().innerPressedElevation);

        // Only a true value changes the tint, to a random medium color; false keeps the current
        // color.
        if (val)
        {
            this.getBackground().setColorFilter(getConfig().randomMediumColor(), PorterDuff.Mode.MULTIPLY);
        }
    }
}
