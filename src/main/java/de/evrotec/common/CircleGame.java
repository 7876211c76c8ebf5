/*
 * Custom FrameLayout that runs the whole round. The host calls setDimensions and the setters
 * before the first touch. Touches start a round or switch the player's orbit. A self-reposting
 * frame Runnable rebuilds the circles when the size or config demands it, then advances them,
 * checks collisions and counts passes. All circles are child views of equal size. Their speeds,
 * count and mode come from the shared CircleConfig. The listener, score view and splash hear every
 * start, point, pause and loss.
 */
package de.evrotec.common;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import de.evrotec.common.circles.BaseCircle;
import de.evrotec.common.circles.OrbitCircle;
import de.evrotec.common.circles.PulseCircle;
import de.evrotec.common.circles.TrailCircle;
import de.evrotec.common.listener.CircleGameListener;

/**
 * The game: a player circle on two orbits round the center, switched by touches, and obstacles on
 * those orbits. Passing an obstacle scores a point and touching one ends the round. A frame loop
 * posted on the view moves the circles.
 */
public class CircleGame extends FrameLayout
{
    /**
     * It is also the deltaTime of the first frame after a start or resume, when lastTime is 0.
     */
    private static final long FRAME_MILLIS = 16;        // one frame, the time unit of the speeds
    private static final long VIBRATION_MILLIS = 200;
    /**
     * With a duration of 300 ms, touches are ignored for 5 × 300 = 1500 ms after a loss.
     */
    private static final int LOCK_DURATIONS = 5;        // durations without touches after a loss
    /**
     * The chaos step cycles on the score: at 10 the player reverses, at 20 the obstacles reverse,
     * at 30 the half speed is reset, and at 40 the cycle begins again.
     */
    private static final int CHAOS_STEP = 10;           // points between two changes in chaos mode

    private CircleConfig config;
    private CircleGameListener listener;
    private TextView scoreView;
    private TextView splash;
    private final Settings settings;
    private final Random random = new Random();

    private int circleSize;                 // the player size, shared by all circles
    private TrailCircle player;
    private PulseCircle pulse;
    private final List<BaseCircle> circles = new ArrayList<>();
    private final List<OrbitCircle> obstacles = new ArrayList<>();
    private boolean[] passed;               // per obstacle: scored, not ahead of the player since
    private int builtWidth = 0;             // the view size the circles were made for
    private int builtHeight = 0;

    private int score = 0;
    private long lastTime = 0;              // time of the last frame, 0 before the first one
    private boolean startingTouch = false;  // the current touch started the round

    /**
     * Returning while paused without reposting ends the loop. Only resume posts it again.
     */
    private final Runnable frame = new Runnable()
    {
        @Override
        public void run()
        {
            if (config.isPaused())
                return;

            long time = SystemClock.uptimeMillis();
            // Because resume sets lastTime to 0, the first frame after a pause moves the circles
            // by one frame instead of by the whole paused time.
            long deltaTime = (lastTime == 0) ? FRAME_MILLIS : time - lastTime;
            lastTime = time;

            step(time, deltaTime);
            // Posted after step, so frames come FRAME_MILLIS after the end of the previous step
            // and never overlap.
            postDelayed(this, FRAME_MILLIS);
        }
    };

    /**
     * Posted by gameOver after the lock delay. Until it runs, startRound returns at once.
     */
    private final Runnable unlock = new Runnable()
    {
        @Override
        public void run()
        {
            config.setLocked(false);
        }
    };

    /**
     * config stays null until setDimensions runs. A touch, pause or resume before that throws.
     * listener, scoreView and splash must be set before the first round or pause.
     */
    public CircleGame(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.settings = new Settings(context);
    }

    /**
     * Makes the configuration, in hard mode until a mode is set. The circles are made once the view
     * has a size.
     */
    public void setDimensions(Dimensions dimensions)
    {
        this.circleSize = dimensions.playerSize;
        this.config = new CircleConfig(getResources(),
                new CircleSettings(dimensions, CircleSettings.HARD));
    }

    public CircleConfig getConfig() { return this.config; }

    public void setCircleGameListener(CircleGameListener listener) { this.listener = listener; }

    public void setScoreView(TextView scoreView) { this.scoreView = scoreView; }

    public void setSplash(TextView splash) { this.splash = splash; }

    /**
     * removeCallbacks drops a frame that is already queued, so nothing moves after the listener
     * hears the pause.
     */
    public void pause()
    {
        config.setPaused(true);
        removeCallbacks(frame);
        listener.onGamePaused();
    }

    public void resume()
    {
        config.setPaused(false);
        lastTime = 0;
        // Dropping any queued frame first keeps a repeated resume from starting a second loop,
        // which would step the circles twice per frame.
        removeCallbacks(frame);
        post(frame);
        listener.onGameResumed();
    }

    /**
     * A touch starts a round while none runs. During a round it switches the player's orbit on
     * down, or on up where the settings say so; the touch that started the round switches nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
        {
            // Remembered for the whole touch, so the ACTION_UP of the touch that started a round
            // is ignored.
            startingTouch = !config.isActive();
            if (startingTouch)
                startRound();
            else
                press(true);
        }
        else if (event.getActionMasked() == MotionEvent.ACTION_UP && !startingTouch
                && config.isActive())
        {
            press(false);
        }

        return true;
    }

    private void press(boolean down)
    {
        player.animateElevation(down);

        // The orbit switches on exactly one of the two edges. With the on-up setting off, down
        // (true) differs from false and switches. With it on, only up (false) differs from true.
        // The elevation animates on both edges.
        if (down != settings.isSwitchOrbitOnUp())
            player.updateShrinking();
    }

    private void startRound()
    {
        // A touch during the lock after a loss, or before layout, starts nothing. startingTouch is
        // still true, so its up edge is ignored too.
        if (config.isLocked() || getWidth() == 0)
            return;

        // restart reads config.count, offset and mode, so the config must be reset before the
        // circles are rebuilt.
        config.reset();
        restart();

        for (OrbitCircle obstacle : obstacles)
        {
            // Each obstacle starts at zero scale and grows, so it appears instead of jumping in.
            obstacle.setScaleX(0);
            obstacle.setScaleY(0);
            obstacle.grow();
        }

        config.setActive(true);
        score = 0;
        scoreView.setText(String.valueOf(score));
        splash.setVisibility(View.GONE);
        listener.onGameStarted();
    }

    /**
     * Makes the circles anew for the current size and settings: the pulse in the center, the
     * obstacles spread round the orbit ahead of the player, and the player at angle 0 on the inner
     * orbit.
     */
    private void restart()
    {
        for (BaseCircle circle : circles)
            removeView(circle);
        circles.clear();
        obstacles.clear();

        int width = getWidth();
        int height = getHeight();

        pulse = new PulseCircle(getContext(), config);
        // Integer centring: with width 1080 and circleSize 100, the pulse's left edge is at 540 −
        // 50 = 490.
        pulse.setTranslationX(width / 2 - circleSize / 2);
        pulse.setTranslationY(height / 2 - circleSize / 2);
        addCircle(pulse);

        for (int i = 0; i < config.count; i++)
        {
            OrbitCircle obstacle = new OrbitCircle(getContext(), config, width, height);
            // In hard mode, with count 3 and offset 90, the obstacles sit at 90, 180 and 270,
            // which leaves the 270–360 gap for the player at 0.
            obstacle.setAngle((i + 1) * config.offset);
            obstacle.setInnerCircle(random.nextBoolean());
            // from harder on every third obstacle jumps, from impossible on another third switches
            obstacle.setJumping(config.mode >= CircleSettings.HARDER && i % 3 == 1);
            obstacle.setSwitching(config.mode >= CircleSettings.IMPOSSIBLE && i % 3 == 2);
            addCircle(obstacle);
            obstacles.add(obstacle);
        }

        player = new TrailCircle(getContext(), config, width, height);
        addCircle(player);

        // A fresh all-false array, so no obstacle counts as already scored in the new layout.
        passed = new boolean[obstacles.size()];
        builtWidth = width;
        builtHeight = height;
        // Clearing the flag keeps step from rebuilding on every frame.
        config.setNeedsRestart(false);
        // A rebuild from step between rounds keeps the splash shown. One started by a round hides
        // it.
        splash.setVisibility(config.isActive() ? View.GONE : View.VISIBLE);
    }

    private void addCircle(BaseCircle circle)
    {
        // Every circle is a square child of the player's size. Position comes from translation,
        // not layout.
        addView(circle, new LayoutParams(circleSize, circleSize));
        circles.add(circle);
    }

    /**
     * One frame. Outside a round the circles get a deltaTime of 0, which keeps them in place.
     */
    private void step(long time, long deltaTime)
    {
        // Nothing is built or moved before the view has been laid out.
        if (getWidth() == 0)
            return;

        // A change of view size, such as a rotation, rebuilds the circles for the new centre and
        // orbits.
        if (config.needsRestart() || getWidth() != builtWidth || getHeight() != builtHeight)
            restart();

        // Between rounds the circles still get update calls, so their animations run, but with a
        // delta of 0 they do not move along their orbits.
        long delta = config.isActive() ? deltaTime : 0;

        // the player first: the collision checks read its position
        player.update(time, delta);
        pulse.update(time, delta);
        for (OrbitCircle obstacle : obstacles)
            obstacle.update(time, delta);

        // While the player's halfSize is 0, no collision or pass is checked.
        if (!config.isActive() || player.halfSize == 0)
            return;

        for (OrbitCircle obstacle : obstacles)
        {
            // The first collision ends the round and returns, so no point is scored in the frame
            // of a loss.
            if (obstacle.collidesWith(player))
            {
                gameOver();
                return;
            }
        }

        // An obstacle scores once in the angle window behind the player, and again only after it
        // has been ahead of the player, so the window's wrap at 0 and 360 counts no pass twice.
        for (int i = 0; i < obstacles.size(); i++)
        {
            OrbitCircle obstacle = obstacles.get(i);

            if (isAhead(obstacle))
            {
                passed[i] = false;
            }
            else if (!passed[i] && player.isInAngularWindow(obstacle))
            {
                passed[i] = true;
                addPoint();
            }
        }
    }

    // whether the obstacle lies less than half a turn ahead of the player in its direction
    private boolean isAhead(OrbitCircle obstacle)
    {
        // Java's % keeps the sign, so 360 is added before the second %. With the obstacle at 10
        // and the player at 350: (−340 % 360 + 360) % 360 = 20. That is ahead when the player
        // turns forwards and behind when it turns backwards, where only differences over 180 count
        // as ahead.
        double difference = ((obstacle.angle - player.angle) % 360 + 360) % 360;

        if (config.primarySpeed > 0)
            return difference > 0 && difference < 180;
        else
            return difference > 180;
    }

    /**
     * In chaos mode every CHAOS_STEP points the player turns, then the obstacles turn, then both
     * speeds settle with the obstacles at half speed, over and over. The change comes before the
     * listener hears the score.
     */
    private void addPoint()
    {
        score++;
        scoreView.setText(String.valueOf(score));
        pulse.pulse();

        if (config.isChaosMode() && score % CHAOS_STEP == 0)
        {
            // The score divided by CHAOS_STEP is taken modulo 3: 10 → 1, 20 → 2, 30 → 0 (default),
            // 40 → 1.
            switch ((score / CHAOS_STEP) % 3)
            {
                case 1:
                    config.reverseAngular();
                    break;
                case 2:
                    config.reverseSecondary();
                    break;
                default:
                    config.resetHalfSpeed();
                    break;
            }
        }

        listener.onScoreChanged(score);
    }

    private void gameOver()
    {
        // The round is marked inactive first, so the next step neither checks collisions nor moves
        // the circles. The lock then holds off new rounds until unlock runs.
        config.setActive(false);
        config.setLocked(true);
        postDelayed(unlock, LOCK_DURATIONS * config.duration);

        for (OrbitCircle obstacle : obstacles)
            obstacle.shrink();
        // The player is lowered as on a release, so it does not stay raised after a touch that was
        // held.
        player.animateElevation(false);

        if (settings.isVibrationEnabled())
            vibrate();

        splash.setVisibility(View.VISIBLE);
        listener.onGameOver(score);
    }

    private void vibrate()
    {
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

        // A missing service or a device without a vibrator just skips the buzz.
        if (vibrator == null || !vibrator.hasVibrator())
            return;

        // API level 26 added VibrationEffect. Older levels use the long overload with the same
        // length.
        if (Build.VERSION.SDK_INT >= 26)
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATION_MILLIS,
                    VibrationEffect.DEFAULT_AMPLITUDE));
        else
            vibrator.vibrate(VIBRATION_MILLIS);
    }
}
