/*
 * Runs the wear MainActivity's CircleGame under Robolectric, driven only by touches sent to the
 * view and by main-looper time, and reads its state back from the CircleConfig, the score and
 * splash views and the game's child views. setUp wraps the activity's listener so that every
 * start, score and game-over is also recorded in heard, in order, and the speeds and angle window
 * at each score are saved for the chaos test. Tests call start() before playing and putObstacles()
 * to fix the obstacles' orbit, then advance time with frames() or playUntil(), which fails once
 * its time limit passes.
 */
package de.evrotec.common;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.evrotec.common.circles.OrbitCircle;
import de.evrotec.common.circles.TrailCircle;
import de.evrotec.common.listener.CircleGameListener;
import de.evrotec.rontivity.R;
import de.evrotec.rontivitywear.MainActivity;

/**
 * Plays the game on the wear screen, as the app sets it up, with 16 ms frames. The obstacles are
 * placed by chance, so the tests that need a safe orbit move them all onto the other one.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleGameTest
{
    private MainActivity activity;
    private CircleGame game;
    private CircleConfig config;
    private TextView score;
    private TextView splash;
    /**
     * Game events in the order the listener got them, as "started", "score n" and "over n".
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Primary speed, secondary speed and angle window as they stood when each score was reported,
     * keyed by that score.
     */
    private final Map<Integer, double[]> speedsAtScore = new HashMap<>();

    @Before
    public void setUp()
    {
        // setup() takes the activity through create, start and resume, so the game view is
        // inflated and attached before the lookups.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        game = activity.findViewById(R.id.my_great_game);
        score = activity.findViewById(R.id.score);
        splash = activity.findViewById(R.id.splash);
        // The tests change modes and read speeds through this object and expect the running game
        // to follow it.
        config = game.getConfig();

        // records what the game tells the screen, and hands it on as before
        game.setCircleGameListener(new CircleGameListener()
        {
            @Override
            public void onGameOver(int score)
            {
                heard.add("over " + score);
                activity.onGameOver(score);
            }

            @Override
            public void onGameStarted() { heard.add("started"); activity.onGameStarted(); }

            @Override
            public void onGamePaused() { activity.onGamePaused(); }

            @Override
            public void onGameResumed() { activity.onGameResumed(); }

            @Override
            public void onScoreChanged(int score)
            {
                heard.add("score " + score);
                // Takes a copy of the values at the moment of this score, because later scores in
                // chaos mode change them.
                speedsAtScore.put(score,
                        new double[]{config.primarySpeed, config.secondarySpeed, config.angleWindow});
                activity.onScoreChanged(score);
            }
        });
        frames(200);    // lays the screen out and makes the circles
    }

    @Test
    public void aRoundStartsOnTouchScoresPassesAndEndsInACollision()
    {
        // A full tap, down and then up, starts the round and hides the splash.
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_UP);
        assertEquals(View.GONE, splash.getVisibility());
        assertEquals("0", score.getText().toString());
        // the player in the user's colour, the obstacles in their own
        assertEquals(new Settings(activity).getColor(), tint(player()));
        assertNotEquals(tint(player()), tint(obstacles().get(0)));
        putObstacles(false);    // the player stays inside and passes them

        // At 16 ms a step, 5000 ms allows about 313 frames to pass the obstacles twice.
        playUntil(() -> heard.contains("score 2"), 5000);
        assertEquals("2", score.getText().toString());

        touch(MotionEvent.ACTION_DOWN);     // out onto the obstacles' orbit
        playUntil(() -> !config.isActive(), 5000);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // The game-over event carries the final score, which the score view still shows.
        assertEquals("over " + score.getText(), heard.get(heard.size() - 1));
        assertTrue(shadowOf(activity.getSystemService(Vibrator.class)).isVibrating());
        // The round started before any score and scored one point at a time.
        assertEquals(List.of("started", "score 1", "score 2"), heard.subList(0, 3));
    }

    @Test
    public void eachPassScoresOnePoint()
    {
        start();
        putObstacles(false);
        // 1.5 degrees back, some passes fall just before the player's angle wraps from 360 to 0,
        // where the angle window, which does not wrap, loses the obstacle and finds it again
        for (OrbitCircle obstacle : obstacles())
            obstacle.setAngle(obstacle.angle - 1.5);

        // two turns of the player relative to the obstacles pass each obstacle twice
        double relativeSpeed = config.primarySpeed - config.secondarySpeed;
        // Two relative turns take 720 / relativeSpeed frames, rounded, each 16 ms long; with a
        // relative speed of 3 degrees a frame that is 240 frames, or 3840 ms.
        frames(Math.round(2 * 360 / relativeSpeed) * 16);

        assertTrue(config.isActive());
        // Each of the config.count obstacles is passed twice, so the score is 2 * count;
        // heard.get(i) starts at 1 because entry 0 is "started".
        assertEquals(String.valueOf(2 * config.count), score.getText().toString());
        for (int i = 1; i <= 2 * config.count; i++)
            assertEquals("score " + i, heard.get(i));
    }

    @Test
    public void aTouchSwitchesTheOrbitOnDownOrWhereTheSettingsSayOnUp()
    {
        start();
        putObstacles(true);     // the player goes outside
        TrailCircle player = player();
        // The player begins on the inner orbit.
        assertTrue(player.isInnerCircle());

        // With the default settings the switch happens on touch down, before the finger is lifted.
        touch(MotionEvent.ACTION_DOWN);
        assertFalse(player.isInnerCircle());
        touch(MotionEvent.ACTION_UP);
        frames(16);
        double radius = distanceFromCenter(player);
        frames(16);     // one step further out, on a circle round the center
        // The 0.01 tolerance allows for float rounding in the view translations.
        assertEquals(radius + config.radiusStep, distanceFromCenter(player), 0.01);
        frames(300);    // reaches the outer orbit
        // The round is still active because all obstacles sit on the inner orbit the player left.
        assertTrue(config.isActive());

        // The saved setting takes effect at the next touch without a restart: down leaves the
        // orbit alone, and up switches back inward.
        new Settings(activity).setSwitchOrbitOnUp(true);
        touch(MotionEvent.ACTION_DOWN);
        assertFalse(player.isInnerCircle());
        touch(MotionEvent.ACTION_UP);
        assertTrue(player.isInnerCircle());
    }

    @Test
    public void aModeChangeRestartsWithThatModesObstacles()
    {
        start();
        double lastSpeed = 0;
        int lastCount = 0;
        // Modes run from easiest to hardest, and isMode[i] checks the mode that modes[i] sets.
        Runnable[] modes = {config::setTrivialMode, config::setHardMode, config::setHarderMode,
                config::setImpossibleMode, config::setChaosMode};
        BooleanSupplier[] isMode = {config::isTrivialMode, config::isHardMode, config::isHarderMode,
                config::isImpossibleMode, config::isChaosMode};

        for (int mode = 0; mode < modes.length; mode++)
        {
            modes[mode].run();
            // Lets the game process the mode change for a few frames before it is checked.
            frames(50);
            assertTrue(isMode[mode].getAsBoolean());
            // A mode change ends the running round and shows the splash again.
            assertFalse(config.isActive());
            assertEquals(View.VISIBLE, splash.getVisibility());
            assertEquals(config.count, obstacles().size());
            for (int i = 0; i < config.count; i++)
                assertEquals((i + 1) * config.offset, obstacles().get(i).angle, 0);
            // each mode is faster or has more obstacles than the one before
            assertTrue(config.primarySpeed > lastSpeed || config.count > lastCount);
            lastSpeed = config.primarySpeed;
            lastCount = config.count;
        }
    }

    @Test
    public void chaosModeTurnsThePlayerThenTheObstaclesThenSlowsThem()
    {
        // Chaos mode is set and allowed to settle before the round starts, so the values read
        // below are the chaos mode's own.
        config.setChaosMode();
        frames(50);
        start();
        putObstacles(false);
        double primary = config.primarySpeed;
        double secondary = config.secondarySpeed;
        double window = config.angleWindow;

        // Thirty scores take far longer than the other tests need, hence a limit of 30000 ms,
        // about 1875 frames.
        playUntil(() -> heard.contains("score 30"), 30000);
        // Score 9 shows the starting values; at 10 the player turns round and the window triples,
        // at 20 the obstacles turn too, and at 30 both run forward with the obstacles at half
        // speed.
        assertEquals(List.of(primary, secondary, window), speeds(9));
        assertEquals(List.of(-primary, secondary, 3 * window), speeds(10));
        assertEquals(List.of(-primary, -secondary, 3 * window), speeds(20));
        assertEquals(List.of(primary, secondary / 2, 3 * window), speeds(30));
    }

    @Test
    public void mirrorTurnsBothDirectionsAndBack()
    {
        double primary = config.primarySpeed;
        double secondary = config.secondarySpeed;
        // mirror() negates both speeds and toggles isFlipped, so a second call restores the
        // starting state.
        config.mirror();
        assertTrue(config.isFlipped());
        assertEquals(List.of(-primary, -secondary), List.of(config.primarySpeed, config.secondarySpeed));
        config.mirror();
        assertFalse(config.isFlipped());
        assertEquals(List.of(primary, secondary), List.of(config.primarySpeed, config.secondarySpeed));
    }

    private static int tint(View circle)
    {
        // Fails with ClassCastException if the tint is not a PorterDuffColorFilter, or with
        // NullPointerException if no filter is set.
        return ((PorterDuffColorFilter) circle.getBackground().getColorFilter()).getColor();
    }

    private double distanceFromCenter(View circle)
    {
        // The circle view's center, shifted by its translation, minus the game's center;
        // getWidth() / 2 is integer division, so odd sizes move it by half a pixel.
        return Math.hypot(circle.getTranslationX() + circle.getWidth() / 2 - game.getWidth() / 2,
                circle.getTranslationY() + circle.getHeight() / 2 - game.getHeight() / 2);
    }

    private List<Double> speeds(int score)
    {
        // Throws NullPointerException if that score was never reported.
        double[] speeds = speedsAtScore.get(score);
        return List.of(speeds[0], speeds[1], speeds[2]);
    }

    private void start()
    {
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_UP);
        // The tap has to leave the game active, or the calling test fails here.
        assertTrue(config.isActive());
    }

    private void touch(int action)
    {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and every touch uses the same point (10, 10) with
        // no meta state.
        game.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    private void frames(long millis)
    {
        // Moves the main looper's clock forward and runs everything that falls due, so the game's
        // frames happen as this time passes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void playUntil(BooleanSupplier condition, long maxMillis)
    {
        // Checks the condition before each frame, so a condition that is already true plays
        // nothing; otherwise it fails once the 16 ms steps reach maxMillis.
        for (long played = 0; !condition.getAsBoolean(); played += 16)
        {
            assertTrue("not within " + maxMillis + " ms: " + heard, played < maxMillis);
            frames(16);
        }
    }

    // puts every obstacle on one orbit, where it neither jumps nor switches
    private void putObstacles(boolean inner)
    {
        for (OrbitCircle obstacle : obstacles())
        {
            obstacle.setInnerCircle(inner);
            obstacle.setJumping(false);
            obstacle.setSwitching(false);
        }
    }

    private List<OrbitCircle> obstacles()
    {
        List<OrbitCircle> obstacles = new ArrayList<>();
        // Keeps the game's child order, which the mode test relies on when it checks obstacle i's
        // angle.
        for (int i = 0; i < game.getChildCount(); i++)
            if (game.getChildAt(i) instanceof OrbitCircle)
                obstacles.add((OrbitCircle) game.getChildAt(i));
        return obstacles;
    }

    private TrailCircle player()
    {
        // Returns the first TrailCircle child and fails the test if there is none.
        for (int i = 0; i < game.getChildCount(); i++)
            if (game.getChildAt(i) instanceof TrailCircle)
                return (TrailCircle) game.getChildAt(i);
        throw new AssertionError("no player");
    }
}
