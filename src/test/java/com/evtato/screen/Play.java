package com.evtato.screen;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.evtato.data.Assets;
import com.evtato.game.ketik.kata.AndroidStarter;

import admob.AdView;
import device.Device;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.robolectric.shadows.ShadowLog;

/** What the tests do as a player: start the game, start rounds, find keys, the banner and the logs. */
class Play {

    static Device start() {
        Device device = new Device();
        device.until(MainMenuScreen.class, Device.LOADING_FRAMES);
        return device;
    }

    /** A round started as the category screen starts it, past its ready state. */
    static GameScreen round(Device device, int type, int lang, int category) {
        Game game = (Game) Gdx.app.getApplicationListener();
        game.setScreen(new GameScreen(game, type, lang, category, AndroidStarter.as, AndroidStarter.as));
        device.frames(2);
        return (GameScreen) device.screen();
    }

    /** The on-screen key for a letter. */
    static TextureRegion key(char letter) {
        try {
            return (TextureRegion) Assets.class.getField("button" + letter + "On").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A key held down over several frames, as a player's press lasts, then let go. */
    static void hold(Device device, int keyCode, int frames) {
        device.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        device.frames(frames);
        device.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        device.frame();
    }

    /** The meshes this run of the game holds: each sprite batch, the stages' among them, has one. */
    static int meshes() {
        try {
            Field meshes = Mesh.class.getDeclaredField("meshes");
            meshes.setAccessible(true);
            return ((Map<?, Array<?>>) meshes.get(null)).get(Gdx.app).size;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static char wrong(GameScreen round) {
        return round.worldLogic.kataNow.kata.charAt(round.worldLogic.kataNow.indexHuruf) == 'Q' ? 'Z' : 'Q';
    }

    static boolean bannerShown(Device device) {
        return find(device.activity.getWindow().getDecorView()).getVisibility() == View.VISIBLE;
    }

    private static View find(View view) {
        if (view instanceof AdView) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(entry -> entry.msg).collect(Collectors.toList());
    }

}
