/*
 * A plain holder of per-screen numbers. CircleSettings reads them and scales the two speeds by the
 * mode's factor.
 */
package de.evrotec.common;

/**
 * Sizes, speeds and timings of one screen, filled from its resources by each app's subclass.
 * Sizes are in pixels; speeds are in degrees per 16 ms frame.
 */
public class Dimensions
{
    /**
     * Held as an int while obstacleSpeed is a double. Both become doubles in CircleSettings after
     * scaling.
     */
    protected int playerSpeed;
    protected double obstacleSpeed;
    protected int playerSize;                  // the size of every circle of a game
    protected int maxCircleRadius;             // the outer orbit
    protected int minCircleRadius;             // the inner orbit
    protected int circleDrawableRadius;
    protected float elevationOuterCircle;
    protected float highElevationOuterCircle;
    protected float elevationInnerCircle;
    protected float highElevationInnerCircle;
    protected int smallCircleDrawableRadius;
    protected int inOutAnimationDuration;      // milliseconds
    protected int switchRadiusSpeed;           // pixels per orbit switching step
    protected int passedObstaclesAngle;        // degrees behind the player that count as passed
}
