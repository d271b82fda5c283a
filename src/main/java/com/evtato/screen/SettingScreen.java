/*
 * Builds the settings menu: a scrolling background, a title image and three image buttons (sound,
 * music, back) laid out in a full-screen table on a stage. Each press plays a click sound; the
 * sound and music buttons flip their flags in Settings, and the music button also pauses or plays
 * the shared music. Each frame, render moves the background and runs stage actions, then draws the
 * stage and the particle effect on top. The draw step rebuilds the two toggle button styles from
 * Settings, so their images follow the flags. The horizontal background offsets live in
 * SplashScreen, so the scroll stays in step across screens.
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

public class SettingScreen implements Screen {
	// State Screen
int state;
	
	// Touch Point
	Vector3 touchPoint;
	
	Game game;
	OrthographicCamera camera;
	SpriteBatch batch;	
	Stage stage;
	
	// ACTOR
	Actor actorBackground;

	// BUTTON
	ImageButton buttonSound;
	ImageButton buttonMusic;
	ImageButton buttonBack;
	
	// TABLE
	Table tableSetting;
	
	public SettingScreen(Game game) {
		this.game = game;
		
		camera = new OrthographicCamera(SplashScreen.GAME_WIDTH, SplashScreen.GAME_HEIGHT);
		// Centres the camera so world coordinates run from 0 to the viewport size; with 720 by 960
		// the camera sits at (360, 480).
		camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
		camera.update();
		
		batch = new SpriteBatch();
		
		// The stage uses the same virtual size, so table layout and the camera share one
		// coordinate space.
		stage = new Stage(camera.viewportWidth, camera.viewportHeight, false);
		// The stage is set as input processor when the screen is built, not in show().
		Gdx.input.setInputProcessor(stage);
		
		/*****************************************************************/
		
		// ACTOR
		actorBackground	= new BackgroundActor();
		
		// IMAGE
		Image imageTitle = new Image(new TextureRegionDrawable(Assets.titleSetting));
		
		// BUTTON SOUND MUSIC
		buttonSound = new ImageButton (
				new TextureRegionDrawable(Assets.buttonSoundOn),
				new TextureRegionDrawable(Assets.buttonSoundOff)
		);
		buttonMusic = new ImageButton (
				new TextureRegionDrawable(Assets.buttonMusicOn),
				new TextureRegionDrawable(Assets.buttonMusicOff)
		);
		buttonBack = new ImageButton (
				new TextureRegionDrawable(Assets.buttonBackOn),
				new TextureRegionDrawable(Assets.buttonBackOff)
		);
		
		// MENU		
		tableSetting = new Table();
		
		tableSetting.setSize(camera.viewportWidth, camera.viewportHeight);
		tableSetting.setPosition(0, 0);
		// The origin is the table centre, so any scale or rotation action would pivot around the
		// middle of the screen.
		tableSetting.setOrigin(tableSetting.getWidth() / 2, tableSetting.getHeight() / 2);
		tableSetting.add(imageTitle).padBottom(50);
		tableSetting.row();
		
		tableSetting.add(buttonSound).pad(5);
		tableSetting.row();
		
		tableSetting.add(buttonMusic).pad(5);
		tableSetting.row();
		
		tableSetting.add(buttonBack).pad(50);
		
		/*****************************************************************/
		
		buttonSound.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor){
				Assets.playSound(Assets.soundButton);
				
				// Only the flag changes here; the new image appears on the next frame, when draw()
				// rebuilds the style from Settings.
				if (Settings.isSoundEnabled()) {
					Settings.setSoundEnabled(false);
				} else {
					Settings.setSoundEnabled(true);
				}
			}
		});
		
		buttonMusic.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor){
				Assets.playSound(Assets.soundButton);
				
				if (Settings.isMusicEnabled()) {
					Settings.setMusicEnabled(false);
					// pause() rather than stop(), so turning music back on resumes where it left
					// off.
					Assets.music.pause();
				} else {
					Settings.setMusicEnabled(true);
					Assets.music.play();
				}
			}
		});
		
		buttonBack.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor){
				Assets.playSound(Assets.soundButton);
				game.setScreen(new MainMenuScreen(game, AndroidStarter.as));
			}
		});
		
		/*****************************************************************/
		
		stage.addActor(actorBackground);
		stage.addActor(tableSetting);
		// fadeOut(0) sets the stage alpha to zero at once, then it fades in over half a second;
		// the background actor also fades, because it draws with parentAlpha.
		stage.addAction(Actions.sequence(Actions.fadeOut(0.0f), Actions.fadeIn(0.5f)));
		/*****************************************************************/
	}
		
	@Override
	public void render(float delta) {
		// Update runs first, so the background offset and stage actions for this frame are applied
		// before anything is drawn.
		update(delta);
		draw(delta);
	}

	private void draw(float delta) {
		GLCommon gl = Gdx.gl;
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		// A fresh style each frame overrides the drawables given in the constructor; with sound
		// disabled, both the up and down images show the Off region.
		ImageButton.ImageButtonStyle buttonSoundStyle = new ImageButton.ImageButtonStyle();
		buttonSoundStyle.imageUp = new TextureRegionDrawable(
			Settings.isSoundEnabled() ?	Assets.buttonSoundOn :	Assets.buttonSoundOff
		);
		buttonSoundStyle.imageDown = new TextureRegionDrawable(Assets.buttonSoundOff);
		buttonSound.setStyle(buttonSoundStyle);
		
		ImageButton.ImageButtonStyle buttonMusicStyle = new ImageButton.ImageButtonStyle();
		buttonMusicStyle.imageUp = new TextureRegionDrawable(
			Settings.isMusicEnabled() ? Assets.buttonMusicOn : Assets.buttonMusicOff
		);
		buttonMusicStyle.imageDown = new TextureRegionDrawable(Assets.buttonMusicOff);
		buttonMusic.setStyle(buttonMusicStyle);
		
		stage.draw();
		
		// The particle batch uses the camera's matrix, so the effect shares the stage's
		// coordinates; it is drawn after the stage, so it sits over the menu.
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		Assets.pBackground.draw(batch, delta); // draw particle effect
		batch.end();		
	}
	
	private void update(float delta) {
		// The key state is polled every frame, so a held back key switches screens on the first
		// frame it is seen.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			game.setScreen(new MainMenuScreen(game, AndroidStarter.as));
		}
		
		stage.act(delta);
		
		// The offset moves 0.1 units per frame, whatever the delta, so scroll speed depends on
		// frame rate.
		SplashScreen.updateBackgroundX(0.1f);
	}
	
	@Override
	public void dispose() {
		batch.dispose();
		stage.dispose();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void hide() {
		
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

	/*****************************************************************/
	// CLASS ACTOR //
	
	public class BackgroundActor extends Actor {
		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			// Tinting with parentAlpha lets the stage fade-in apply to the background texture.
			batch.setColor(1.0f, 1.0f, 1.0f, parentAlpha);
			// The two copies sit at posBGX1 and posBGX2, which are kept one screen width apart, so
			// as one slides off the left the other fills the gap; with the centred camera, the
			// base x is 0.
			batch.draw(
				Assets.background,
				camera.position.x - SplashScreen.GAME_WIDTH / 2 + SplashScreen.posBGX1,
				camera.position.y - SplashScreen.GAME_HEIGHT / 2,
				camera.viewportWidth,
				camera.viewportHeight
			);
			batch.draw(
				Assets.background,
				camera.position.x - SplashScreen.GAME_WIDTH / 2 + SplashScreen.posBGX2,
				camera.position.y - SplashScreen.GAME_HEIGHT / 2,
				camera.viewportWidth,
				camera.viewportHeight
			);
		}
	}
	
	/*****************************************************************/
	
}
