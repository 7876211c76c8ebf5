/*
 * Shows and stores the game's settings: which touch phase switches the orbit, the line color or a
 * random color, vibration, and an in-app purchase to remove ads. Each widget change is written
 * straight into a shared Settings object created in onCreate, which also loads the saved values
 * into the widgets. A BillingProcessor is created last and reports back through the billing
 * handler callbacks, which set the price text and enable or disable the remove-ads button.
 */
package de.evrotec.circlegame;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import de.evrotec.circlegame.colorPicker.LineColorPicker;
import de.evrotec.circlegame.colorPicker.OnColorChangedListener;
import de.evrotec.rontivity.R;

public class SettingsActivity extends Activity implements BillingProcessor.IBillingHandler {
  /**
   * Stays null until the end of onCreate, which is why onDestroy checks it.
   */
  private BillingProcessor billing;

  @Bind(R.id.switch_orbit_on_down)
  TextView onDownTextView;

  @Bind(R.id.switch_orbit_on_up)
  TextView onUpTextView;

  @Bind(R.id.color_picker)
  LineColorPicker colorPicker;

  @Bind(R.id.random_color)
  CheckBox randomColorCheckbox;

  /**
   * Inverted meaning: checked means vibration is off.
   */
  @Bind(R.id.disable_vibrations_checkbos)
  CheckBox disableVibrationsCheckbox;

  @Bind(R.id.remove_ads)
  Button removeAdsButton;

  private de.evrotec.common.Settings settings;

  @Override
  public void onBillingError(int i, Throwable throwable) {

  }

  @Override
  public void onProductPurchased(String s, TransactionDetails transactionDetails) {

  }

  @Override
  public void b() {
    // Show the price once known; a product already bought can't be bought again
    if (billing.c("disable_ads") != null) {
      String price = billing.c("disable_ads").h;
      removeAdsButton.setText(String.format(getString(R.string.remove_ads_with_price), price));
      removeAdsButton.setEnabled(true);
    }
    // Runs after the price branch, so a disable here overrides the enable above.
    if (billing.a("disable_ads")) {
      removeAdsButton.setEnabled(false);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results the billing processor does not claim go on to the default handling.
    if (!billing.handleActivityResult(requestCode, resultCode, data)) {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    ButterKnife.bind(this);

    Toolbar myToolbar = findViewById(R.id.my_awesome_toolbar);
    setActionBar(myToolbar);

    settings = new de.evrotec.common.Settings(this);

    // Calling the click handler paints the highlight and also writes the same value back to
    // settings. It needs settings to be created first.
    if (settings.isSwitchOrbitOnUp()) {
      onUpSwitchClick();
    }
    else {
      onDownSwitchClick();
    }

    // These values are set before any listener is attached, so loading them neither writes
    // settings back nor clears the picker.
    randomColorCheckbox.setChecked(settings.isRandomColor());
    disableVibrationsCheckbox.setChecked(!settings.isVibrationEnabled());

    // The picker ignores a color that is not in its palette, and no listener is attached yet. So
    // loading the color cannot uncheck the random checkbox.
    colorPicker.setSelectedColor(settings.getColor());
    colorPicker.setOnColorChangedListener(new OnColorChangedListener() {
      @Override
      public void onColorChanged(int color) {
        // Trace: with random on, a tapped color unchecks the box, its listener stores randomColor
        // false, and then the color itself is stored.
        randomColorCheckbox.setChecked(false);
        settings.setColor(color);
      }
    });

    randomColorCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checking clears the highlight. Unchecking leaves the picker without a selection
        // until a color is tapped.
        if (isChecked) {
          colorPicker.clearSelection();
        }
        settings.setRandomColor(isChecked);
      }
    });

    disableVibrationsCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settings.setVibrationEnabled(!isChecked);
      }
    });

    ((CircleGameApp)getApplication()).sendSettingsScreenView();

    billing = new BillingProcessor(this, KeyDecoder.decode("", KeyDecoder.key()), this);
  }

  @Override
  public void onDestroy() {
    // Skips cleanup if onCreate never reached the billing setup.
    if (billing != null) {
      billing.c();
    }
    super.onDestroy();
  }

  @OnClick(R.id.switch_orbit_on_down)
  void onDownSwitchClick() {
    settings.setSwitchOrbitOnUp(false);
    // The getColor overload that takes a Theme exists only from API 23. Older devices use the
    // one-argument form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      onDownTextView.setBackgroundColor(getResources().getColor(R.color.accent, null));
      onUpTextView.setBackgroundColor(getResources().getColor(R.color.divider, null));
    }
    else {
      onDownTextView.setBackgroundColor(getResources().getColor(R.color.accent));
      onUpTextView.setBackgroundColor(getResources().getColor(R.color.divider));
    }
  }

  @OnClick(R.id.switch_orbit_on_up)
  void onUpSwitchClick() {
    settings.setSwitchOrbitOnUp(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      onDownTextView.setBackgroundColor(getResources().getColor(R.color.divider, null));
      onUpTextView.setBackgroundColor(getResources().getColor(R.color.accent, null));
    }
    else {
      onDownTextView.setBackgroundColor(getResources().getColor(R.color.divider));
      onUpTextView.setBackgroundColor(getResources().getColor(R.color.accent));
    }
  }

  @Override
  public void p_() {

  }

  @OnClick(R.id.remove_ads)
  void removeAds() {
    // Passes this activity and the product id. The analytics event below is sent on every click,
    // right after this call returns.
    billing.a(this, "disable_ads");
    ((CircleGameApp)getApplication()).sendRemoveAdsEvent();
  }
}
