/*
 * Models a falling word that carries a box texture and a per-update speed. It splits its text into
 * Huruf entries, skipping spaces. Each update moves it by speed and marks it failed once it drops
 * below the keyboard panel line.
 */
package com.evtato.model;

import com.evtato.data.Assets;
import com.evtato.data.WorldLogic;
import com.evtato.tool.DynamicGameObject;

import java.util.ArrayList;
import java.util.List;

public class Kata extends DynamicGameObject{

    public final static int KATA_STATE_FALL = 0;
    public final static int KATA_STATE_COMPLETED = 1;
    public final static int KATA_STATE_FAILED = 2;
    public final static int KATA_STATE_PERFECT = 3;

    public int state;
    public boolean perfect;
    public String kata;
    public Box box;
    public List<Huruf> katahuruf = new ArrayList<Huruf>();
    public int indexHuruf;
    public float stateTime;
    public float speed;

    public Kata(int x, int y, float w, float h, float s, String k, Box b) {
        super(x, y, w, h);
        speed = s;
        kata = k;
        box = b;
        perfect = true;
        indexHuruf = 0;
        state = KATA_STATE_FALL;
        setChar(kata);
    }

    public void update(float deltaTime) {

        velocity.add(WorldLogic.gravity.x * deltaTime, WorldLogic.gravity
                .y * deltaTime);
        // Moves by speed once per call, not scaled by deltaTime; with y growing upward, a negative
        // speed brings the word down toward the failure line.
        position.add(0, speed);

        // Bounds track the current position so hit tests match where the word is.
        bounds.x = position.x;
        bounds.y = position.y;

        // the word failed once it drops below the keyboard panel
        if(position.y < Assets.panelKeyboardGreen.getRegionHeight()-50){
            state = KATA_STATE_FAILED;
        }

        stateTime += deltaTime;
    }


    /**
     * Spaces are dropped. For example, "ice cream" yields eight entries, i c e c r e a m, so after
     * a space the list indices no longer line up with character positions in kata.
     */
    private void setChar(String kata){
        for(int i=0; i<kata.length(); i++){
            char h = kata.charAt(i);
            if(h!=' '){
                Huruf huruf = new Huruf(h);
                katahuruf.add(huruf);
            }
        }
    }

}
