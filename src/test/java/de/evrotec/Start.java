/*
 * A Robolectric runner that starts either the phone or the wear screen. It advances the main
 * looper, sends one tap to the game view, runs three seconds of frames, and prints the visible
 * view tree before and after the tap. It asserts nothing, so it only fails if startup or the
 * frames throw.
 */
package de.evrotec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import de.evrotec.rontivity.R;

/**
 * The start of both screens. Android starts them on a device; here Robolectric is the host: it
 * starts the screen, delivers one touch to the game, runs a few seconds of frames and prints what
 * the screen shows. Not a test (its name keeps it out of the suite): run it with
 * mvn -B -ntp test -Dtest=Start#phone, or -Dtest=Start#wear.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test public void phone() {
    // The phone screen plays a raw resource. Registering a 60000 ms media info for that URI lets
    // Robolectric's MediaPlayer prepare it instead of failing.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
        + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.reformat),
        new ShadowMediaPlayer.MediaInfo(60000, 0));
    play(Robolectric.buildActivity(de.evrotec.circlegame.MainActivity.class).setup().get());
  }

  @Test public void wear() {
    play(Robolectric.buildActivity(de.evrotec.rontivitywear.MainActivity.class).setup().get());
  }

  private static void play(Activity activity) {
    // Half a second of looper time runs the posted startup work and the first frames before the
    // tree is printed.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    System.out.println("== " + activity.getClass().getName() + " started");
    print(activity.getWindow().getDecorView(), "");

    View game = activity.findViewById(R.id.my_great_game);
    long now = SystemClock.uptimeMillis();
    // The down starts a round, because none is running. The up of the same touch is then ignored
    // by the game, so the orbit never switches.
    game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
    game.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    // At 16 ms per frame, three seconds run about 187 frames of the started round.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    System.out.println("== after one touch and 3 s of frames");
    print(activity.getWindow().getDecorView(), "");
  }

  private static void print(View view, String indent) {
    // A view that is gone or invisible is skipped together with its children.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // Only ids in the app's own resource package, whose top byte is 0x7f, are looked up. Framework
    // and generated ids print blank instead of making getResourceEntryName throw.
    String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
        ? view.getResources().getResourceEntryName(view.getId()) : "";
    String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    System.out.printf("%s%s %s at (%.0f, %.0f)%s%n", indent, view.getClass().getSimpleName(), id,
        view.getX(), view.getY(), text);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i), indent + "  ");
      }
    }
  }
}
