/*
 * Shows a centred logo while the shared AssetManager loads. It also counts game launches in
 * Settings and unlocks achievements 10 and 11 at 10 and 100 launches. Render polls the loader each
 * frame; once loading finishes, it fetches the loaded assets once, places the particle effect,
 * fades the stage out, then switches to the main menu. The class also holds the static virtual
 * screen size and background scroll offsets, which other screens read and advance through
 * updateBackgroundX and updateBackgroundY.
 */
package com.evtato.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evtato.data.Assets;
import com.evtato.data.Settings;
import com.evtato.game.ketik.kata.AndroidStarter;

public class SplashScreen implements Screen {
	// Variable Screen
	public static float GAME_WIDTH = 720;
	public static float GAME_HEIGHT = 960;
	
	// Variable BG Actor
	public static float posBGX1 = 0, posBGX2 = GAME_WIDTH;
	/**
	 * Each axis has two tiles, starting at 0 and one screen length ahead, so a second copy always
	 * follows the first.
	 */
	public static float posBGY1 = 0, posBGY2 = GAME_HEIGHT;
	
	Game game;
	OrthographicCamera camera;
	Stage stage;
	
	Texture Logo;
	TextureRegion splashLogoRegion;
	Table tableSplash;
	boolean loaded;
	
	public SplashScreen(Game game) {
		this.game = game;
		
		camera = new OrthographicCamera(GAME_WIDTH, GAME_HEIGHT);
		camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
		camera.update();
		
		stage = new Stage(camera.viewportWidth, camera.viewportHeight, false);
		
		/*****************************************************************/
		
		Logo = new Texture(Gdx.files.internal("data/LogoEvtatoGames.png"));
		Logo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		// Only the 512 by 512 region at the texture's top-left corner is shown.
		splashLogoRegion = new TextureRegion(Logo, 0, 0, 512, 512);
		Image ILoading = new Image(new TextureRegionDrawable(splashLogoRegion));
		
		tableSplash = new Table();
		tableSplash.setSize(camera.viewportWidth, camera.viewportHeight);
		tableSplash.setPosition(0, 0);
		tableSplash.setOrigin(tableSplash.getWidth() / 2, tableSplash.getHeight() / 2);
		tableSplash.add(ILoading);		

		stage.addActor(tableSplash);
		
		/*****************************************************************/
		
		Assets.manager.clear();
		Assets.load();
		
		Settings.load();
		// Settings must be loaded before the launch counter is read and incremented.
		Settings.setOpenGame(Settings.getOpenGame() + 1);
		
		// CHECK ACHIEVEMENT
		if (Settings.getOpenGame() >= 10 && !Settings.getAchievement(10)) {
			Settings.setAchievement(10);
		}
		
		if (Settings.getOpenGame() >= 100 && !Settings.getAchievement(11)) {
			Settings.setAchievement(11);
		}
	}
	
	// Method Update Background BG Side Scrolling
	public static void updateBackgroundX(float moveSpeed) {
		// Each tile moves left until it reaches -GAME_WIDTH, then jumps to +GAME_WIDTH. With speed
		// 0.1, posBGX1 goes from 0 to -0.1 and posBGX2 from 720 to 719.9.
		if (posBGX1 > -GAME_WIDTH) { posBGX1 -= moveSpeed; }
		if (posBGX1 <= -GAME_WIDTH) { posBGX1 = GAME_WIDTH; }
		if (posBGX2 > -GAME_WIDTH) { posBGX2 -= moveSpeed; }
		if (posBGX2 <= -GAME_WIDTH) { posBGX2 = GAME_WIDTH; }
		
		// Float steps make the spacing drift, so posBGX2 is re-pinned to posBGX1 whenever the gap
		// is not exactly one width. For example, after posBGX1 wraps to 720 while posBGX2 is -0.3,
		// the gap is 720.3, so posBGX2 becomes 720 - 720 = 0.
		if (Math.abs(posBGX2 - posBGX1) != GAME_WIDTH)
			posBGX2 = posBGX1 >= 0 ? posBGX1 - GAME_WIDTH : GAME_WIDTH + posBGX1;
	}
	
	// Method Update Background BG Top Down
	public static void updateBackgroundY(float moveSpeed) {
		// Same wrap and re-pin scheme as the horizontal version, using GAME_HEIGHT and the Y
		// offsets.
		if (posBGY1 > -GAME_HEIGHT) { posBGY1 -= moveSpeed; }
		if (posBGY1 <= -GAME_HEIGHT) { posBGY1 = GAME_HEIGHT; }
		if (posBGY2 > -GAME_HEIGHT) { posBGY2 -= moveSpeed; }
		if (posBGY2 <= -GAME_HEIGHT) { posBGY2 = GAME_HEIGHT; }
		
		if (Math.abs(posBGY2 - posBGY1) != GAME_HEIGHT)
			posBGY2 = posBGY1 >= 0 ? posBGY1 - GAME_HEIGHT : GAME_HEIGHT + posBGY1;
	}
	
	@Override
	public void render(float delta) {
		GLCommon gl = Gdx.gl;
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		// once the load finishes, fetch the assets and queue the fade a single time
		if(!loaded && Assets.manager.update()){
			loaded = true;
			Assets.getLoaded();
			
			// Centres the particle effect horizontally, 200 units above the top edge of the view.
			Assets.pBackground.setPosition(GAME_WIDTH / 2, GAME_HEIGHT + 200);
			
			// fade out, then switch to the main menu
			stage.addAction(Actions.sequence(Actions.fadeOut(0.5f), new Action(){
				@Override
				public boolean act(float delta) {
					game.setScreen(new MainMenuScreen(game, AndroidStarter.as));
					return true;
				}
			}));
			
		}
		// The stage is drawn before it acts, so each frame shows the state left by the previous
		// frame's actions.
		stage.draw();
		stage.act(delta);
	}

	@Override
	public void dispose() {
		stage.dispose();
		// The logo texture is created by this screen, so it is released here along with the stage.
		Logo.dispose();
	}

	@Override
	public void pause() {
		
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

	@Override
	public void hide() {
		
	}

}
