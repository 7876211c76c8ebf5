/*
 * Wear activity that hosts a CircleGame view from its layout. It configures the game with a
 * GameConfig, the score and splash text views and itself as listener. It pauses and resumes the
 * game along with the activity lifecycle.
 */
package de.evrotec.rontivitywear;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import de.evrotec.common.CircleGame;
import de.evrotec.common.listener.CircleGameListener;
import de.evrotec.rontivity.R;

public class MainActivity extends Activity implements CircleGameListener
{
    private CircleGame game;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.main);

        // This throws ClassCastException if the layout's my_great_game element is not a
        // CircleGame.
        this.game = this.findViewById(R.id.my_great_game);
        TextView splash = this.findViewById(R.id.splash);
        TextView score = this.findViewById(R.id.score);

        // The config's apply call runs only after the dimensions, listener, score view and splash
        // have all been set on the game.
        this.game.setDimensions(new GameConfig(this.getResources()));
        this.game.setCircleGameListener(this);
        this.game.setScoreView(score);
        this.game.setSplash(splash);
        this.game.getConfig().apply();
    }

    @Override
    public void onPause()
    {
        // The game is paused before the activity itself pauses.
        this.game.pause();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        // The game is resumed before the superclass's onResume runs.
        this.game.resume();
        super.onResume();
    }

    /**
     * All five game callbacks are accepted but ignored; score and splash display go through the
     * views handed to the game.
     */
    @Override
    public void onScoreChanged(int score)
    {

    }

    @Override
    public void onGameOver(int score)
    {

    }

    @Override
    public void onGameStarted()
    {

    }

    @Override
    public void onGamePaused()
    {

    }

    @Override
    public void onGameResumed()
    {

    }
}
