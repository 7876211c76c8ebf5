/*
 * Main game screen: it hosts the CircleGame view, reacts to its start and game-over callbacks, and
 * runs everything around a round: difficulty choice, background music, high scores, achievements,
 * leaderboards, ads and a one-time offer to remove them. onCreate binds the views first, then
 * builds the billing processor, preferences, music and game view, and applies the saved difficulty
 * last. When a round ends, onGameOver shows the menus again, records progress in GamePreferences,
 * sends scores and achievements to Play Games when signed in, and may show a promotion, the
 * remove-ads dialog or an interstitial. Ads are loaded only from the billing callback b, and only
 * when a("disable_ads") returns false.
 */
package de.evrotec.circlegame;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;

import de.evrotec.circlegame.base.GameServicesActivity;
import de.evrotec.common.CircleGame;
import de.evrotec.common.GamePreferences;
import de.evrotec.common.listener.CircleGameListener;
import de.evrotec.rontivity.R;
import de.evrotec.rontivitywear.GameConfig;

public class MainActivity extends GameServicesActivity implements CircleGameListener {
  private MediaPlayer mediaPlayer;
  /**
   * These fields are filled by ButterKnife.bind in onCreate and are null before it runs.
   */
  @Bind(R.id.my_great_game) CircleGame cg;
  @Bind(R.id.score) TextView score;
  @Bind(R.id.ton) ImageView sound;
  @Bind(R.id.game_settings) LinearLayout gameSettings;
  @Bind(R.id.difficulty_button) TextView diffButton;
  @Bind(R.id.adView) AdView mAdView;
  @Bind(R.id.splash) TextView splash;
  @Bind(R.id.game_settings_2) LinearLayout gameSettingsPartTwo;

  private InterstitialAd interstitialAd;

  private GamePreferences preferences;
  /**
   * Created in onCreate and released in onDestroy; its callback b decides whether ads run.
   */
  private com.anjlab.android.iab.v3.c billingProcessor;
  /**
   * Starts false and becomes true only in callback b when a("disable_ads") holds; it gates the
   * remove-ads dialog and the interstitials.
   */
  private boolean adsDisabled = false;
  /**
   * Text for the remove-ads dialog's positive button, set in callback b from field h of
   * c("disable_ads"), or a placeholder string when c returns null.
   */
  private String removeAdsPrice = "";
  /**
   * Counts rounds finished in this activity instance only; a new instance starts again at 0.
   */
  private int roundCount = 0;

  /**
   * Checks the config's modes in a fixed order and acts only on the first one that is set. A score
   * is saved only if it beats the stored best for that mode, and is sent to the matching
   * leaderboard only then and only when signed in. For example, in hard mode with a best of 80, a
   * score of 95 is saved and submitted, while 70 changes nothing. If no mode check is true,
   * nothing happens.
   */
  private void submitHighScore(int score) {
    if (cg.getConfig().isHardMode()) {
      if (score > preferences.getHardHighscore()) {
        preferences.setHardHighscore(score);

        if (isSignedIn()) {
          Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_hard),
              score);
        }
      }
    } else if (cg.getConfig().isHarderMode()) {
      if (score > preferences.getHarderHighscore()) {
        preferences.setHarderHighscore(score);

        if (isSignedIn()) {
          Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_harder),
              score);
        }
      }
    } else if (cg.getConfig().isImpossibleMode()) {
      if (score > preferences.getImpossibleHighscore()) {
        preferences.setImpossibleHighscore(score);

        if (isSignedIn()) {
          Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_impossible),
              score);
        }
      }
    } else if (cg.getConfig().isChaosMode()) {
      if (score > preferences.getChaosHighscore()) {
        preferences.setChaosHighscore(score);

        if (isSignedIn()) {
          Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_chaos),
              score);
        }
      }
    } else if (cg.getConfig().isTrivialMode()) {
      if (score > preferences.getTrivialHighscore()) {
        preferences.setTrivialHighscore(score);

        if (isSignedIn()) {
          Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_trivial),
              score);
        }
      }
    }
  }

  private void showRemoveAdsDialog(int score) {
    // Needs a score above 130, so 130 itself does not qualify. Once the stored shown flag is set,
    // the dialog never appears again. Both buttons set that flag, and the dialog cannot be
    // dismissed any other way because it is not cancelable.
    if(score > 130 && !preferences.isRemoveAdsDialogShown() && !adsDisabled) {
      new AlertDialog.Builder(this)
          .setTitle(R.string.remove_ads_title)
          .setMessage(R.string.remove_ads_question)
          .setPositiveButton(removeAdsPrice, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              // Calls a on the billing processor with the disable_ads product id, then logs the
              // click.
              billingProcessor.a(MainActivity.this, "disable_ads");
              ((CircleGameApp) getApplication()).sendRemoveAdsEvent();
              preferences.setRemoveAdsDialogShown();
            }
          })
          .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              preferences.setRemoveAdsDialogShown();
            }
          })
          .setCancelable(false)
          .show();
    }
  }

  /**
   * The index is the one the chooser passes from R.array.game_modes: 0 trivial, 1 hard, 2 harder,
   * 3 impossible, 4 chaos. Any other value shows and sets hard, but the raw value is still saved.
   */
  private void setDifficultyMode(int mode) {
    switch (mode) {
      case 0:
        diffButton.setText(R.string.mode_children);
        cg.getConfig().setTrivialMode();
        break;
      case 1:
        diffButton.setText(R.string.mode_hard);
        cg.getConfig().setHardMode();
        break;
      case 2:
        diffButton.setText(R.string.mode_harder);
        cg.getConfig().setHarderMode();
        break;
      case 3:
        diffButton.setText(R.string.mode_impossible);
        cg.getConfig().setImpossibleMode();
        break;
      case 4:
        diffButton.setText(R.string.mode_chaos);
        cg.getConfig().setChaosMode();
        break;
      default:
        diffButton.setText(R.string.mode_hard);
        cg.getConfig().setHardMode();
        break;
    }

    preferences.setDifficulty(mode);
  }

  /**
   * Tiers add up: a score unlocks its own tier and every lower one, so 250 unlocks advanced,
   * intermediate and beginner, and a score below 20 unlocks nothing. getApiClient is used without
   * a check, so callers must test sign-in first.
   */
  private void unlockAchievements(int score) {
    if (score >= 500) {
      Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_madman));
      Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_advanced));
      Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_intermediate));
      Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_beginner));
    } else if (score >= 200) {
      Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_advanced));
      Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_intermediate));
      Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_beginner));
    } else if (score >= 100) {
      Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_intermediate));
      Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_beginner));
    } else if (score >= 20) {
      Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_beginner));
    }
  }

  private void showExitDialog() {
    // The negative button does nothing, so choosing it just closes the dialog.
    new AlertDialog.Builder(this)
        .setMessage(R.string.really_exit)
        .setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int id) {
            finish();
          }
        })
        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int id) {
          }
        }).show();
  }

  private void showPromotion() {
    // Skipped entirely once the promotion is disabled in preferences.
    if(!preferences.isPromotionDisabled()) {
      AppLinks.showPromotion(this);
    }
  }

  /**
   * A new ad is requested after every close so that one can be ready for the next tenth round.
   * interstitialAd must exist before loadInterstitialRequest runs, because that method uses it.
   */
  private void setupInterstitialAd() {
    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
    interstitialAd.setAdListener(new AdListener() {
      @Override public void onAdClosed() {
        loadInterstitialRequest();
      }
    });
    loadInterstitialRequest();
  }

  private void loadInterstitialRequest() {
    // Marks the emulator and several devices named in string resources as test devices.
    AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice(getResources().getString(R.string.galaxy_tab))
        .addTestDevice(getResources().getString(R.string.nexus_4))
        .addTestDevice(getResources().getString(R.string.lifetab))
        .addTestDevice(getResources().getString(R.string.lg_g4))
        .addTestDevice(getResources().getString(R.string.memo_pad))
        .build();
    interstitialAd.loadAd(adRequest);
  }

  private void loadBannerAd() {
    // Uses the same test-device list as the interstitial request.
    AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice(getResources().getString(R.string.galaxy_tab))
        .addTestDevice(getResources().getString(R.string.nexus_4))
        .addTestDevice(getResources().getString(R.string.lifetab))
        .addTestDevice(getResources().getString(R.string.lg_g4))
        .addTestDevice(getResources().getString(R.string.memo_pad))
        .build();
    mAdView.loadAd(adRequest);
  }

  /**
   * Callback from CircleGame once the game is over.
   *
   * @param score Final score.
   */
  @Override public void onGameOver(int score) {
    // The stored games-played counter brings up a promotion on every twentieth game, such as games
    // 20, 40 and 60.
    preferences.incrementGamesPlayed();
    if (preferences.getGamesPlayed() % 20 == 0) {
      showPromotion();
    }

    // Brings back the menus that onGameStarted hid.
    gameSettings.setVisibility(View.VISIBLE);
    diffButton.setVisibility(View.VISIBLE);
    gameSettingsPartTwo.setVisibility(View.VISIBLE);

    if (isSignedIn()) {
      unlockAchievements(score);
    }

    // The stored retry count goes up on every game over. Once it is 10 or more, the unlock call
    // runs on every signed-in game over.
    preferences.incrementRetryCount();
    if ((preferences.getRetryCount() >= 10) && (isSignedIn())) {
      Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_i_wont_give_up));
    }

    submitHighScore(score);

    showRemoveAdsDialog(score);

    // With ads enabled, rounds 10, 20, 30 and so on show an interstitial if one has loaded; if
    // none has, that chance is skipped and the next comes ten rounds later.
    roundCount ++;
    if(!adsDisabled && roundCount % 10 == 0) {
      if(interstitialAd != null && interstitialAd.isLoaded()) {
        interstitialAd.show();
      }
    }
  }

  @OnClick(R.id.settings_button) void gotoSettings(){
    startActivity(new Intent(MainActivity.this, SettingsActivity.class));
  }

  /**
   * Hides the menus during play; onGameOver shows them again.
   */
  @Override public void onGameStarted() {
    gameSettings.setVisibility(View.GONE);
    diffButton.setVisibility(View.GONE);
    gameSettingsPartTwo.setVisibility(View.GONE);
  }

  @Override public void onGamePaused() {
    //This room is intentionally empty.
  }

  @Override public void onGameResumed() {
    //This room is intentionally empty.
  }

  @Override public void onScoreChanged(int score) {
    //This room is intentionally empty.
  }

  @OnClick(R.id.like_button) void likeOnFacebook(){
    ((CircleGameApp) getApplication()).sendLikeEvent();
    AppLinks.openFacebookPage(this);
  }

  /**
   * Keeps the screen on and the window fullscreen while it is attached.
   */
  @Override public void onAttachedToWindow() {
    super.onAttachedToWindow();
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
      WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    ButterKnife.bind(this);
    // The callback's two a methods and p_ do nothing; only b acts.
    billingProcessor = new com.anjlab.android.iab.v3.c(this,
        KeyDecoder.decode("", KeyDecoder.key()), new com.anjlab.android.iab.v3.c.a() {
      @Override public void a(String productId,
          TransactionDetails details) {
        //This room is intentionally empty.
      }

      @Override public void a(int errorCode, Throwable error) {
        //This room is intentionally empty.
      }

      @Override public void p_() {
        //This room is intentionally empty.
      }

      // Calls e, then checks a("disable_ads"). If true, the banner is hidden and ads stay off; if
      // false, the banner and interstitial load and the price label is taken.
      @Override public void b() {
        billingProcessor.e();
        if (billingProcessor.a("disable_ads")) {
          mAdView.setVisibility(View.GONE);
          adsDisabled = true;
        } else {
          loadBannerAd();
          setupInterstitialAd();
          if(billingProcessor.c("disable_ads") != null) {
            removeAdsPrice = billingProcessor.c("disable_ads").h;
          } else {
            removeAdsPrice = getString(R.string.money_placeholder);
          }
        }
      }
    });

    // Preferences must exist before the sound icon check, the music start and setDifficultyMode
    // below.
    preferences = new GamePreferences(this);
    if (!preferences.isSoundEnabled()) {
      sound.setImageResource(R.drawable.volume_off);
    }
    // The music loops and starts on prepare only if sound is enabled; onResume starts it again
    // under the same condition.
    mediaPlayer = MediaPlayer.create(this, R.raw.reformat);
    mediaPlayer.setLooping(true);
    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override public void onPrepared(MediaPlayer mp) {
        if (preferences.isSoundEnabled()) {
          mp.start();
        }
      }
    });
    // The game view gets its config from resources and reports back to this activity through the
    // listener callbacks.
    cg.setDimensions(new GameConfig(getResources()));
    cg.setCircleGameListener(this);
    cg.setScoreView(score);
    cg.setSplash(splash);

    ((CircleGameApp) getApplication()).sendMainScreenView();

    // Layouts that are not large are locked to portrait, while large ones keep free rotation.
    if(!getResources().getBoolean(R.bool.isLargeLayout)) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // Runs after cg is configured, because setDifficultyMode writes to cg.getConfig() and to the
    // difficulty button.
    setDifficultyMode(preferences.getDifficulty());
    AppLinks.onAppLaunched(this);
  }

  @Override public void onDestroy() {
    // Both are null-checked before release, and the superclass teardown runs last.
    if (billingProcessor != null) {
      billingProcessor.c();
    }
    if (mediaPlayer != null) {
      mediaPlayer.release();
    }

    super.onDestroy();
  }

  @Override public boolean onKeyDown(int keycode, KeyEvent e) {
    boolean ret;

    // Back opens the exit dialog instead of leaving at once; other keys get the default handling.
    if (keycode == KeyEvent.KEYCODE_BACK) {
      showExitDialog();
      ret = false;
    } else {
      ret = super.onKeyDown(keycode, e);
    }

    return ret;
  }

  @Override public void onPause() {
    // Pauses the game and the music before the superclass pause.
    cg.pause();
    mediaPlayer.pause();
    super.onPause();
  }

  @Override public void onResume() {
    if (mediaPlayer != null && preferences.isSoundEnabled()) {
      mediaPlayer.start();
    }

    cg.resume();
    super.onResume();
  }

  @OnClick(R.id.ton) void onSoundClick(ImageView onSound){
    // Toggles according to the player's actual state rather than the saved flag, then saves the
    // new choice so that onResume and onPrepared follow it.
    if (mediaPlayer.isPlaying()) {
      mediaPlayer.pause();
      preferences.setSoundEnabled(false);
      onSound.setImageResource(R.drawable.volume_off);
    } else {
      mediaPlayer.start();
      preferences.setSoundEnabled(true);
      onSound.setImageResource(R.drawable.volume_up);
    }
  }

  @Override public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);

    if (hasFocus) {
      // Sticky immersive mode exists only from API 19, so older versions get the same flags
      // without it.
      if (Build.VERSION.SDK_INT >= 19) {
        getWindow().getDecorView()
            .setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
      } else {
        getWindow().getDecorView()
            .setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
      }
    }
  }

  @OnClick(R.id.rate_me_button) void rate(){
    ((CircleGameApp) getApplication()).sendRateEvent();
    AppLinks.openStorePage(this);
  }

  @OnClick(R.id.difficulty_button) void setDifficulty(){
    new AlertDialog.Builder(this)
        .setTitle(R.string.choose_difficulty)
        .setItems(R.array.game_modes, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            // The chosen row index goes straight to setDifficultyMode, so its order must match
            // that switch.
            setDifficultyMode(which);
          }
        }).show();
  }

  @OnClick(R.id.share_button) void share(){
    ((CircleGameApp) getApplication()).sendShareEvent();
    AppLinks.shareApp(this);
  }

  @OnClick(R.id.show_highscore) void showLeaderboard(){
    // Row order matches setDifficultyMode, and unknown rows open the hard board. Leaderboards open
    // with request code 2; if not signed in, sign-in starts instead.
    if (isSignedIn()) {
      new AlertDialog.Builder(this)
          .setTitle(R.string.highscore_title)
          .setItems(R.array.game_modes, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              switch (which) {
                case 0:
                  startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                      getString(R.string.leaderboard_trivial)), 2);
                  break;
                case 1:
                  startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                      getString(R.string.leaderboard_hard)), 2);
                  break;
                case 2:
                  startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                      getString(R.string.leaderboard_harder)), 2);
                  break;
                case 3:
                  startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                      getString(R.string.leaderboard_impossible)), 2);
                  break;
                case 4:
                  startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                      getString(R.string.leaderboard_chaos)), 2);
                  break;
                default:
                  startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                      getString(R.string.leaderboard_hard)), 2);
                  break;
              }
            }
          }).show();
    } else {
      startSignIn();
    }
  }

  @OnClick(R.id.show_trophies) void showTrophies(){
    // Achievements open with request code 1; if not signed in, sign-in starts instead.
    if (isSignedIn()) {
      startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 1);
    } else {
      startSignIn();
    }
  }

}
