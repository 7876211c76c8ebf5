/*
 * Turns Dimensions and a mode number into the values a CircleConfig is built from. The mode
 * selects a speed factor, an obstacle count and an angular offset from parallel arrays. Orbit
 * radii, elevations and timings are copied unchanged from the dimensions.
 */
package de.evrotec.common;

/**
 * The settings of one mode. Radii, elevations, duration, radius step and angle window come from
 * the dimensions; speeds, obstacle count and offset come from the mode.
 */
public class CircleSettings
{
    // the modes, numbered as in the difficulty choice
    static final int TRIVIAL = 0;
    static final int HARD = 1;
    static final int HARDER = 2;
    static final int IMPOSSIBLE = 3;
    static final int CHAOS = 4;

    /**
     * Indexed by mode. Each mode is faster or has more obstacles than the one before, and
     * (count + 1) * offset stays at 360, so the player starts in the gap behind the last obstacle.
     */
    private static final double[] SPEED_FACTORS = {0.75, 1, 1, 1.25, 1.5};
    /**
     * Count and offset pair up: trivial (2 + 1) × 120, hard (3 + 1) × 90, harder (4 + 1) × 72,
     * impossible and chaos (5 + 1) × 60, each 360.
     */
    private static final int[] COUNTS = {2, 3, 4, 5, 5};
    private static final int[] OFFSETS = {120, 90, 72, 60, 60};

    final Dimensions dimensions;    // kept to make the settings of another mode

    /**
     * Degrees per frame after scaling: a playerSpeed of 4 in impossible mode gives 4 × 1.25 = 5.
     */
    double primarySpeed;
    double secondarySpeed;
    int count;
    int outerRadius;
    int innerRadius;
    int offset;
    float restElevation;
    float pressedElevation;
    float innerRestElevation;
    float innerPressedElevation;
    int mode;
    long duration;
    int radiusStep;
    int angleWindow;

    /**
     * mode indexes the three arrays directly, so anything outside 0–4 throws
     * ArrayIndexOutOfBoundsException.
     */
    CircleSettings(Dimensions dimensions, int mode)
    {
        this.dimensions = dimensions;
        this.mode = mode;

        this.primarySpeed = dimensions.playerSpeed * SPEED_FACTORS[mode];
        this.secondarySpeed = dimensions.obstacleSpeed * SPEED_FACTORS[mode];
        this.count = COUNTS[mode];
        this.offset = OFFSETS[mode];

        this.outerRadius = dimensions.maxCircleRadius;
        this.innerRadius = dimensions.minCircleRadius;
        this.restElevation = dimensions.elevationOuterCircle;
        this.pressedElevation = dimensions.highElevationOuterCircle;
        this.innerRestElevation = dimensions.elevationInnerCircle;
        this.innerPressedElevation = dimensions.highElevationInnerCircle;
        this.duration = dimensions.inOutAnimationDuration;
        this.radiusStep = dimensions.switchRadiusSpeed;
        this.angleWindow = dimensions.passedObstaclesAngle;
    }
}
