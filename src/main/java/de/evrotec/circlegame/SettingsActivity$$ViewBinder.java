/*
 * Binds the settings screen's views to the fields and click handlers of a SettingsActivity. bind
 * looks up six views by id, stores each in its target field and attaches click listeners to three
 * of them, which call back into the activity. unbind clears the six field references afterwards,
 * so bind must run before the fields are used.
 */
package de.evrotec.circlegame;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.evrotec.rontivity.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails if the id is missing from source, and the quoted text names the
   * field and method in that error. castView then converts the same view to the field's declared
   * type. The local view is reused so the listener attaches to the view just stored.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.switch_orbit_on_down, "field 'onDownTextView' and method 'onDownSwitchClick'");
    target.onDownTextView = finder.castView(view, R.id.switch_orbit_on_down, "field 'onDownTextView'");
    // A DebouncingOnClickListener collapses rapid repeated taps, so one burst of clicks calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onDownSwitchClick();
      }
    });
    view = finder.findRequiredView(source, R.id.switch_orbit_on_up, "field 'onUpTextView' and method 'onUpSwitchClick'");
    target.onUpTextView = finder.castView(view, R.id.switch_orbit_on_up, "field 'onUpTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onUpSwitchClick();
      }
    });
    view = finder.findRequiredView(source, R.id.color_picker, "field 'colorPicker'");
    target.colorPicker = finder.castView(view, R.id.color_picker, "field 'colorPicker'");
    view = finder.findRequiredView(source, R.id.random_color, "field 'randomColorCheckbox'");
    target.randomColorCheckbox = finder.castView(view, R.id.random_color, "field 'randomColorCheckbox'");
    view = finder.findRequiredView(source, R.id.disable_vibrations_checkbos, "field 'disableVibrationsCheckbox'");
    target.disableVibrationsCheckbox = finder.castView(view, R.id.disable_vibrations_checkbos, "field 'disableVibrationsCheckbox'");
    view = finder.findRequiredView(source, R.id.remove_ads, "field 'removeAdsButton' and method 'removeAds'");
    target.removeAdsButton = finder.castView(view, R.id.remove_ads, "field 'removeAdsButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.removeAds();
      }
    });
  }

  /**
   * Only the six field references are cleared, so the target no longer holds the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.onDownTextView = null;
    target.onUpTextView = null;
    target.colorPicker = null;
    target.randomColorCheckbox = null;
    target.disableVibrationsCheckbox = null;
    target.removeAdsButton = null;
  }
}
