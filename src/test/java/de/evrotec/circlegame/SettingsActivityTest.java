/*
 * Checks under Robolectric that SettingsActivity writes each choice through to Settings and marks
 * it on screen. One test switches the orbit on touch up instead of down, trades the random-colour
 * checkbox for a picked colour and disables vibration. It then opens a second activity to see that
 * all three choices persist. The other test clicks remove ads, where no purchase can succeed, and
 * expects an Analytics log entry and an unchanged button.
 */
package de.evrotec.circlegame;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import de.evrotec.common.Settings;
import de.evrotec.rontivity.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

  /**
   * Casts the background to a plain ColorDrawable, so any other background fails the test with
   * ClassCastException.
   */
  private static int background(TextView view) {
    return ((ColorDrawable) view.getBackground()).getColor();
  }

  @Test public void choicesAreSavedAndExcludeEachOther() {
    SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    Settings settings = new Settings(activity);
    int accent = activity.getColor(R.color.accent);
    // With nothing saved yet, switching on touch down is the marked choice.
    assertEquals(accent, background(activity.onDownTextView));

    activity.onUpTextView.performClick();
    assertTrue(settings.isSwitchOrbitOnUp());
    assertEquals(accent, background(activity.onUpTextView));
    // The chosen option shows the accent colour and the other one the divider colour, so exactly
    // one is marked.
    assertEquals(activity.getColor(R.color.divider), background(activity.onDownTextView));

    activity.randomColorCheckbox.setChecked(true);
    assertTrue(settings.isRandomColor());
    int picked = activity.colorPicker.getColors()[2];
    activity.colorPicker.setSelectedColor(picked);
    // Picking a colour clears the checkbox and the saved random flag, so the two colour choices
    // exclude each other.
    assertFalse(activity.randomColorCheckbox.isChecked());
    assertFalse(settings.isRandomColor());
    assertEquals(picked, settings.getColor());

    activity.disableVibrationsCheckbox.setChecked(true);
    assertFalse(settings.isVibrationEnabled());

    // A fresh activity has to read every choice back from storage, not from the first activity's
    // views.
    SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    assertEquals(accent, background(again.onUpTextView));
    assertEquals(picked, again.colorPicker.getColor());
    assertTrue(again.disableVibrationsCheckbox.isChecked());
  }

  @Test public void removeAdsButtonTriesThePurchaseAndStaysUnpaid() {
    SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    // Runs the work posted during setup, such as the billing handler's start-up call, before the
    // click.
    shadowOf(getMainLooper()).idle();
    activity.removeAdsButton.performClick();
    assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
        .anyMatch(log -> log.msg.contains("Clicked the Remove Ads Button")));
    assertTrue(activity.removeAdsButton.isEnabled());
    assertEquals(activity.getString(R.string.remove_ads), activity.removeAdsButton.getText());
  }
}
