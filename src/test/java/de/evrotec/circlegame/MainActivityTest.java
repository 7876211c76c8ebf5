/*
 * Robolectric tests of the phone MainActivity. They drive it through its real views, its dialogs
 * and direct calls to onGameStarted and onGameOver, then check what it stores in GamePreferences,
 * the logs it writes, the intents it starts and the state of the game-services client. Every
 * MediaPlayer made during a test is collected in creation order, so one launch's music can be told
 * from the next.
 */
package de.evrotec.circlegame;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import de.evrotec.common.GamePreferences;
import de.evrotec.rontivity.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * Filled by the create listener: index 0 is the first launch's music and index 1 the second's.
   */
  private final List<MediaPlayer> players = new ArrayList<>();
  private Context context;
  private GamePreferences preferences;
  private ActivityController<MainActivity> controller;
  private MainActivity activity;

  /**
   * The media info lets the music resource load. The preferences use the application context, so
   * they read and write the same file as the activity.
   */
  @Before public void setUp() {
    context = RuntimeEnvironment.getApplication();
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
        + context.getPackageName() + "/" + R.raw.reformat), new ShadowMediaPlayer.MediaInfo(60000, 0));
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    preferences = new GamePreferences(context);
  }

  /**
   * setup runs the activity through create, start and resume. The idle then runs the work it
   * posted. A second call builds a new activity with its own MediaPlayer.
   */
  private void launch() {
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    shadowOf(getMainLooper()).idle();
  }

  /** Clicks a view as the user does; ButterKnife ignores a second click until the looper runs. */
  private void click(View view) {
    view.performClick();
    shadowOf(getMainLooper()).idle();
  }

  private void click(int id) {
    click(activity.findViewById(id));
  }

  /**
   * Returns null while no dialog has been shown in the test, which the promotion and offer checks
   * rely on.
   */
  private static AlertDialog dialog() {
    return (AlertDialog) ShadowAlertDialog.getLatestDialog();
  }

  /**
   * True if any line logged under the tag contains the text. Lines from earlier in the same test
   * still count.
   */
  private static boolean logged(String tag, String text) {
    return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
  }

  /**
   * Calls onGameOver directly, so rounds are counted without playing the game view.
   */
  private void playRounds(int count, int score) {
    for (int i = 0; i < count; i++) {
      activity.onGameOver(score);
    }
  }

  /**
   * A saved difficulty of 3 must appear as the impossible mode on the button and in the game
   * config.
   */
  @Test public void startShowsTheSavedDifficultyPlaysMusicAndLoadsAds() {
    preferences.setDifficulty(3);
    launch();

    assertNotNull(CircleGameApp.tracker);
    assertTrue(logged("Analytics", "Rontivity MainActivity"));
    assertEquals(context.getString(R.string.mode_impossible), activity.diffButton.getText());
    assertTrue(activity.cg.getConfig().isImpossibleMode());
    assertTrue(players.get(0).isPlaying());
    assertTrue(logged("Ads", "banner loaded"));
    assertTrue(logged("Ads", "interstitial loaded"));
  }

  /**
   * Each click flips the music, the stored flag and the icon together. A relaunch with sound off
   * must make a second player and leave it silent.
   */
  @Test public void soundSettingIsToggledSavedAndKeptAtTheNextStart() {
    launch();
    MediaPlayer music = players.get(0);

    click(activity.sound);
    assertFalse(music.isPlaying());
    assertFalse(preferences.isSoundEnabled());
    assertEquals(R.drawable.volume_off, shadowOf(activity.sound.getDrawable()).getCreatedFromResId());

    click(activity.sound);
    assertTrue(music.isPlaying());
    assertTrue(preferences.isSoundEnabled());
    assertEquals(R.drawable.volume_up, shadowOf(activity.sound.getDrawable()).getCreatedFromResId());

    preferences.setSoundEnabled(false);
    launch();
    assertFalse(players.get(1).isPlaying());
    assertEquals(R.drawable.volume_off, shadowOf(activity.sound.getDrawable()).getCreatedFromResId());
  }

  /**
   * A lower score does not replace the hard best of 42. After the trivial mode is picked (item 0),
   * 30 goes to the trivial high score, and the hard one stays at 42.
   */
  @Test public void roundEndCountsTheGameShowsTheMenuAndKeepsTheHighScorePerMode() {
    launch();
    activity.onGameStarted();
    assertEquals(View.GONE, activity.gameSettings.getVisibility());

    activity.onGameOver(42);
    assertEquals(View.VISIBLE, activity.gameSettings.getVisibility());
    assertEquals(View.VISIBLE, activity.gameSettingsPartTwo.getVisibility());
    assertEquals(View.VISIBLE, activity.diffButton.getVisibility());
    assertEquals(1, preferences.getGamesPlayed());
    assertEquals(1, preferences.getRetryCount());
    assertEquals(42, preferences.getHardHighscore());

    activity.onGameOver(10);
    assertEquals(42, preferences.getHardHighscore());

    click(R.id.difficulty_button);
    shadowOf(dialog()).clickOnItem(0);
    activity.onGameOver(30);
    assertEquals(30, preferences.getTrivialHighscore());
    assertEquals(42, preferences.getHardHighscore());
  }

  /**
   * Rounds 1–9 show no interstitial and round 10 shows it. Rounds 11–19 raise no dialog and round
   * 20 raises the promotion. After the negative button, 20 more rounds leave the same dialog as
   * the latest, so no new one appeared.
   */
  @Test public void everyTenthRoundShowsTheInterstitialAndEveryTwentiethGameThePromotion() {
    launch();
    playRounds(9, 1);
    assertFalse(logged("Ads", "interstitial shown"));
    playRounds(1, 1);
    assertTrue(logged("Ads", "interstitial shown"));

    playRounds(9, 1);
    assertNull(dialog());
    playRounds(1, 1);
    assertEquals(context.getString(R.string.promotion_title), shadowOf(dialog()).getTitle());

    click(dialog().getButton(DialogInterface.BUTTON_NEGATIVE));
    assertTrue(preferences.isPromotionDisabled());
    AlertDialog promotion = dialog();
    playRounds(20, 1);
    assertSame(promotion, dialog());
  }

  /**
   * Built with create only, so the activity never resumes. Rounds are still counted, but no
   * interstitial is shown.
   */
  @Test public void roundsGoOnWithoutAdsWhileBillingHasNotAnswered() {
    activity = Robolectric.buildActivity(MainActivity.class).create().get();
    playRounds(10, 1);
    assertEquals(10, preferences.getGamesPlayed());
    assertFalse(logged("Ads", "interstitial shown"));
  }

  /**
   * 130 raises no offer and 131 does, so the score must be over 130. After the positive click the
   * banner stays visible, and a later 300 leaves the same dialog as the latest, so no second offer
   * appeared.
   */
  @Test public void removeAdsIsOfferedOnceAfterAScoreOver130AndThePurchaseLeavesTheAds() {
    launch();
    activity.onGameOver(130);
    assertNull(dialog());

    activity.onGameOver(131);
    AlertDialog offer = dialog();
    assertEquals(context.getString(R.string.money_placeholder),
        offer.getButton(DialogInterface.BUTTON_POSITIVE).getText());
    click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
    assertTrue(logged("Analytics", "Clicked the Remove Ads Button"));
    assertEquals(View.VISIBLE, activity.mAdView.getVisibility());

    activity.onGameOver(300);
    assertSame(offer, dialog());
  }

  /**
   * Item 4 is the fifth and last mode, chaos. It must reach the button, the stored difficulty and
   * the game config.
   */
  @Test public void difficultyDialogListsTheModesAndTheChoiceIsShownSavedAndPlayed() {
    launch();
    click(R.id.difficulty_button);
    assertEquals(5, shadowOf(dialog()).getItems().length);

    shadowOf(dialog()).clickOnItem(4);
    assertEquals(context.getString(R.string.mode_chaos), activity.diffButton.getText());
    assertEquals(4, preferences.getDifficulty());
    assertTrue(activity.cg.getConfig().isChaosMode());
  }

  /**
   * The share intent arrives wrapped in a chooser, so its text is read from the inner intent in
   * EXTRA_INTENT.
   */
  @Test public void shareRateAndLikeSendTheirEventAndStartTheirIntent() {
    launch();
    click(R.id.share_button);
    Intent share = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
        .contains("id=" + context.getPackageName()));
    assertTrue(logged("Analytics", "Shared the app"));

    click(R.id.rate_me_button);
    assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    assertTrue(logged("Analytics", "Rated the app"));

    click(R.id.like_button);
    assertEquals(context.getString(R.string.facebook_page),
        shadowOf(activity).getNextStartedActivity().getDataString());
    assertTrue(logged("Analytics", "Liked the facebook page"));
  }

  /**
   * The first trophies click only signs in and starts nothing. The second opens the achievements.
   * Item 2 of the high-score dialog selects the harder leaderboard.
   */
  @Test public void highScoresAndTrophiesSignInFirstThenOpenTheGameServices() {
    launch();
    click(R.id.show_trophies);
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertTrue(activity.getApiClient().isConnected());

    click(R.id.show_trophies);
    assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS",
        shadowOf(activity).getNextStartedActivity().getAction());

    click(R.id.show_highscore);
    shadowOf(dialog()).clickOnItem(2);
    assertEquals(context.getString(R.string.leaderboard_harder),
        shadowOf(activity).getNextStartedActivity().getStringExtra("leaderboardId"));
  }

  /**
   * A score of 25 while signed out unlocks nothing, and 19 while signed in is below every
   * threshold. Each of 20, 100, 200 and 500 adds exactly one achievement. The best score is
   * recorded under the hard leaderboard, the default mode. The six rounds so far plus three make
   * nine without the persistence achievement, and the tenth round unlocks it.
   */
  @Test public void achievementsUnlockAtTheirScoresAndScoresAreSubmittedWhileSignedIn() {
    launch();
    activity.onGameOver(25);
    assertTrue(activity.getApiClient().unlockedAchievements.isEmpty());

    activity.getApiClient().connect();
    activity.onGameOver(19);
    assertTrue(activity.getApiClient().unlockedAchievements.isEmpty());
    int[] scores = {20, 100, 200, 500};
    int[] names = {R.string.achievement_beginner, R.string.achievement_intermediate,
        R.string.achievement_advanced, R.string.achievement_madman};
    for (int i = 0; i < scores.length; i++) {
      activity.onGameOver(scores[i]);
      assertEquals(i + 1, activity.getApiClient().unlockedAchievements.size());
      assertTrue(activity.getApiClient().unlockedAchievements.contains(context.getString(names[i])));
    }
    assertEquals(Integer.valueOf(500),
        activity.getApiClient().bestScores.get(context.getString(R.string.leaderboard_hard)));

    playRounds(3, 1);
    assertFalse(activity.getApiClient().unlockedAchievements
        .contains(context.getString(R.string.achievement_i_wont_give_up)));
    playRounds(1, 1);
    assertTrue(activity.getApiClient().unlockedAchievements
        .contains(context.getString(R.string.achievement_i_wont_give_up)));
  }

  /**
   * The negative button keeps the activity open, and the positive one finishes it.
   */
  @Test public void backAsksBeforeExiting() {
    launch();
    activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    click(dialog().getButton(DialogInterface.BUTTON_NEGATIVE));
    assertFalse(activity.isFinishing());

    activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
    assertTrue(activity.isFinishing());
  }

  /**
   * The touch starts a round. The player is the last child because restart adds it after the pulse
   * and the obstacles. While paused, 500 ms of looper time leave its x unchanged. After resume,
   * 100 ms are enough for it to move.
   */
  @Test public void pauseAndResumeStopAndContinueTheGameAndTheMusic() {
    launch();
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
    long now = SystemClock.uptimeMillis();
    activity.cg.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
    View player = activity.cg.getChildAt(activity.cg.getChildCount() - 1);

    controller.pause();
    float x = player.getTranslationX();
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    assertEquals(x, player.getTranslationX(), 0);
    assertFalse(players.get(0).isPlaying());

    controller.resume();
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    assertNotEquals(x, player.getTranslationX(), 0);
    assertTrue(players.get(0).isPlaying());
  }
}
