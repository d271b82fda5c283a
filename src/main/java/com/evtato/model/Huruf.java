/*
 * Wraps one character of a word with a flag marking it available or unavailable.
 */
package com.evtato.model;

public class Huruf {

    public static final int HURUF_STATE_AVAILABLE = 0;
    public static final int HURUF_STATE_UNAVAILABLE = 1;

    public int state;
    public char huruf;

    public Huruf(char h){
        huruf = h;
        state = HURUF_STATE_AVAILABLE;
    }

}
