/*
 * Menu screen for picking a word language. A full-screen table holds a title, English and
 * Indonesia buttons and a back button. A language button opens a CategoryScreen with that
 * language, the game type given here and the All category. The back button and the BACK key both
 * open MainMenuScreen, but the key counts only once it is pressed again after being released on
 * this screen. Each frame handles input and stage actions, advances the background scroll shared
 * through SplashScreen, then draws.
 */
package com.evtato.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evtato.data.Assets;
import com.evtato.db._Word;
import com.evtato.game.ketik.kata.AndroidStarter;

public class LanguageScreen implements Screen {


    int state;

    Vector3 touchPoint;

    Game game;
    OrthographicCamera camera;
    SpriteBatch batch;
    Stage stage;

    Actor actorBackground;
    Table tableLanguage;
    TextButton buttonEnglish;
    TextButton buttonIndonesia;
    ImageButton buttonBack;
    // True while a BACK that was already down when this screen was built stays down.
    boolean backHeld = true;

    /**
     * type is not stored; the listeners capture it and pass it on to CategoryScreen.
     */
    public LanguageScreen(final Game g, final int type) {

        game = g;

        camera = new OrthographicCamera(SplashScreen.GAME_WIDTH, SplashScreen.GAME_HEIGHT);
        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
        camera.update();

        batch = new SpriteBatch();

        stage = new Stage(camera.viewportWidth, camera.viewportHeight, false);
        // From here on, touches go to this stage and no longer reach the previous screen's.
        Gdx.input.setInputProcessor(stage);

        actorBackground = new BackgroundActor();

        Image imageTitle = new Image(new TextureRegionDrawable(Assets.titleLanguage));

        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        textButtonStyle.font = Assets.font32;
        textButtonStyle.up = new TextureRegionDrawable(Assets.buttonLanguageOn);
        textButtonStyle.down = new TextureRegionDrawable(Assets.buttonLanguageOff);
        buttonEnglish = new TextButton("English", textButtonStyle);
        buttonIndonesia = new TextButton("Indonesia", textButtonStyle);

        buttonBack = new ImageButton(new TextureRegionDrawable(Assets.buttonBackOn), new TextureRegionDrawable(Assets.buttonBackOff));

        tableLanguage = new Table();
        tableLanguage.setSize(camera.viewportWidth, camera.viewportHeight);
        tableLanguage.setPosition(0, 0);
        // Rows go top to bottom: title, English, Indonesia, then back with extra padding.
        tableLanguage.setOrigin(tableLanguage.getWidth() / 2, tableLanguage.getHeight() / 2);
        tableLanguage.add(imageTitle).padBottom(50);
        tableLanguage.row();
        tableLanguage.add(buttonEnglish).pad(5);
        tableLanguage.row();
        tableLanguage.add(buttonIndonesia).pad(5);
        tableLanguage.row();
        tableLanguage.add(buttonBack).pad(50);

        buttonEnglish.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Assets.playSound(Assets.soundButton);
                // Category starts at All; CategoryScreen shows the specific categories for the
                // chosen language.
                game.setScreen(new CategoryScreen(game, type, _Word.KATA_LANG_EN, _Word.KATA_CATEGORY_ALL));
            }
        });

        buttonIndonesia.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Assets.playSound(Assets.soundButton);
                game.setScreen(new CategoryScreen(game, type, _Word.KATA_LANG_IN, _Word.KATA_CATEGORY_ALL));
            }
        });

        buttonBack.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Assets.playSound(Assets.soundButton);
                // Going back to the main menu drops type.
                game.setScreen(new MainMenuScreen(game, AndroidStarter.as));
            }
        });

        stage.addActor(actorBackground);
        stage.addActor(tableLanguage);

        // Starts the stage transparent and fades it in over half a second; the background fades
        // too because it applies parentAlpha.
        stage.addAction(Actions.sequence(Actions.fadeOut(0), Actions.fadeIn(0.5f)));
    }

    @Override
    public void render(float deltaTime) {
        update(deltaTime);
        draw(deltaTime);
    }

    private void update(float deltaTime) {

        // isKeyPressed reports a held key, not a single press, so the key may still be down when
        // the next screen runs. A BACK still down from the screen that led here counts only once
        // it has been let go and pressed again.
        backHeld &= Gdx.input.isKeyPressed(Keys.BACK);
        // Example: if BACK is down on arrival, backHeld stays true and nothing happens. The first
        // frame that sees the key up sets backHeld false for good, and the next press opens the
        // main menu.
        if (Gdx.input.isKeyPressed(Keys.BACK) && !backHeld) {
            game.setScreen(new MainMenuScreen(game, AndroidStarter.as));
        }

        stage.act(deltaTime);
        // Moves the shared background offsets by 0.2 per frame, not scaled by delta, so the scroll
        // carries across screens.
        SplashScreen.updateBackgroundX(0.2f);
    }

    private void draw(float delta) {

        GLCommon gl = Gdx.gl;
        gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        stage.draw();

        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        // ParticleEffect.draw with a delta also advances the shared effect.
        Assets.pBackground.draw(batch, delta);

        batch.end();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        // libGDX's Game.setScreen does not dispose the old screen, so these are freed only when
        // dispose is called.
        batch.dispose();
        stage.dispose();
    }

    /**
     * Fills the viewport with two copies of the background at the offsets posBGX1 and posBGX2;
     * with the centred camera, x reduces to each offset and y to 0.
     */
    public class BackgroundActor extends Actor {

        public void draw(SpriteBatch batch, float parentAlpha) {

            batch.setColor(1.0f, 1.0f, 1.0f, parentAlpha);

            batch.draw(Assets.background,
                    camera.position.x - SplashScreen.GAME_WIDTH / 2.0F + SplashScreen.posBGX1,
                    camera.position.y - SplashScreen.GAME_HEIGHT / 2.0F,
                    camera.viewportWidth, camera.viewportHeight);

            batch.draw(Assets.background,
                    camera.position.x - SplashScreen.GAME_WIDTH / 2.0F + SplashScreen.posBGX2,
                    camera.position.y - SplashScreen.GAME_HEIGHT / 2.0F,
                    camera.viewportWidth, camera.viewportHeight);
        }
    }

}
