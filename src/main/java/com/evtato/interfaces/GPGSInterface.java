/*
 * Declares the sign-in, sign-out, achievement and score calls the game can make through one
 * reference; scores go through three separate submit-and-fetch pairs, plus a data fetch.
 */
package com.evtato.interfaces;

public interface GPGSInterface {

    public void Login();
    public void LogOut();
    public boolean getSignedIn();
    public void unlockAchievement(int achID);
    public void getAchievement();
    public void submitScore(int score);
    public void getScores();
    public void submitScoreTimer(int score);
    public void getScoresTimer();
    public void submitScoreSurvival(int score);
    public void getScoresSurvival();
    public void getScoresData();

}
