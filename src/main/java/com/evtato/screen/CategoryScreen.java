/*
 * Menu screen for picking a word category. It lays out a title, an All button, four category
 * buttons chosen by language and a back button in a full-screen table on a scene2d stage. Each
 * category button plays the button sound and replaces this screen with a GameScreen carrying the
 * game type, the language and that category; All passes the category given to the constructor. The
 * back button and the BACK key both return to LanguageScreen with the same type. Each frame runs
 * the stage, advances the background scroll shared through SplashScreen, then draws.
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

public class CategoryScreen implements Screen{

	int state;

	Vector3 touchPoint;

	Game game;
	/**
	 * Game mode value passed on unchanged to GameScreen and back to LanguageScreen; this screen
	 * does not interpret it.
	 */
	int type;

    OrthographicCamera camera;
    SpriteBatch batch;
    Stage stage;

    Actor actorBackground;
    Table tableCategory;
    TextButton buttonAll;
    ImageButton buttonBack;
	
	public CategoryScreen(final Game game, int type, final int lang, final int category) {
		this.game = game;
		this.type = type;

		// Viewport is the fixed game size, centred so world coordinates run from 0 at the
		// bottom-left corner.
		camera = new OrthographicCamera(SplashScreen.GAME_WIDTH, SplashScreen.GAME_HEIGHT);
        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
        camera.update();
		
        batch = new SpriteBatch();

        // Stage covers the same virtual area, with keepAspectRatio false, so it stretches to fill
        // the window.
        stage = new Stage(camera.viewportWidth, camera.viewportHeight, false);
        // From here on, touches go to this stage and no longer reach the previous screen's stage.
        Gdx.input.setInputProcessor(stage);

        actorBackground = new BackgroundActor();

        Image imageTitle = new Image(new TextureRegionDrawable(Assets.titleCategory));

        // One style shared by every category button: the up image is buttonCategoryOn and the
        // pressed image is buttonCategoryOff.
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        textButtonStyle.font = Assets.font32;
        textButtonStyle.up = new TextureRegionDrawable(Assets.buttonCategoryOn);
        textButtonStyle.down = new TextureRegionDrawable(Assets.buttonCategoryOff);
        buttonAll = new TextButton("All", textButtonStyle);

        buttonBack = new ImageButton(new TextureRegionDrawable(Assets.buttonBackOn), new TextureRegionDrawable(Assets.buttonBackOff));

        // Table fills the viewport and centres one column. Rows go top to bottom: title, All, the
        // language-specific buttons, then back.
        tableCategory = new Table();
        tableCategory.setSize(camera.viewportWidth, camera.viewportHeight);
        tableCategory.setPosition(0, 0);
        tableCategory.setOrigin(tableCategory.getWidth() / 2, tableCategory.getHeight() / 2);
        tableCategory.add(imageTitle).padBottom(50);
        tableCategory.row();
        tableCategory.add(buttonAll).pad(5);
        tableCategory.row();
        // A lang other than these two values adds no category buttons, so only All and back
        // remain.
        if (lang == _Word.KATA_LANG_EN){
            TextButton buttonAnimals = new TextButton("Animals", textButtonStyle);
            TextButton buttonThings = new TextButton("Things", textButtonStyle);
            TextButton buttonOccupations = new TextButton("Occupations", textButtonStyle);
            TextButton buttonFoods = new TextButton("Foods", textButtonStyle);
            tableCategory.add(buttonAnimals).pad(5);
            tableCategory.row();
            tableCategory.add(buttonThings).pad(5);
            tableCategory.row();
            tableCategory.add(buttonOccupations).pad(5);
            tableCategory.row();
            tableCategory.add(buttonFoods).pad(5);
            tableCategory.row();

            buttonAnimals.addListener(new ChangeListener(){
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    Assets.playSound(Assets.soundButton);
                    game.setScreen(new GameScreen(game, type, lang, _Word.KATA_CATEGORY_ANIMALS, AndroidStarter.as, AndroidStarter.as));
                }
            });

            buttonThings.addListener(new ChangeListener(){
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    Assets.playSound(Assets.soundButton);
                    game.setScreen(new GameScreen(game, type, lang, _Word.KATA_CATEGORY_THINGS, AndroidStarter.as, AndroidStarter.as));
                }
            });

            buttonOccupations.addListener(new ChangeListener(){
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    Assets.playSound(Assets.soundButton);
                    game.setScreen(new GameScreen(game, type, lang, _Word.KATA_CATEGORY_OCCUPATIONS, AndroidStarter.as, AndroidStarter.as));
                }
            });

            buttonFoods.addListener(new ChangeListener(){
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    Assets.playSound(Assets.soundButton);
                    game.setScreen(new GameScreen(game, type, lang, _Word.KATA_CATEGORY_FOODS, AndroidStarter.as, AndroidStarter.as));
                }
            });
        } else if(lang == _Word.KATA_LANG_IN){
            TextButton buttonBinatang = new TextButton("Binatang", textButtonStyle);
            TextButton buttonBuahan = new TextButton("Buah-buahan", textButtonStyle);
            TextButton buttonNegara = new TextButton("Negara", textButtonStyle);
            TextButton buttonProduk = new TextButton("Merk/Produk", textButtonStyle);
            tableCategory.add(buttonBinatang).pad(5);
            tableCategory.row();
            tableCategory.add(buttonBuahan).pad(5);
            tableCategory.row();
            tableCategory.add(buttonNegara).pad(5);
            tableCategory.row();
            tableCategory.add(buttonProduk).pad(5);
            tableCategory.row();

            buttonBinatang.addListener(new ChangeListener(){
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    Assets.playSound(Assets.soundButton);
                    game.setScreen(new GameScreen(game, type, lang, _Word.KATA_CATEGORY_BINATANG, AndroidStarter.as, AndroidStarter.as));
                }
            });

            buttonBuahan.addListener(new ChangeListener(){
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    Assets.playSound(Assets.soundButton);
                    game.setScreen(new GameScreen(game, type, lang, _Word.KATA_CATEGORY_BUAHAN, AndroidStarter.as, AndroidStarter.as));
                }
            });

            buttonNegara.addListener(new ChangeListener(){
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    Assets.playSound(Assets.soundButton);
                    game.setScreen(new GameScreen(game, type, lang, _Word.KATA_CATEGORY_NEGARA, AndroidStarter.as, AndroidStarter.as));
                }
            });

            buttonProduk.addListener(new ChangeListener(){
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    Assets.playSound(Assets.soundButton);
                    game.setScreen(new GameScreen(game, type, lang, _Word.KATA_CATEGORY_PRODUK, AndroidStarter.as, AndroidStarter.as));
                }
            });
        }
        // Larger padding sets the back button apart from the category list.
        tableCategory.add(buttonBack).pad(50);

        buttonAll.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Assets.playSound(Assets.soundButton);
                // Uses the category passed to this screen; LanguageScreen always passes
                // KATA_CATEGORY_ALL.
                game.setScreen(new GameScreen(game, type, lang, category, AndroidStarter.as, AndroidStarter.as));
            }
        });

        buttonBack.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Assets.playSound(Assets.soundButton);
                // Only type goes back; the chosen language is not kept, so LanguageScreen starts
                // fresh.
                game.setScreen(new LanguageScreen(game, type));
            }
        });

        // Background is added before the table so it is drawn behind the buttons.
        stage.addActor(actorBackground);
        stage.addActor(tableCategory);

        // Starts the stage fully transparent and fades it in over half a second; BackgroundActor
        // applies parentAlpha, so the background fades in with the buttons.
        stage.addAction(Actions.sequence(Actions.fadeOut(0), Actions.fadeIn(0.5f)));
	}

	@Override
	public void dispose() {
		// libGDX's Game.setScreen does not dispose the old screen, so the batch and stage are
		// freed only when dispose is called.
		batch.dispose();
		stage.dispose();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}
	
	private void draw(float delta) {

		GLCommon gl = Gdx.gl;
		gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		// Stage first, then the shared particle effect on top, using the camera's projection.
		stage.draw();

		batch.setProjectionMatrix(camera.combined);
		batch.begin();

		// ParticleEffect.draw with a delta also advances the effect; it is a shared Assets field,
		// so its progress carries from screen to screen.
		Assets.pBackground.draw(batch, delta);
		
		batch.end();
	}
	
	private void update(float delta) {

		// isKeyPressed reports a held key, not a single press, so while BACK stays down the next
		// screen's own check sees it as well; that screen waits for it to be let go.
		if (Gdx.input.isKeyPressed(Keys.BACK)) {
			game.setScreen(new LanguageScreen(game, type));
		}
	
		stage.act(delta);
		// Moves the shared background offsets by 0.2 each frame, not scaled by delta, so the
		// scroll continues across menu screens.
		SplashScreen.updateBackgroundX(0.2f);
	}
	
	@Override
	public void render(float delta) {
		// Input and state come before drawing; if update switches screens, this screen still draws
		// once in the current frame.
		update(delta);		
		draw(delta);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
	}
	
	/**
	 * Fills the viewport with two copies of the background at the horizontal offsets posBGX1 and
	 * posBGX2 kept by SplashScreen.
	 */
	public class BackgroundActor extends Actor {

        public void draw(SpriteBatch batch, float parentAlpha) {

            // Uses parentAlpha so the stage's fade-in also fades the background.
            batch.setColor(1.0f, 1.0f, 1.0f, parentAlpha);

            // With the camera centred at half the game size, the x term reduces to posBGX1 and the
            // y term to 0.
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
