/*
 * Fills the inherited Dimensions fields from the app's resources at construction, so the game's
 * speeds, sizes, elevations, animation duration and angle are resource values rather than
 * hard-coded numbers.
 */
package de.evrotec.rontivitywear;

import android.content.res.Resources;

import de.evrotec.common.Dimensions;
import de.evrotec.rontivity.R;

public class GameConfig extends Dimensions
{
    public GameConfig(Resources resources)
    {
        this.playerSpeed = resources.getInteger(R.integer.player_speed);
        // Dividing by 2.0 keeps the fraction, so an obstacle_speed of 5 yields 2.5 rather than the
        // truncated 2 that integer division would give.
        this.obstacleSpeed = resources.getInteger(R.integer.obstacle_speed) / 2.0;
        // getDimensionPixelSize rounds to whole pixels, while the elevations below use
        // getDimension and keep fractional pixel values.
        this.playerSize = resources.getDimensionPixelSize(R.dimen.player_size);
        this.maxCircleRadius = resources.getDimensionPixelSize(R.dimen.max_circle_radius);
        this.minCircleRadius = resources.getDimensionPixelSize(R.dimen.min_circle_radius);
        this.circleDrawableRadius = resources.getDimensionPixelSize(R.dimen.circle_drawable_radius);
        this.elevationOuterCircle = resources.getDimension(R.dimen.elevation_outer_circle);
        this.highElevationOuterCircle = resources.getDimension(R.dimen.high_elevation_outer_circle);
        this.elevationInnerCircle = resources.getDimension(R.dimen.elevation_inner_circle);
        this.highElevationInnerCircle = resources.getDimension(R.dimen.high_elevation_inner_circle);
        this.smallCircleDrawableRadius = resources.getDimensionPixelSize(R.dimen.small_circle_drawable_radius);
        this.inOutAnimationDuration = resources.getInteger(R.integer.in_out_animation_duration);
        this.switchRadiusSpeed = resources.getDimensionPixelSize(R.dimen.switch_radius_speed);
        this.passedObstaclesAngle = resources.getInteger(R.integer.passed_obstacles_angle);
    }
}
