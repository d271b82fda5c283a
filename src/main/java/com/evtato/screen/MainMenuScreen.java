/*
 * Builds the main menu as nested tables: a title, a column of play buttons, a row for leaderboard,
 * achievements and settings, and a row for share and rate. Each button plays the click sound, then
 * switches screen or calls AndroidStarter.as or GPGSInterface. The constructor also records
 * launch-count achievements, raising animAchievement so the next draw shows a sliding banner once,
 * and starts music when enabled. Each frame, render runs update, which watches BACK to exit,
 * advances stage actions and moves the shared vertical background offsets, then draw.
 * BackgroundActor reads those offsets, and the particle effect is drawn over the stage.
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
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evtato.data.Assets;
import com.evtato.data.Settings;
import com.evtato.data.WorldLogic;
import com.evtato.game.ketik.kata.AndroidStarter;
import com.evtato.interfaces.GPGSInterface;

public class MainMenuScreen implements Screen {

	Vector3 touchPoint;
	Game game;
	
	private GPGSInterface gpgsInterface;

	OrthographicCamera camera;
	SpriteBatch batch;
	Stage stage;

	// Stage
	Actor actorBackground;
	ImageButton buttonSurvival, buttonTimer, buttonMoreGame;
	Table tableGames;
	ImageButton buttonLeaderboard, buttonAchievement, buttonSetting;
	Table tableSetting;
	ImageButton buttonShare, buttonRate;
	Table tableEngagement;
	Table tableMainMenu;

	/**
	 * Set by the constructor when a launch-count achievement is newly recorded; draw shows the
	 * banner once and clears it.
	 */
	boolean animAchievement;
	// True while a BACK that was already down when this menu was built stays down.
	boolean backHeld = true;

	public MainMenuScreen(Game game, GPGSInterface gpgs) {
		this.game = game;
		
		gpgsInterface = gpgs;

		camera = new OrthographicCamera(SplashScreen.GAME_WIDTH, SplashScreen.GAME_HEIGHT);
		camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
		camera.update();

		batch = new SpriteBatch();

		// Making the stage the input processor at construction routes presses to this menu's
		// buttons from the moment it is built.
		stage = new Stage(camera.viewportWidth, camera.viewportHeight, false);
		Gdx.input.setInputProcessor(stage);

		actorBackground = new BackgroundActor();

		buttonSurvival = new ImageButton(new TextureRegionDrawable(Assets.buttonSurvivalOn), new TextureRegionDrawable(
				Assets.buttonSurvivalOff));

		buttonTimer = new ImageButton(new TextureRegionDrawable(Assets.buttonTimerOn), new TextureRegionDrawable(
				Assets.buttonTimerOff));

		buttonMoreGame = new ImageButton(new TextureRegionDrawable(Assets.buttonMoreGameOn), new TextureRegionDrawable(
				Assets.buttonMoreGameOff));

		// Column of the three play buttons: survival, timer and more games.
		tableGames = new Table();
		tableGames.setSize(camera.viewportWidth, camera.viewportHeight);
		tableGames.setPosition(0, 0);
		tableGames.setOrigin(tableGames.getWidth() / 2, tableGames.getHeight() / 2);
		tableGames.add(buttonSurvival).pad(5);
		tableGames.row();
		tableGames.add(buttonTimer).pad(5);
		tableGames.row();
		tableGames.add(buttonMoreGame).pad(5);
		tableGames.row();

		// Both mode buttons open LanguageScreen, passing the WorldLogic world type that selects
		// the mode.
		buttonSurvival.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				game.setScreen(new LanguageScreen(game, WorldLogic.WORLD_TYPE_SURVIVAL));
			}
		});

		buttonTimer.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				game.setScreen(new LanguageScreen(game, WorldLogic.WORLD_TYPE_TIMER));
			}
		});

		buttonMoreGame.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				AndroidStarter.as.onMoreButtonClick();
			}
		});

		buttonLeaderboard = new ImageButton(new TextureRegionDrawable(Assets.buttonLeaderboardOn),
				new TextureRegionDrawable(Assets.buttonLeaderboardOff));

		buttonAchievement = new ImageButton(new TextureRegionDrawable(Assets.buttonAchievementOn),
				new TextureRegionDrawable(Assets.buttonAchievementOff));

		buttonSetting = new ImageButton(new TextureRegionDrawable(Assets.buttonSettingOn), new TextureRegionDrawable(
				Assets.buttonSettingOff));

		// One row holding the leaderboard, achievement and settings buttons.
		tableSetting = new Table();
		tableSetting.setSize(camera.viewportWidth, camera.viewportHeight);
		tableSetting.setPosition(0, 0);
		tableSetting.setOrigin(tableSetting.getWidth() / 2, tableSetting.getHeight() / 2);
		tableSetting.add(buttonLeaderboard).pad(5);
		tableSetting.add(buttonAchievement).pad(5);
		tableSetting.add(buttonSetting).pad(5);

		// Opens LeaderboardScreen with AndroidStarter.as as its GPGSInterface, not the
		// gpgsInterface field.
		buttonLeaderboard.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				game.setScreen(new LeaderboardScreen(game, AndroidStarter.as));
			}
		});

		// When signed in, sends every locally earned achievement to the service by array index
		// before showing the list, e.g. a stored {true, false, true} unlocks 0 and 2; when not
		// signed in, only Login runs.
		buttonAchievement.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				if (gpgsInterface.getSignedIn()) {
					boolean[] achievement = Settings.getAchievement();

					for (int i = 0; i < achievement.length; i++) {
						if (achievement[i]) {
							gpgsInterface.unlockAchievement(i);
						}
					}

					gpgsInterface.getAchievement();
				} else {
					gpgsInterface.Login();
				}
			}
		});

		buttonSetting.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				game.setScreen(new SettingScreen(game));
			}
		});

		buttonShare = new ImageButton(new TextureRegionDrawable(Assets.buttonShareOn), new TextureRegionDrawable(
				Assets.buttonShareOff));

		buttonRate = new ImageButton(new TextureRegionDrawable(Assets.buttonRateOn), new TextureRegionDrawable(
				Assets.buttonRateOff));

		tableEngagement = new Table();
		tableEngagement.setSize(camera.viewportWidth, camera.viewportHeight);
		tableEngagement.setPosition(0, 0);
		tableEngagement.setOrigin(tableEngagement.getWidth() / 2, tableEngagement.getHeight() / 2);
		// The 100-unit right and left pads leave 200 units between share and rate.
		tableEngagement.add(buttonShare).padRight(100);
		tableEngagement.add(buttonRate).padLeft(100);

		buttonShare.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				AndroidStarter.as.shareGame();
			}
		});

		buttonRate.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				AndroidStarter.as.rate();
			}
		});

		// The title is a TextButton, so the text from AndroidStarter.as.title is drawn in font64
		// over the Assets.title image.
		TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
		textButtonStyle.font = Assets.font64;
		textButtonStyle.up = new TextureRegionDrawable(Assets.title);

		TextButton tbTitle = new TextButton(AndroidStarter.as.title, textButtonStyle);

		// Stacks the title and the three sub-tables in four rows.
		tableMainMenu = new Table();
		tableMainMenu.setSize(camera.viewportWidth, camera.viewportHeight);
		tableMainMenu.setPosition(0, 0);
		tableMainMenu.setOrigin(tableMainMenu.getWidth() / 2, tableMainMenu.getHeight() / 2);
		tableMainMenu.add(tbTitle).pad(5);
		tableMainMenu.row();
		tableMainMenu.add(tableGames).pad(5);
		tableMainMenu.row();
		tableMainMenu.add(tableSetting).pad(5);
		tableMainMenu.row();
		tableMainMenu.add(tableEngagement).pad(5);

		// Index 10 is earned at 10 or more opens and index 11 at 100 or more; each is stored only
		// once. The flag is a single boolean, so with a count of 150 and neither stored, both are
		// saved and only one banner plays.
		if (Settings.getOpenGame() >= 10 && !Settings.getAchievement(10)) {
			Settings.setAchievement(10);
			animAchievement = true;
		}

		if (Settings.getOpenGame() >= 100 && !Settings.getAchievement(11)) {
			Settings.setAchievement(11);
			animAchievement = true;
		}

		stage.addActor(actorBackground);
		stage.addActor(tableMainMenu);

		stage.addAction(Actions.sequence(Actions.fadeOut(0.f), Actions.fadeIn(0.5f)));

		// Runs on every construction, including returns from other screens, whenever music is
		// enabled.
		if (Settings.isMusicEnabled()) {
			Assets.music.play();
		}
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

		// The banner is added after this frame's stage.draw, so it is first drawn after the next
		// stage.act has applied the zero-length move to -GAME_WIDTH. It then slides in over 0.5 s,
		// rests 1 s, slides out right over 0.5 s and removes itself, about 2 s in all.
		if (animAchievement) {
			Assets.playSound(Assets.soundAchievement);

			Image imageAnim = new Image(new TextureRegionDrawable(Assets.gsUnlockAchievement));

			Table tableAnim = new Table();
			tableAnim.setSize(camera.viewportWidth, camera.viewportHeight);
			tableAnim.setOrigin(tableAnim.getWidth() / 2, tableAnim.getHeight() / 2);
			tableAnim.align(Align.top);
			tableAnim.add(imageAnim).padTop(10);

			stage.addActor(tableAnim);

			tableAnim.addAction(Actions.sequence(Actions.moveTo(-SplashScreen.GAME_WIDTH, 0f, 0f),
					Actions.moveTo(0f, 0f, 0.5f), Actions.delay(1f),
					Actions.moveTo(SplashScreen.GAME_WIDTH, 0f, 0.5f), Actions.removeActor()));

			// Cleared at once so the sound and banner are created on this frame only.
			animAchievement = false;
		}

		// The particle effect is drawn after the stage and banner, so it lies above them.
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		Assets.pBackground.draw(batch, delta);
		batch.end();
	}

	private void update(float delta) {
		// Back on the main menu exits the application rather than navigating. A BACK still down
		// from the screen that led here counts only once it has been let go and pressed again.
		backHeld &= Gdx.input.isKeyPressed(Input.Keys.BACK);
		// Trace: arriving with BACK down, frame 1 keeps backHeld true and nothing happens. The
		// first frame with BACK up makes it false for good, and the next press exits. Arriving
		// with BACK up clears it on frame 1.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK) && !backHeld) {
			Gdx.app.exit();
		}

		stage.act(delta);

		// Vertical counterpart of the leaderboard's scroll, with a fixed 0.2 per frame rather than
		// delta.
		SplashScreen.updateBackgroundY(0.2f);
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
	 * Like the leaderboard background, but the two copies are offset along y by
	 * SplashScreen.posBGY1 and posBGY2, with alpha taken from the stage fade.
	 */
	public class BackgroundActor extends Actor {

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			batch.setColor(1, 1, 1, parentAlpha);
			batch.draw(Assets.background, camera.position.x - SplashScreen.GAME_WIDTH / 2,
					camera.position.y - SplashScreen.GAME_HEIGHT / 2 + SplashScreen.posBGY1, camera.viewportWidth,
					camera.viewportHeight);
			batch.draw(Assets.background, camera.position.x - SplashScreen.GAME_WIDTH / 2,
					camera.position.y - SplashScreen.GAME_HEIGHT / 2 + SplashScreen.posBGY2, camera.viewportWidth,
					camera.viewportHeight);
		}

	}

}
