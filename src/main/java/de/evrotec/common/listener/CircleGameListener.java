package de.evrotec.common.listener;

/**
 * Callbacks from a CircleGame; both MainActivity classes register themselves as one.
 */
public interface CircleGameListener
{
    void onGameOver(int score);

    void onGameStarted();

    void onGamePaused();

    void onGameResumed();

    void onScoreChanged(int score);
}
