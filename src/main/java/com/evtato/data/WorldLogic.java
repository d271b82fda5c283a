/*
 * Runs a falling-word typing game. The constructor builds the first wave of words from _Word into
 * Kata objects. Each frame update advances the mode's clock, moves and resolves words, then checks
 * score, achievements and game over in that order. Typed characters arrive separately through
 * checkKataHuruf and are matched against kataNow, which is always the head of katakata. Sounds go
 * out through WorldListener, and the public fields and anim flags are read by the renderer and the
 * screen.
 */
package com.evtato.data;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.evtato.db._Word;
import com.evtato.model.Box;
import com.evtato.model.Gamer;
import com.evtato.model.Huruf;
import com.evtato.model.Kata;
import com.evtato.screen.SplashScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WorldLogic {
	public static final float WORLD_WIDTH = SplashScreen.GAME_WIDTH;
	public static final float WORLD_HEIGHT = SplashScreen.GAME_HEIGHT;
	public static final Vector2 gravity = new Vector2(0f, -10f);

	public static final int WORLD_TYPE_SURVIVAL = 0;
	public static final int WORLD_TYPE_TIMER = 1;
	public static final int WORLD_STATE_RUNNING = 0;
	public static final int WORLD_STATE_GAME_OVER = 1;

	public int state;
	public int category;
	public int lang;
	public int type;
	public boolean checkHighscore;

	public int keyboardColor;
	/**
	 * Number of words per wave; it starts at 5 and grows by one each time a wave is cleared.
	 */
	public int n;
	/**
	 * Handed to each new Kata; it starts at -1.5 and drops by 0.5 per wave, so the fourth wave
	 * gets -3.0.
	 */
	public float speed;
	/**
	 * Run of perfect words in a row, reset by any completed or failed word. The bonus uses the
	 * count before the increment, so perfects score 0, 10, 20 and so on.
	 */
	public int countPerfect;

	/**
	 * checkScore raises animScore whenever this differs from gamer.score.
	 */
	public int scoreTemp;
	public boolean animScore;
	public boolean animKataRemove;
	public boolean animKataPerfect;
	public boolean animLevel;
	public boolean animAchievement;
	public float countTime;

	public final WorldListener listener;
	public final Random rand;
	public final Gamer gamer;
	public Kata kataNow;
	public Kata kataPrev;

	public final Rectangle rectPanelTop;
	public final Rectangle rectPanelTimer;
	public final Rectangle rectScore;
	public final Rectangle rectTimer;
	public final Rectangle rectPanelKeyboard;
	public final List<Rectangle> rectLife;

	public final List<Kata> katakata;

	public WorldLogic(WorldListener listener, int type, int lang, int category) {
		this.listener = listener;
		this.rand = new Random();
		this.gamer = new Gamer(0, 5, 7200);

		this.rectPanelTop = new Rectangle(0, 895, WORLD_WIDTH, 65);
		this.rectPanelTimer = new Rectangle(0, 835, WORLD_WIDTH, 65);
		this.rectScore = new Rectangle(10, 903, 162, 51);
		// Centres the bar vertically in the timer panel: 835 + (65 - 29) / 2 = 853.
		this.rectTimer = new Rectangle(0, rectPanelTimer.y + (rectPanelTimer.height - 29)/2, WORLD_WIDTH, 29);
		this.rectPanelKeyboard = new Rectangle(0, 0, WORLD_WIDTH, 350);
		this.rectLife = new ArrayList<Rectangle>();
		this.katakata = new ArrayList<Kata>();

		this.state = WORLD_STATE_RUNNING;
		this.lang = lang;
		this.category = category;
		this.type = type;

		// Ranges 0 to 19, though the renderer gives colours only to 0 through 4.
		this.keyboardColor = rand.nextInt(20);
		this.n = 5;
		this.speed = -1.5f;
		countPerfect = 0;
		countTime = 0;

		_Word.clear();
		
		generateWorld();
	}

	private void generateWorld() {
		generateLife();
		generateWord();
	}

	/**
	 * Lays lives out right to left: five lives sit at x 660, 600, 540, 480 and 420, all at y 903.
	 */
	private void generateLife() {
		int x = 660;
		int space = 60;
		int len = gamer.life;
		for (int i = 0; i < len; i++) {
			Rectangle rect = new Rectangle(x - (i * space), 903,
					52, 50);
			rectLife.add(rect);
		}
	}

	/**
	 * Takes n words from the head of _Word.words and reloads through _Word.load whenever the list
	 * runs dry, so one wave can span a reload.
	 */
	private void generateWord() {
		List<String> listKata = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			if (_Word.words.isEmpty()) {
				_Word.load(lang, category);
			}

			listKata.add(_Word.words.get(0).word);
			_Word.words.remove(0);
		}

		int y = (int) WORLD_HEIGHT;
		int w = 150;
		for (int i = 0; i < n; i++) {
			int width = 0;
			int boxType = 0;
			int len = listKata.get(i).length();

			// Box width follows word length: up to 5 letters gives 150, 6 to 10 gives 300, 11 to
			// 15 gives 450, and longer gives 600. boxType runs 0 to 3 in step.
			if (len <= 5) {
				width = w * 1;
				boxType = 0;
			} else if (len > 5 && len <= 10) {
				width = w * 2;
				boxType = 1;
			} else if (len > 10 && len <= 15) {
				width = w * 3;
				boxType = 2;
			} else {
				width = w * 4;
				boxType = 3;
			}

			// Keeps the whole box inside the world horizontally; this needs WORLD_WIDTH to exceed
			// width.
			int x = rand.nextInt((int) (WORLD_WIDTH - width));
			// Each word starts 300 to 799 units above the one before. The first is then pinned to
			// WORLD_HEIGHT - 50, so with a height of 960 it sits at 910 and the second lands
			// between 1210 and 1709.
			y += rand.nextInt(500) + 300;

			if (i == 0) {
				y = (int) (WORLD_HEIGHT - 50);
			}

			Box box = new Box(boxType, rand.nextInt(5));

			Kata kata = new Kata(x, y, width, 50, speed, listKata.get(i), box);
			katakata.add(kata);
		}

		kataNow = katakata.get(0);
	}

	/**
	 * Order matters: words must be resolved before achievements and game over read the new score
	 * and lives.
	 */
	public void update(float deltaTime) {
		countTime+=deltaTime;
		if (type == WORLD_TYPE_SURVIVAL) {
			gamer.updateLife(deltaTime);
		}else{
			gamer.updateTimer(deltaTime);
		}

		updateKata(deltaTime);
		checkScore();
		checkAchievement();
		
		checkGameOver();
	}

	private void updateKata(float deltaTime) {
		int len = katakata.size();
		for (int i = 0; i < len; i++) {
			Kata kata = katakata.get(i);
			kata.update(deltaTime);

			// Once every letter of kataNow is typed, the element being visited gets the perfect or
			// completed state. At index 0 that element is kataNow itself.
			if (kataNow.indexHuruf == kataNow.kata.length()) {
				kataPrev = kataNow;
				animKataRemove = true;
				if (kataNow.perfect) {
					kata.state = Kata.KATA_STATE_PERFECT;
				} else {
					kata.state = Kata.KATA_STATE_COMPLETED;
				}
			}

			// Any word that has left the falling state is scored once and removed here, so it is
			// never counted twice.
			if (kata.state != Kata.KATA_STATE_FALL) {
				if (kata.state == Kata.KATA_STATE_COMPLETED) {
					listener.soundCompleted();

					gamer.scorePlus(5);
					countPerfect = 0;
				}

				if (kata.state == Kata.KATA_STATE_FAILED) {
					listener.soundFailed();

					gamer.lifeMinus();
					countPerfect = 0;
				}

				if (kata.state == Kata.KATA_STATE_PERFECT) {
					listener.soundPerfect();

					gamer.scorePlus(countPerfect * 10);
					countPerfect++;

					animKataPerfect = true;
				}

				katakata.remove(kata);
				// The next word has moved into this index, so the loop looks at it next.
				i--;

				// An empty list starts a new wave with one more word and faster speed.
				// generateWord refills the list, so get(0) below has an element.
				len = katakata.size();
				if (len == 0) {
					listener.soundLevelUp();

					n++;
					speed -= 0.5f;
					animLevel = true;
					generateWord();
				}

				kataNow = katakata.get(0);
			}
		}
	}

	public void checkScore() {
		if (scoreTemp != gamer.score) {
			animScore = true;
		}
	}

	/**
	 * Only the next untyped letter is tested. A match fades it, adds score and advances the index.
	 * A miss costs a life and spoils the word's perfect bonus. Input is ignored once the word is
	 * fully typed, until update removes it.
	 */
	public void checkKataHuruf(char c) {
		if (kataNow.indexHuruf < kataNow.kata.length()) {
			Huruf huruf = kataNow.katahuruf.get(kataNow.indexHuruf);
			if (c == huruf.huruf) {
				listener.soundTrue();

				huruf.state = Huruf.HURUF_STATE_UNAVAILABLE;
				gamer.scorePlus();
				kataNow.indexHuruf++;
			} else {
				listener.soundFalse();

				gamer.lifeMinus();
				kataNow.perfect = false;
			}
		}
	}

	/**
	 * Each achievement is awarded once, guarded by its stored flag. Streaks of 10 and 25 give ids
	 * 4 and 5 in either mode. Survival also awards ids 0 to 3 at scores 100, 250, 500 and 1000,
	 * and ids 6 to 9 at 60, 300, 1800 and 3600 seconds of play.
	 */
	private void checkAchievement() {
		if (countPerfect >= 10 && !Settings.getAchievement(4)) {
			listener.soundAchievement();
			Settings.setAchievement(4);
			animAchievement = true;
		}
		if (countPerfect >= 25 && !Settings.getAchievement(5)) {
			listener.soundAchievement();
			Settings.setAchievement(5);
			animAchievement = true;
		}
		if(type==WORLD_TYPE_SURVIVAL){
			if (gamer.score >= 100 && !Settings.getAchievement(0)) {
				listener.soundAchievement();
				Settings.setAchievement(0);
				animAchievement = true;
			}
			if (gamer.score >= 250 && !Settings.getAchievement(1)) {
				listener.soundAchievement();
				Settings.setAchievement(1);
				animAchievement = true;
			}
			if (gamer.score >= 500 && !Settings.getAchievement(2)) {
				listener.soundAchievement();
				Settings.setAchievement(2);
				animAchievement = true;
			}
			if (gamer.score >= 1000 && !Settings.getAchievement(3)) {
				listener.soundAchievement();
				Settings.setAchievement(3);
				animAchievement = true;
			}
			if (countTime >= 60 && !Settings.getAchievement(6)) {
				listener.soundAchievement();
				Settings.setAchievement(6);
				animAchievement = true;
			}
			if (countTime >= 300 && !Settings.getAchievement(7)) {
				listener.soundAchievement();
				Settings.setAchievement(7);
				animAchievement = true;
			}
			if (countTime >= 1800 && !Settings.getAchievement(8)) {
				listener.soundAchievement();
				Settings.setAchievement(8);
				animAchievement = true;
			}
			if (countTime >= 3600 && !Settings.getAchievement(9)) {
				listener.soundAchievement();
				Settings.setAchievement(9);
				animAchievement = true;
			}
		}
	}
	
	private void checkGameOver() {
		// Runs every frame in both modes. The game ends when Gamer reports the stop state.
		gamer.timerMinus();
		
		if(gamer.state == Gamer.GAMER_STATE_STOP){
			listener.soundGameOver();
			
			state = WORLD_STATE_GAME_OVER;
			saveData();
		}
	}
	
	/**
	 * Survival and timer keep separate records. A new record must be strictly higher, so a tie
	 * leaves checkHighscore false.
	 */
	private void saveData(){
		if(type==WORLD_TYPE_SURVIVAL){
			if(gamer.score > Settings.getHighscore()){
				checkHighscore = true;
				Settings.setHighscore(gamer.score);
			}else{
				checkHighscore = false;
			}
		}else{
			if(gamer.score > Settings.getHighscoreTimer()){
				checkHighscore = true;
				Settings.setHighscoreTimer(gamer.score);
			}else{
				checkHighscore = false;
			}
		}
	}

	public interface WorldListener {
		void soundTrue();

		void soundFalse();

		void soundCompleted();

		void soundPerfect();

		void soundLevelUp();

		void soundFailed();
		
		void soundGameOver();
		
		void soundAchievement();

		void soundButton();
	}

}
