/*
 * Shows a menu with a title and three image buttons that send the stored high score for one of two
 * modes to GPGSInterface and request that board, start a sign-in instead, or return to
 * MainMenuScreen. The constructor builds every actor and hands input to the stage at once. Each
 * frame, render runs update before draw. update advances stage actions and the shared horizontal
 * background offsets in SplashScreen, which BackgroundActor reads when the stage draws it. The
 * Assets particle effect is drawn after the stage, over the menu.
 */
package com.evtato.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evtato.data.Assets;
import com.evtato.data.Settings;
import com.evtato.game.ketik.kata.AndroidStarter;
import com.evtato.interfaces.GPGSInterface;

public class LeaderboardScreen implements Screen {

	int state;
	Vector3 touchPoint;
	Game game;
	
	/**
	 * Supplied by the caller; the back action builds the next menu with AndroidStarter.as instead.
	 */
	private GPGSInterface gpgsInterface;

	OrthographicCamera camera;
	SpriteBatch batch;
	Stage stage;

	// Stage
	Actor actorBackground;
	ImageButton buttonSurvival, buttonTimer, buttonBack;
	Table tableLeaderboard;

	public LeaderboardScreen(Game game, GPGSInterface gpgs) {
		this.game = game;
		
		gpgsInterface = gpgs;

		camera = new OrthographicCamera(SplashScreen.GAME_WIDTH, SplashScreen.GAME_HEIGHT);
		camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
		camera.update();

		batch = new SpriteBatch();

		// The stage keeps its own view of the same size, so camera serves only the batch
		// projection and the background positions; making the stage the input processor here lets
		// its buttons take presses as soon as the screen is built.
		stage = new Stage(camera.viewportWidth, camera.viewportHeight, false);
		Gdx.input.setInputProcessor(stage);

		actorBackground = new BackgroundActor();

		Image imageTitle = new Image(new TextureRegionDrawable(Assets.titleLeaderboard));

		buttonSurvival = new ImageButton(new TextureRegionDrawable(Assets.buttonSurvivalOn), new TextureRegionDrawable(
				Assets.buttonSurvivalOff));

		buttonTimer = new ImageButton(new TextureRegionDrawable(Assets.buttonTimerOn), new TextureRegionDrawable(
				Assets.buttonTimerOff));

		buttonBack = new ImageButton(new TextureRegionDrawable(Assets.buttonBackOn), new TextureRegionDrawable(
				Assets.buttonBackOff));

		// Fills the whole viewport from the origin so its rows sit centred on screen; the centre
		// origin makes any scale or rotate act about the middle.
		tableLeaderboard = new Table();
		tableLeaderboard.setSize(camera.viewportWidth, camera.viewportHeight);
		tableLeaderboard.setPosition(0, 0);
		tableLeaderboard.setOrigin(tableLeaderboard.getWidth() / 2, tableLeaderboard.getHeight() / 2);
		tableLeaderboard.add(imageTitle).padBottom(50);
		tableLeaderboard.row();
		tableLeaderboard.add(buttonSurvival).pad(5);
		tableLeaderboard.row();
		tableLeaderboard.add(buttonTimer).pad(5);
		tableLeaderboard.row();
		tableLeaderboard.add(buttonBack).pad(50);

		// When signed in, the local best is submitted first so the board requested next includes
		// it; otherwise only Login is called, and a later press is needed to submit and show
		// scores.
		buttonSurvival.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				
				if (gpgsInterface.getSignedIn()) {
					gpgsInterface.submitScoreSurvival(Settings.getHighscore());
					gpgsInterface.getScoresSurvival();
				} else {
					gpgsInterface.Login();
				}

			}
		});
		
		// Same flow as survival, but with the timer high score and the timer board.
		buttonTimer.addListener(new ChangeListener() {
			
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				
				if (gpgsInterface.getSignedIn()) {	
					gpgsInterface.submitScoreTimer(Settings.getHighscoreTimer());
					gpgsInterface.getScoresTimer();
				} else {
					gpgsInterface.Login();
				}

			}
		});
		
		// Replaces this screen with a fresh MainMenuScreen, then notifies AndroidStarter.as
		// through onLoadButtonClick.
		buttonBack.addListener(new ChangeListener() {
			
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				
				game.setScreen(new MainMenuScreen(game, AndroidStarter.as));
				AndroidStarter.as.onLoadButtonClick();
			}
		});

		stage.addActor(actorBackground);
		stage.addActor(tableLeaderboard);

		// Root alpha drops to 0 at once and rises to 1 over 0.5 s; BackgroundActor passes
		// parentAlpha to the batch, so the background fades in with the buttons.
		stage.addAction(Actions.sequence(Actions.fadeOut(0.f), Actions.fadeIn(0.5f)));

	}

	@Override
	public void dispose() {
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
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		stage.draw();

		// The particle effect is drawn after stage.draw, so it lies above the background and
		// buttons, using this screen's camera.
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		Assets.pBackground.draw(batch, delta);
		batch.end();
	}

	private void update(float delta) {
		// BACK leaves for a new MainMenuScreen without the onLoadButtonClick call; the key is
		// usually still down there, and that menu's backHeld keeps this same press from exiting
		// the app.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			game.setScreen(new MainMenuScreen(game, AndroidStarter.as));
		}

		stage.act(delta);

		// Called once per frame with a fixed 0.1 rather than delta; BackgroundActor draws at the
		// offsets SplashScreen keeps.
		SplashScreen.updateBackgroundX(0.1f);

	}

	@Override
	public void render(float delta) {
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
	 * Draws two copies of Assets.background at SplashScreen.posBGX1 and posBGX2 along x. With the
	 * camera centred at half the viewport and the viewport equal to GAME_WIDTH, camera.position.x
	 * - GAME_WIDTH / 2 is 0, so each x is just its offset.
	 */
	public class BackgroundActor extends Actor {

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			batch.setColor(1, 1, 1, parentAlpha);
			batch.draw(Assets.background, camera.position.x - SplashScreen.GAME_WIDTH / 2
					+ SplashScreen.posBGX1, camera.position.y - SplashScreen.GAME_HEIGHT / 2,
					camera.viewportWidth, camera.viewportHeight);
			batch.draw(Assets.background, camera.position.x - SplashScreen.GAME_WIDTH / 2
					+ SplashScreen.posBGX2, camera.position.y - SplashScreen.GAME_HEIGHT / 2,
					camera.viewportWidth, camera.viewportHeight);
		}

	}

}
