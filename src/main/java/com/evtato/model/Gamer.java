/*
 * Holds one player's score, life count and countdown timer, plus a play or stop state. updateLife
 * and updateTimer switch the state to stop once life or timer reaches zero or below; nothing here
 * switches it back to play.
 */
package com.evtato.model;

public class Gamer {

    public static final int GAMER_STATE_PLAY = 0;
    public static final int GAMER_STATE_STOP = 1;

    public int score;
    public int life;
    public float timer;
    public int lifeMax;
    public float timerMax;
    public int state;
    public float stateTime;

    public Gamer(int s, int l, float t){
        state = GAMER_STATE_PLAY;
        score = s;
        life = l;
        lifeMax = l;
        timer = t;
        timerMax = t;
    }

    /**
     * Checks life before adding time, so a drop to zero takes effect on the next call after the
     * decrement.
     */
    public void updateLife(float deltaTime){
        if(life <= 0) state = GAMER_STATE_STOP;
        stateTime += deltaTime;
    }

    public void updateTimer(float deltaTime){
        if(timer <= 0) state = GAMER_STATE_STOP;
        stateTime += deltaTime;
    }

    public void scorePlus(){
        score ++;
    }
    public void scoreMinus(){
        score --;
    }
    public void scorePlus(int s){
        score = score + s;
    }
    public void scoreMinus(int s){
        score = score - s;
    }

    public void lifePlus(){
        life ++;
    }
    public void lifeMinus(){
        life --;
    }

    public void timerPlus(){
        timer ++;
    }
    public void timerMinus(){
        timer --;
    }

}
