/*
 * Static helpers that send the user out of the app from an Activity: to the store page, to a share
 * chooser, to the social page, and to a rating prompt. The store address is built once from the
 * package name and shared by the store and share links. onAppLaunched counts launches in
 * GamePreferences and shows the prompt on every LAUNCHES_PER_PROMOTION-th launch until the user
 * turns it off. The prompt's buttons either open the store page or store that flag.
 */
package de.evrotec.circlegame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import de.evrotec.common.GamePreferences;
import de.evrotec.rontivity.R;

/**
 * The links out of the app: the store page, sharing, the social page and the promotion that asks
 * for a rating.
 */
final class AppLinks {
  /**
   * The prompt shows when the stored launch count is a multiple of this, so on launches 5, 10, 15
   * and so on.
   */
  private static final int LAUNCHES_PER_PROMOTION = 5;

  private AppLinks() {
  }

  /**
   * Built from the running app's package name, so the same code links to whichever package is
   * installed.
   */
  private static String storeLink(Activity activity) {
    return "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
  }

  static void openStorePage(Activity activity) {
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(activity))));
  }

  static void shareApp(Activity activity) {
    Intent share = new Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text, storeLink(activity)));
    // Wrapping the send intent in a chooser makes the system ask which app shares the text, even
    // if the user picked a default before.
    activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share)));
  }

  static void openFacebookPage(Activity activity) {
    activity.startActivity(new Intent(Intent.ACTION_VIEW,
        Uri.parse(activity.getString(R.string.facebook_page))));
  }

  /**
   * Only the negative button changes state. Rating opens the store but leaves the promotion
   * enabled, so it comes back at the next multiple of the launch count.
   */
  static void showPromotion(final Activity activity) {
    new AlertDialog.Builder(activity)
        .setTitle(R.string.promotion_title)
        .setMessage(R.string.promotion_message)
        .setPositiveButton(R.string.promotion_rate, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            openStorePage(activity);
          }
        })
        .setNegativeButton(R.string.promotion_never, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            // A fresh GamePreferences writes to the same stored preferences that onAppLaunched
            // reads on the next launch.
            new GamePreferences(activity).setPromotionDisabled();
          }
        }).show();
  }

  /**
   * The count is raised before the test, so the first launch stores 1, and the fifth launch stores
   * 5 and shows the prompt.
   */
  static void onAppLaunched(Activity activity) {
    GamePreferences preferences = new GamePreferences(activity);
    preferences.incrementLaunchCount();
    if (!preferences.isPromotionDisabled()
        && preferences.getLaunchCount() % LAUNCHES_PER_PROMOTION == 0) {
      showPromotion(activity);
    }
  }
}
