package de.evrotec.common.listener;

/**
 * Callbacks from a CircleGame; MainActivity registers itself as one.
 */
public interface CircleGameListener
{
    void onGameOver();

    void onScoreChanged(int score);
}
