/*
 * Draws a WorldLogic game each frame by reading that object's public fields, and changes no game
 * state. The camera spans the game size with its centre placed at half the size, so world
 * coordinates map straight to the screen with the origin at the bottom left. render first draws
 * every sprite and text in one batch pass. In timer mode it then draws the countdown bar with
 * ShapeRenderer. The caller owns the SpriteBatch, while this class owns the ShapeRenderer and
 * frees it in dispose.
 */
package com.evtato.data;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.evtato.model.Huruf;
import com.evtato.model.Kata;
import com.evtato.screen.SplashScreen;

public class WorldRenderer {

	static final float FRUSTUM_WIDTH = SplashScreen.GAME_WIDTH;
	static final float FRUSTUM_HEIGHT = SplashScreen.GAME_HEIGHT;

	WorldLogic worldLogic;
	OrthographicCamera camera;
	SpriteBatch batch;
	ShapeRenderer shapeRenderer = new ShapeRenderer();

	public WorldRenderer(SpriteBatch batch, WorldLogic worldLogic) {
		this.batch = batch;
		this.worldLogic = worldLogic;
		
		this.camera = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		this.camera.position.set(FRUSTUM_WIDTH / 2, FRUSTUM_HEIGHT / 2, 0);
	}

	public void render() {
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		
		// Draw order sets layering: words go first, so the panels and keyboard cover words that
		// slide under them.
		batch.begin();
		renderKata();
		renderTimer();
		renderScore();
		renderLife();
		renderKeyboard();
		batch.end();
		
		// Runs after batch.end, because the ShapeRenderer needs its own begin and end and must not
		// overlap the batch.
		if(worldLogic.type == WorldLogic.WORLD_TYPE_TIMER){
			shapeRenderer.setProjectionMatrix(camera.combined);
			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			shapeRenderer.setColor(new Color(0.067f, 0.168f, 0.0f, 1));
			// The bar's left edge sits at timer / 10 and it reaches rightward for the full width.
			// A timer of 7200 starts it at x 720 and 3600 at 360, so as the timer falls the bar
			// covers more of the track.
			shapeRenderer.rect(worldLogic.gamer.timer / 10.0f,  worldLogic.rectTimer.y + 3, worldLogic.rectTimer.width, 24);
			shapeRenderer.end();
		}
	}

	public void dispose() {
		shapeRenderer.dispose();
	}

	private void renderKata() {
		int len = worldLogic.katakata.size();
		for(int i=0;i<len;i++){
			Kata kata = worldLogic.katakata.get(i);
			batch.draw(kata.box.tr, kata.position.x, kata.position.y, kata.bounds.width, kata.bounds.height);
			
			// Letters are 28 units apart and centred in the box. Five letters in a 150-wide box
			// take 140, so the first starts 5 units in.
			int space = 28;
			int w = kata.katahuruf.size() * space;
			int x = (int) (kata.bounds.width - w)/2;
			// A dark copy is drawn 2 units down-left and the letter 2 units up-right, which gives
			// a drop shadow.
			int shadow = 2;
			for(int j=0;j<kata.katahuruf.size();j++){
				Huruf h = kata.katahuruf.get(j);
				Assets.font32.setColor(new Color(0,0,0,0.25f));
				Assets.font32.drawMultiLine(batch, h.huruf+"", kata.position.x + x - shadow, kata.position.y + kata.bounds.height/1.2f - shadow, 1, BitmapFont.HAlignment.LEFT);
				// Letters already typed are drawn at quarter alpha, so the player sees their
				// progress.
				if(h.state==Huruf.HURUF_STATE_AVAILABLE){
					Assets.font32.setColor(Color.WHITE);
				}else{
					Assets.font32.setColor(new Color(1,1,1,0.25f));
				}
				
				Assets.font32.drawMultiLine(batch, h.huruf+"", kata.position.x + x + shadow, kata.position.y + kata.bounds.height/1.2f  + shadow, 1, BitmapFont.HAlignment.LEFT);
				x+=space;
			}
			// Resets the shared font colour so later text, such as the score, draws white.
			Assets.font32.setColor(Color.WHITE);
		}
	}

	private void renderTimer() {
		batch.draw(Assets.panelTimer, worldLogic.rectPanelTimer.x, worldLogic.rectPanelTimer.y, worldLogic.rectPanelTimer.width, worldLogic.rectPanelTimer.height);
		
		if(worldLogic.type == WorldLogic.WORLD_TYPE_TIMER){
			batch.draw(Assets.gsTimer, worldLogic.rectTimer.x, worldLogic.rectTimer.y, worldLogic.rectTimer.width, worldLogic.rectTimer.height);
		}
	}

	private void renderScore() {
		batch.draw(Assets.panelTop, worldLogic.rectPanelTop.x, worldLogic.rectPanelTop.y, worldLogic.rectPanelTop.width, worldLogic.rectPanelTop.height);
		batch.draw(Assets.gsScore, worldLogic.rectScore.x, worldLogic.rectScore.y, worldLogic.rectScore.width, worldLogic.rectScore.height);
		
		Assets.font32.drawMultiLine(batch, worldLogic.gamer.score + "", worldLogic.rectScore.x + worldLogic.rectScore.width/2, worldLogic.rectScore.y + worldLogic.rectScore.height/1.25f , 1, BitmapFont.HAlignment.CENTER);
	}
	
	private void renderLife() {
		// rectLife must hold at least lifeMax entries; it was sized from the starting life count.
		// In timer mode every icon is shown off.
		for(int i = 0;i<worldLogic.gamer.lifeMax;i++){
			Rectangle rect = worldLogic.rectLife.get(i);
		
			if(worldLogic.type == WorldLogic.WORLD_TYPE_TIMER){
				TextureRegion gs = Assets.gsLifeOff;
				batch.draw(gs, rect.x, rect.y, rect.width, rect.height);
			}else{
				// Index 0 is the rightmost icon, so with 3 of 5 lives the two leftmost icons turn
				// off first.
				TextureRegion gs = worldLogic.gamer.life>i?Assets.gsLifeOn:Assets.gsLifeOff;
				batch.draw(gs, rect.x, rect.y, rect.width, rect.height);
			}
		}
	}

	private void renderKeyboard() {
		TextureRegion trKeyboard;
		// keyboardColor comes from nextInt(20), so values 5 to 19, sixteen of the twenty, fall to
		// the green default.
		switch (worldLogic.keyboardColor) {
		case 0:
			trKeyboard = Assets.panelKeyboardGreen;
			break;
		case 1:
			trKeyboard = Assets.panelKeyboardBlue;
			break;
		case 2:
			trKeyboard = Assets.panelKeyboardRed;
			break;
		case 3:
			trKeyboard = Assets.panelKeyboardYellow;
			break;
		case 4:
			trKeyboard = Assets.panelKeyboardOrange;
			break;
		default:
			trKeyboard = Assets.panelKeyboardGreen;
			break;
		}

		batch.draw(trKeyboard, worldLogic.rectPanelKeyboard.x,
				worldLogic.rectPanelKeyboard.y, worldLogic.rectPanelKeyboard.width,
				worldLogic.rectPanelKeyboard.height);
	}

}
