/*
 * Binds MainActivity's views and click handlers by resource id: bind fills the activity's
 * package-visible fields and attaches listeners, and unbind clears those fields again. Each lookup
 * goes through findRequiredView, so a layout that lacks any of these ids fails during binding
 * rather than later, and the quoted description text is used in that failure message. Every
 * listener forwards a click to one method on the target. Six ids (rate, share, settings, like,
 * trophies, leaderboard) get only a listener and no field.
 */
package de.evrotec.circlegame;

import android.view.View;

import butterknife.ButterKnife;

import de.evrotec.rontivity.R;

public class MainActivity$$ViewBinder<T extends de.evrotec.circlegame.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views and target receives them; each castView must match the
   * declared field type or binding fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view with id my_great_game becomes the game field cg.
    view = finder.findRequiredView(source, R.id.my_great_game, "field 'cg'");
    target.cg = finder.castView(view, R.id.my_great_game, "field 'cg'");
    view = finder.findRequiredView(source, R.id.score, "field 'score'");
    target.score = finder.castView(view, R.id.score, "field 'score'");
    // The sound toggle is both a field and a click target, so the one looked-up view serves both.
    view = finder.findRequiredView(source, R.id.ton, "field 'sound' and method 'onSoundClick'");
    target.sound = finder.castView(view, R.id.ton, "field 'sound'");
    // A debouncing listener ignores clicks that arrive too close together, so a rapid double tap
    // runs the handler once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // castParam turns the clicked View into an ImageView, so onSoundClick gets the icon it
          // swaps.
          target.onSoundClick(
            finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "onSoundClick", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.game_settings, "field 'gameSettings'");
    target.gameSettings = finder.castView(view, R.id.game_settings, "field 'gameSettings'");
    // The difficulty handler takes no arguments, so the clicked view is not passed on.
    view = finder.findRequiredView(source, R.id.difficulty_button, "field 'diffButton' and method 'setDifficulty'");
    target.diffButton = finder.castView(view, R.id.difficulty_button, "field 'diffButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.setDifficulty();
        }
      });
    view = finder.findRequiredView(source, R.id.adView, "field 'mAdView'");
    target.mAdView = finder.castView(view, R.id.adView, "field 'mAdView'");
    view = finder.findRequiredView(source, R.id.splash, "field 'splash'");
    target.splash = finder.castView(view, R.id.splash, "field 'splash'");
    view = finder.findRequiredView(source, R.id.game_settings_2, "field 'gameSettingsPartTwo'");
    target.gameSettingsPartTwo = finder.castView(view, R.id.game_settings_2, "field 'gameSettingsPartTwo'");
    // Views bound only for a method keep no field, which is why unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.rate_me_button, "method 'rate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.rate();
        }
      });
    view = finder.findRequiredView(source, R.id.share_button, "method 'share'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.share();
        }
      });
    view = finder.findRequiredView(source, R.id.settings_button, "method 'gotoSettings'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.gotoSettings();
        }
      });
    view = finder.findRequiredView(source, R.id.like_button, "method 'likeOnFacebook'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.likeOnFacebook();
        }
      });
    view = finder.findRequiredView(source, R.id.show_trophies, "method 'showTrophies'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.showTrophies();
        }
      });
    view = finder.findRequiredView(source, R.id.show_highscore, "method 'showLeaderboard'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.showLeaderboard();
        }
      });
  }

  /**
   * Clears only the eight fields that bind set; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.cg = null;
    target.score = null;
    target.sound = null;
    target.gameSettings = null;
    target.diffButton = null;
    target.mAdView = null;
    target.splash = null;
    target.gameSettingsPartTwo = null;
  }
}
