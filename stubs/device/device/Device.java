package device;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evtato.game.ketik.kata.AndroidStarter;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the phone, which isn't here: under Robolectric it starts AndroidStarter, plays the
 * GL thread with a no-op GL10 on a 720x960 screen at 60 frames a second, and delivers taps at a
 * point of the current stage and key presses, as a player's finger and keys would.
 */
public class Device {

    public static final int WIDTH = 720;
    public static final int HEIGHT = 960;
    static final long FRAME_NANOS = 1000000000L / 60;
    /** Frames are drawn faster than real time, and the assets load in real time meanwhile. */
    public static final int LOADING_FRAMES = 1000000;

    public final ActivityController<AndroidStarter> controller;
    public final AndroidStarter activity;
    final AndroidGraphics graphics;
    final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> noValue(method.getReturnType()));

    private static final Field LAST_FRAME_TIME;
    static {
        try {
            LAST_FRAME_TIME = AndroidGraphics.class.getDeclaredField("lastFrameTime");
            LAST_FRAME_TIME.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public Device() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        controller = Robolectric.buildActivity(AndroidStarter.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        try {
            Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
            setupGL.setAccessible(true);
            setupGL.invoke(graphics, gl);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
        graphics.getView().requestFocus();
    }

    static Object noValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == String.class) return "";
        return null;
    }

    /** Draws one frame, 1/60 s after the one before, then lets the UI thread run what was posted to it. */
    public void frame() {
        try {
            LAST_FRAME_TIME.setLong(graphics, System.nanoTime() - FRAME_NANOS);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        graphics.onDrawFrame(gl);
        ShadowLooper.idleMainLooper();
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) frame();
    }

    /** Draws frames until the game has shown a screen of the given class; fails after maxFrames. */
    public <S extends Screen> S until(Class<S> type, int maxFrames) {
        for (int i = 0; i < maxFrames && !type.isInstance(screen()); i++) frame();
        if (!type.isInstance(screen())) throw new AssertionError("no " + type.getSimpleName() + " but " + screen());
        frame();
        return type.cast(screen());
    }

    public Screen screen() {
        return ((Game) Gdx.app.getApplicationListener()).getScreen();
    }

    /** The stage of the current screen, held in its field named stage. */
    public Stage stage() {
        try {
            Field field = screen().getClass().getDeclaredField("stage");
            field.setAccessible(true);
            return (Stage) field.get(screen());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A finger down and up at a point of the current stage, handed on with the next frame; one
     * more frame shows the screen it leads to.
     */
    public void tap(float stageX, float stageY) {
        View view = graphics.getView();
        long time = SystemClock.uptimeMillis();
        Stage stage = stage();
        float y = HEIGHT - stageY * HEIGHT / stage.getHeight();
        float x = stageX * WIDTH / stage.getWidth();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames(2);
    }

    public void tap(Actor actor) {
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(centre.x, centre.y);
    }

    /** The image button on the current stage whose up image is the given region. */
    public Actor button(TextureRegion up) {
        return find(stage().getRoot(), up, null);
    }

    /** The label on the current stage with the given text, such as a text button's. */
    public Actor text(String text) {
        return find(stage().getRoot(), null, text);
    }

    private Actor find(Actor actor, TextureRegion up, String text) {
        if (actor instanceof ImageButton && up != null) {
            ImageButton.ImageButtonStyle style = ((ImageButton) actor).getStyle();
            if (style.imageUp instanceof TextureRegionDrawable
                    && ((TextureRegionDrawable) style.imageUp).getRegion() == up) return actor;
        }
        if (actor instanceof Label && text != null && text.contentEquals(((Label) actor).getText())) return actor;
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                Actor found = find(child, up, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A key held for one frame, then let go, and one more frame drawn. Key codes are Android's, as
     * libGDX's Keys are.
     */
    public void press(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        frame();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame();
    }

    /**
     * The app goes to the background and back: Android pauses the activity while the GL thread
     * runs on, then resumes it, and the next frame is drawn.
     */
    public void background() {
        AtomicBoolean paused = new AtomicBoolean();
        Thread glThread = new Thread(() -> {
            while (!paused.get()) graphics.onDrawFrame(gl);
        });
        glThread.start();
        controller.pause();
        paused.set(true);
        try {
            glThread.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        controller.resume();
        frame();
    }

}
