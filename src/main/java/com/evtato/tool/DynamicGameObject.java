package com.evtato.tool;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * A moving object of the world: where it is, how fast it goes and the area it covers.
 */
public class DynamicGameObject {

    public final Vector2 position;
    public final Vector2 velocity;
    public final Rectangle bounds;

    public DynamicGameObject(float x, float y, float width, float height) {
        position = new Vector2(x, y);
        velocity = new Vector2();
        bounds = new Rectangle(x, y, width, height);
    }

}
