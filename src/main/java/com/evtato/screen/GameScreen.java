/*
 * Runs one round of the letter-typing game as a libGDX screen; each frame, render calls update and
 * then draw. update moves through four screen states (ready, running, paused, over), and the state
 * decides which scene2d tables sit on the stage, how fast the shared background scrolls and
 * whether WorldLogic steps. draw paints the background, then the world through WorldRenderer while
 * running, then the stage on top, and it switches the ads on or off. Letters reach
 * WorldLogic.checkKataHuruf from the on-screen buttons and from polled hardware keys. WorldLogic
 * reports back through sound callbacks and one-shot anim flags, which updateRunning turns into
 * short-lived animated actors before clearing each flag.
 */
package com.evtato.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evtato.data.Assets;
import com.evtato.data.Settings;
import com.evtato.data.WorldLogic;
import com.evtato.data.WorldRenderer;
import com.evtato.game.ketik.kata.AndroidStarter;
import com.evtato.interfaces.AdmobInterface;
import com.evtato.interfaces.GPGSInterface;

public class GameScreen implements Screen {
	/**
	 * These are the four screen states held in state. They are separate from WorldLogic's own
	 * state, which updateRunning reads to move from running to over.
	 */
	static final int GAME_READY = 0;
	static final int GAME_RUNNING = 1;
	static final int GAME_PAUSED = 2;
	static final int GAME_OVER = 3;

	Game game;
	/**
	 * draw switches the ads on or off through this on every frame.
	 */
	private AdmobInterface admobInterface;
	/**
	 * Only the leaderboard button on the game-over table uses this.
	 */
	private GPGSInterface gpgsInterface;
	
	/**
	 * The camera spans GAME_WIDTH by GAME_HEIGHT with its bottom-left corner at the origin, so the
	 * world, the batch and the stage share one coordinate space.
	 */
	OrthographicCamera camera;
	SpriteBatch batch;
	Stage stage;
	Vector3 touchPoint;

	/**
	 * Holds one of the GAME_ constants. It is set by the update methods, by the Yes button and by
	 * pause().
	 */
	int state;
	
	/**
	 * Forwards each sound callback from WorldLogic to the matching Assets sound and keeps no state
	 * of its own.
	 */
	WorldLogic.WorldListener worldListener;
	WorldLogic worldLogic;
	WorldRenderer renderer;
	
	/**
	 * A full-screen backing image that sits behind the paused and game-over tables. It is added
	 * and removed together with them.
	 */
	Table tablePanel;
	/**
	 * An empty table. It is removed along with tablePanel on the first update, because updateReady
	 * moves straight on to running.
	 */
	Table tableReady;
	Table tableKeyboard1;
	Table tableKeyboard2;
	Table tableKeyboard3;
	/**
	 * Holds the three keyboard rows stacked at the bottom of the screen. It stays on the stage
	 * only while the game is running.
	 */
	Table tableRunning;
	Table tablePaused;
	/**
	 * The score banner on the game-over table. Its text is refreshed on every game-over frame.
	 */
	TextButton tbScore;
	Table tableGameOver;
	/**
	 * Remembers the last up or down state seen for each key code, indexed up to Keys.Z. Only
	 * isKeyJustPressed reads and writes it, so an entry changes only on frames when that key is
	 * polled.
	 */
	boolean[] keysDown = new boolean[Keys.Z + 1];

	/**
	 * Builds the whole screen at once: camera, batch, stage, world and every table, with all
	 * listeners wired. Only tablePanel and tableReady go onto the stage here. The stage becomes
	 * the input processor, so the on-screen buttons take touches while letter keys are polled in
	 * keyboard(). type, lang and category go to WorldLogic, and the Again button keeps them to
	 * build a similar round.
	 */
	public GameScreen(final Game game, final int type, final int lang, final int category, 
		final AdmobInterface admobInterface, final GPGSInterface gpgsInterface) {
		this.game = game;
		this.admobInterface = admobInterface;
		this.gpgsInterface = gpgsInterface;
		
		camera = new OrthographicCamera(SplashScreen.GAME_WIDTH, SplashScreen.GAME_HEIGHT);
		// Centring the camera at half its size puts the origin at the bottom-left corner. For a
		// viewport W wide, a position of W/2 makes the visible x run from 0 to W.
		camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
		camera.update();
		
		batch = new SpriteBatch();
		
		// The stage is sized to the same viewport, so actor coordinates match world coordinates.
		// From here on, Gdx.input goes to this stage, replacing whatever processor the previous
		// screen had set.
		stage = new Stage(camera.viewportWidth, camera.viewportHeight, false);
		Gdx.input.setInputProcessor(stage);

		touchPoint = new Vector3();
		
		// The screen starts in ready, and the first update moves it on to running.
		state = GAME_READY;
		
		worldListener = new WorldLogic.WorldListener() {
			@Override
			public void soundButton() {
				Assets.playSound(Assets.soundButton);
			}

			@Override
			public void soundTrue() {
				Assets.playSound(Assets.soundTrue);
			}

			@Override
			public void soundFalse() {
				Assets.playSound(Assets.soundFalse);
			}
			
			@Override
			public void soundCompleted() {
				Assets.playSound(Assets.soundCompleted);
			}

			@Override
			public void soundFailed() {
				Assets.playSound(Assets.soundFailed);
			}

			@Override
			public void soundPerfect() {
				Assets.playSound(Assets.soundPerfect);
			}
			
			@Override
			public void soundGameOver() {
				Assets.playSound(Assets.soundGameOver);
			}

			@Override
			public void soundAchievement() {
				Assets.playSound(Assets.soundAchievement);
			}

			@Override
			public void soundLevelUp() {
				Assets.playSound(Assets.soundLevelUp);
			}
		};
		
		// WorldLogic must exist before tbScore below reads worldLogic.gamer.score, and before the
		// renderer, which is given a reference to it.
		worldLogic = new WorldLogic(worldListener, type, lang, category);
		renderer = new WorldRenderer(batch, worldLogic);
		
		Image imagePanel = new Image(new TextureRegionDrawable(Assets.panelBlue));
		tablePanel = new Table();
		tablePanel.setSize(camera.viewportWidth, camera.viewportHeight);
		tablePanel.setPosition(0, 0);
		// Each full-screen table is set to the viewport size at the origin, so its default centred
		// layout puts its content in the middle of the screen.
		tablePanel.setOrigin(tablePanel.getWidth() / 2, tablePanel.getHeight() / 2);
		tablePanel.add(imagePanel);
		
		tableReady = new Table();
		tableReady.setSize(camera.viewportWidth, camera.viewportHeight);
		tableReady.setPosition(0, 0);
		tableReady.setOrigin(tableReady.getWidth() / 2, tableReady.getHeight() / 2);
		
		int pad = 5;
		// ImageButton takes the up image first and the pressed image second. Each On region
		// therefore shows at rest, and the Off region shows while the button is held.
		ImageButton buttonA = new ImageButton(new TextureRegionDrawable(Assets.buttonAOn), new TextureRegionDrawable(Assets.buttonAOff));
		ImageButton buttonB = new ImageButton(new TextureRegionDrawable(Assets.buttonBOn), new TextureRegionDrawable(Assets.buttonBOff));
		ImageButton buttonC = new ImageButton(new TextureRegionDrawable(Assets.buttonCOn), new TextureRegionDrawable(Assets.buttonCOff));
		ImageButton buttonD = new ImageButton(new TextureRegionDrawable(Assets.buttonDOn), new TextureRegionDrawable(Assets.buttonDOff));
		ImageButton buttonE = new ImageButton(new TextureRegionDrawable(Assets.buttonEOn), new TextureRegionDrawable(Assets.buttonEOff));
		ImageButton buttonF = new ImageButton(new TextureRegionDrawable(Assets.buttonFOn), new TextureRegionDrawable(Assets.buttonFOff));
		ImageButton buttonG = new ImageButton(new TextureRegionDrawable(Assets.buttonGOn), new TextureRegionDrawable(Assets.buttonGOff));
		ImageButton buttonH = new ImageButton(new TextureRegionDrawable(Assets.buttonHOn), new TextureRegionDrawable(Assets.buttonHOff));
		ImageButton buttonI = new ImageButton(new TextureRegionDrawable(Assets.buttonIOn), new TextureRegionDrawable(Assets.buttonIOff));
		ImageButton buttonJ = new ImageButton(new TextureRegionDrawable(Assets.buttonJOn), new TextureRegionDrawable(Assets.buttonJOff));
		ImageButton buttonK = new ImageButton(new TextureRegionDrawable(Assets.buttonKOn), new TextureRegionDrawable(Assets.buttonKOff));
		ImageButton buttonL = new ImageButton(new TextureRegionDrawable(Assets.buttonLOn), new TextureRegionDrawable(Assets.buttonLOff));
		ImageButton buttonM = new ImageButton(new TextureRegionDrawable(Assets.buttonMOn), new TextureRegionDrawable(Assets.buttonMOff));
		ImageButton buttonN = new ImageButton(new TextureRegionDrawable(Assets.buttonNOn), new TextureRegionDrawable(Assets.buttonNOff));
		ImageButton buttonO = new ImageButton(new TextureRegionDrawable(Assets.buttonOOn), new TextureRegionDrawable(Assets.buttonOOff));
		ImageButton buttonP = new ImageButton(new TextureRegionDrawable(Assets.buttonPOn), new TextureRegionDrawable(Assets.buttonPOff));
		ImageButton buttonQ = new ImageButton(new TextureRegionDrawable(Assets.buttonQOn), new TextureRegionDrawable(Assets.buttonQOff));
		ImageButton buttonR = new ImageButton(new TextureRegionDrawable(Assets.buttonROn), new TextureRegionDrawable(Assets.buttonROff));
		ImageButton buttonS = new ImageButton(new TextureRegionDrawable(Assets.buttonSOn), new TextureRegionDrawable(Assets.buttonSOff));
		ImageButton buttonT = new ImageButton(new TextureRegionDrawable(Assets.buttonTOn), new TextureRegionDrawable(Assets.buttonTOff));
		ImageButton buttonU = new ImageButton(new TextureRegionDrawable(Assets.buttonUOn), new TextureRegionDrawable(Assets.buttonUOff));
		ImageButton buttonV = new ImageButton(new TextureRegionDrawable(Assets.buttonVOn), new TextureRegionDrawable(Assets.buttonVOff));
		ImageButton buttonW = new ImageButton(new TextureRegionDrawable(Assets.buttonWOn), new TextureRegionDrawable(Assets.buttonWOff));
		ImageButton buttonX = new ImageButton(new TextureRegionDrawable(Assets.buttonXOn), new TextureRegionDrawable(Assets.buttonXOff));
		ImageButton buttonY = new ImageButton(new TextureRegionDrawable(Assets.buttonYOn), new TextureRegionDrawable(Assets.buttonYOff));
		ImageButton buttonZ = new ImageButton(new TextureRegionDrawable(Assets.buttonZOn), new TextureRegionDrawable(Assets.buttonZOff));

		// The three keyboard tables follow a QWERTY layout: Q to P here, A to L next and Z to M
		// last. Once they are nested in tableRunning, its layout assigns their bounds and replaces
		// the size and position set here.
		tableKeyboard1 = new Table();
		tableKeyboard1.setSize(camera.viewportWidth, camera.viewportHeight);
		tableKeyboard1.setPosition(0, 0);
		tableKeyboard1.setOrigin(tableKeyboard1.getWidth() / 2, tableKeyboard1.getHeight() / 2);
		tableKeyboard1.add(buttonQ).pad(pad);
		tableKeyboard1.add(buttonW).pad(pad);
		tableKeyboard1.add(buttonE).pad(pad);
		tableKeyboard1.add(buttonR).pad(pad);
		tableKeyboard1.add(buttonT).pad(pad);
		tableKeyboard1.add(buttonY).pad(pad);
		tableKeyboard1.add(buttonU).pad(pad);
		tableKeyboard1.add(buttonI).pad(pad);
		tableKeyboard1.add(buttonO).pad(pad);
		tableKeyboard1.add(buttonP).pad(pad);
		
		tableKeyboard2 = new Table();
		tableKeyboard2.setSize(camera.viewportWidth, camera.viewportHeight);
		tableKeyboard2.setPosition(0, 0);
		tableKeyboard2.setOrigin(tableKeyboard2.getWidth() / 2, tableKeyboard2.getHeight() / 2);
		tableKeyboard2.add(buttonA).pad(pad);
		tableKeyboard2.add(buttonS).pad(pad);
		tableKeyboard2.add(buttonD).pad(pad);
		tableKeyboard2.add(buttonF).pad(pad);
		tableKeyboard2.add(buttonG).pad(pad);
		tableKeyboard2.add(buttonH).pad(pad);
		tableKeyboard2.add(buttonJ).pad(pad);
		tableKeyboard2.add(buttonK).pad(pad);
		tableKeyboard2.add(buttonL).pad(pad);
		
		tableKeyboard3 = new Table();
		tableKeyboard3.setSize(camera.viewportWidth, camera.viewportHeight);
		tableKeyboard3.setPosition(0, 0);
		tableKeyboard3.setOrigin(tableKeyboard3.getWidth() / 2, tableKeyboard3.getHeight() / 2);
		tableKeyboard3.add(buttonZ).pad(pad);
		tableKeyboard3.add(buttonX).pad(pad);
		tableKeyboard3.add(buttonC).pad(pad);
		tableKeyboard3.add(buttonV).pad(pad);
		tableKeyboard3.add(buttonB).pad(pad);
		tableKeyboard3.add(buttonN).pad(pad);
		tableKeyboard3.add(buttonM).pad(pad);
		
		tableRunning = new Table();
		tableRunning.setSize(camera.viewportWidth, camera.viewportHeight);
		tableRunning.setPosition(0, 0);
		tableRunning.setOrigin(tableRunning.getWidth() / 2, tableRunning.getHeight() / 2);
		// The rows are aligned to the bottom and stacked by row(). The extra padBottom on the last
		// row keeps it 5 units off the screen edge.
		tableRunning.align(Align.bottom);
		tableRunning.add(tableKeyboard1).row();
		tableRunning.add(tableKeyboard2).row();
		tableRunning.add(tableKeyboard3).padBottom(pad);
		
		// Each click sends one letter, as each press of a physical key does.
		buttonA.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				worldLogic.checkKataHuruf('A');
			}
		});
		
		buttonB.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				worldLogic.checkKataHuruf('B');
			}
		});
		
		buttonC.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				worldLogic.checkKataHuruf('C');
			}
		});
		
		buttonD.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				worldLogic.checkKataHuruf('D');
			}
		});

		buttonE.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				worldLogic.checkKataHuruf('E');
			}
		});
		
		buttonF.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				worldLogic.checkKataHuruf('F');
			}
		});
		
		buttonG.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				worldLogic.checkKataHuruf('G');
			}
		});
		
		buttonH.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				worldLogic.checkKataHuruf('H');
			}
		});

		buttonI.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				worldLogic.checkKataHuruf('I');
			}
		});
		
		buttonJ.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				worldLogic.checkKataHuruf('J');
			}
		});
		
		buttonK.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				worldLogic.checkKataHuruf('K');
			}
		});
		
		buttonL.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				worldLogic.checkKataHuruf('L');
			}
		});

		buttonM.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				worldLogic.checkKataHuruf('M');
			}
		});
		
		buttonN.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				worldLogic.checkKataHuruf('N');
			}
		});
		
		buttonO.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				worldLogic.checkKataHuruf('O');
			}
		});
		
		buttonP.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				worldLogic.checkKataHuruf('P');
			}
		});
		
		buttonQ.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				worldLogic.checkKataHuruf('Q');
			}
		});
		
		buttonR.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				worldLogic.checkKataHuruf('R');
			}
		});
		
		buttonS.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				worldLogic.checkKataHuruf('S');
			}
		});
		
		buttonT.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				worldLogic.checkKataHuruf('T');
			}
		});
		
		buttonU.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				worldLogic.checkKataHuruf('U');
			}
		});
		
		buttonV.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				worldLogic.checkKataHuruf('V');
			}
		});
		
		buttonW.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				worldLogic.checkKataHuruf('W');
			}
		});

		buttonX.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				worldLogic.checkKataHuruf('X');
			}
		});
		
		buttonY.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				worldLogic.checkKataHuruf('Y');
			}
		});
		
		buttonZ.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				worldLogic.checkKataHuruf('Z');
			}
		});

		// The resume prompt: its title spans both columns so that Yes and No sit side by side
		// beneath it.
		Image imageResume = new Image(new TextureRegionDrawable(Assets.titleResume));
		ImageButton buttonYes = new ImageButton(new TextureRegionDrawable(Assets.buttonYesOn), new TextureRegionDrawable(Assets.buttonYesOff));
		ImageButton buttonNo = new ImageButton(new TextureRegionDrawable(Assets.buttonNoOn), new TextureRegionDrawable(Assets.buttonNoOff));
		
		tablePaused = new Table();
		tablePaused.setSize(camera.viewportWidth, camera.viewportHeight);
		tablePaused.setPosition(0, 0);
		tablePaused.setOrigin(tablePaused.getWidth() / 2, tablePaused.getHeight() / 2);
		tablePaused.add(imageResume).pad(20).colspan(2).row();
		tablePaused.add(buttonYes).pad(10);
		tablePaused.add(buttonNo).pad(10);
		
		buttonYes.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				
				// Removing the panel and the paused table and setting running is enough to resume,
				// because the next updateRunning puts tableRunning back on the stage.
				tablePanel.addAction(Actions.removeActor());
				tablePaused.addAction(Actions.removeActor());
				state = GAME_RUNNING;
			}
		});
		
		buttonNo.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				
				// The stage fades out for half a second before the custom action swaps screens.
				// Returning true marks that action as done, so the swap runs only once. An
				// interstitial ad is loaded after leaving a paused round.
				stage.addAction(Actions.sequence(
					Actions.fadeOut(0.5F),
					new Action() {
						public boolean act(float delta) {
							game.setScreen(new MainMenuScreen(game, AndroidStarter.as));
							AndroidStarter.as.loadInterstitialAds();
							return true;
						}
					}));
			}
		});

		// Style for the score banner: font32 text drawn over the panelScore region.
		TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
		textButtonStyle.font = Assets.font32;
		textButtonStyle.up = new TextureRegionDrawable(Assets.panelScore);
		
		// The SCORE prefix shows only until the first game-over frame, when updateGameOver
		// replaces the text with the bare number.
		tbScore = new TextButton("SCORE " + worldLogic.gamer.score, textButtonStyle);
		 
		Image imageGameOver = new Image(new TextureRegionDrawable(Assets.titleGameOver));
		ImageButton buttonHome = new ImageButton(new TextureRegionDrawable(Assets.buttonHomeOn), new TextureRegionDrawable(Assets.buttonHomeOff));
		ImageButton buttonAgain = new ImageButton(new TextureRegionDrawable(Assets.buttonAgainOn), new TextureRegionDrawable(Assets.buttonAgainOff));
		ImageButton buttonLeaderboard = new ImageButton(new TextureRegionDrawable(Assets.buttonLeaderboard1On), new TextureRegionDrawable(Assets.buttonLeaderboard1Off));
		ImageButton buttonRate = new ImageButton(new TextureRegionDrawable(Assets.buttonRateOn), new TextureRegionDrawable(Assets.buttonRateOff));
		ImageButton buttonShare = new ImageButton(new TextureRegionDrawable(Assets.buttonShareOn), new TextureRegionDrawable(Assets.buttonShareOff));
		
		tableGameOver = new Table();
		tableGameOver.setSize(camera.viewportWidth, camera.viewportHeight);
		tableGameOver.setPosition(0, 0);
		tableGameOver.setOrigin(tableGameOver.getWidth() / 2, tableGameOver.getHeight() / 2);
		// Five buttons share the bottom row, so the title and the score each span five columns to
		// sit centred above them.
		tableGameOver.add(imageGameOver).pad(5).colspan(5).row();
		tableGameOver.add(tbScore).pad(5).colspan(5).row();
		tableGameOver.add(buttonHome).pad(5);
		tableGameOver.add(buttonAgain).pad(5);
		tableGameOver.add(buttonLeaderboard).pad(5);
		tableGameOver.add(buttonRate).pad(5);
		tableGameOver.add(buttonShare).pad(5);
		
		buttonHome.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);

				// Uses the same fade-then-switch as the No button, but loads no interstitial.
				stage.addAction(Actions.sequence(
					Actions.fadeOut(0.5F),
					new Action() {
						public boolean act(float delta) {
							game.setScreen(new MainMenuScreen(game, AndroidStarter.as));
							return true;
						}
					}));
			}
		});
		
		buttonAgain.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);

				stage.addAction(Actions.sequence(
					Actions.fadeOut(0.5F),
					new Action() {
						public boolean act(float delta) {
							// A fresh GameScreen with the same type, lang and category starts a
							// new round. Its constructor points the input processor at its own
							// stage.
							game.setScreen(new GameScreen(game, type, lang, category, AndroidStarter.as, AndroidStarter.as));
							AndroidStarter.as.loadInterstitialAds();
							return true;
						}
					}));
			}
		});
		
		buttonLeaderboard.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);

				// type 0 is the survival mode, anything else the timer mode
				if(type == WorldLogic.WORLD_TYPE_SURVIVAL) {
					// When signed in, the stored best for this mode is submitted and that mode's
					// board is shown. Otherwise the click only starts sign-in and submits nothing,
					// so the player has to press again.
					if(gpgsInterface.getSignedIn()) {
						gpgsInterface.submitScoreSurvival(Settings.getHighscore());
						gpgsInterface.getScoresSurvival();
					}
					else {
						gpgsInterface.Login();
					}
				}
				else {
					if(gpgsInterface.getSignedIn()) {
						// Timer mode submits its own stored best and opens its own board.
						gpgsInterface.submitScoreTimer(Settings.getHighscoreTimer());
						gpgsInterface.getScoresTimer();
					}
					else {
						gpgsInterface.Login();
					}
				}
			}
		});

		buttonRate.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				
				AndroidStarter.as.rate();
			}
		});
		
		buttonShare.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);

				// Shares the score from this round, not the stored high score.
				AndroidStarter.as.shareScore(worldLogic.gamer.score);
			}
		});
		
		// Only the panel and the empty ready table start on the stage. The root is made fully
		// transparent at once and then faded in over 0.5 s, so the screen appears with a fade.
		stage.addActor(tablePanel);
		stage.addActor(tableReady);
		stage.addAction(Actions.sequence(
			Actions.fadeOut(0.0F), 
			Actions.fadeIn(0.5F)));
	}

	/**
	 * Runs the current state's logic, scrolls the shared background at a rate set per state, then
	 * acts the stage. stage.act comes last so that actions queued this frame, such as removeActor
	 * on a table, take effect before draw.
	 */
	public void update(float delta) {
		switch (state) {
		case GAME_READY:
			updateReady(delta);
			SplashScreen.updateBackgroundX(0.1F);
			break;
		case GAME_RUNNING:
			updateRunning(delta);
			SplashScreen.updateBackgroundX(0.15F);
			break;
		case GAME_PAUSED:
			updatePaused(delta);
			SplashScreen.updateBackgroundX(0.2F);
			break;
		case GAME_OVER:
			updateGameOver(delta);
			SplashScreen.updateBackgroundX(0.2F);
			break;
		}
		stage.act(delta);
	}

	/**
	 * Ready lasts a single frame. The panel and the ready table are queued for removal and running
	 * begins, so the next update goes to updateRunning.
	 */
	private void updateReady(float delta) {
		tablePanel.addAction(Actions.removeActor());
		tableReady.addAction(Actions.removeActor());
		state = GAME_RUNNING;
	}

	/**
	 * Polls the letter keys, keeps tableRunning on the stage and steps the world. It then turns
	 * each raised WorldLogic anim flag into a one-shot actor and clears that flag so it fires only
	 * once. The game-over check comes after the running block and is skipped on the frame BACK
	 * pauses.
	 */
	private void updateRunning(float delta) {
		keyboard();
		
		// This runs on every running frame. scene2d's addActor moves an actor that is already on
		// the stage instead of adding it twice, and that is what brings the keyboard back after a
		// pause.
		stage.addActor(tableRunning);
		
		// The world steps before its flags are read, so animations raised by this step appear in
		// the same frame.
		worldLogic.update(delta);
		// world state 0: running
		if (worldLogic.state == WorldLogic.WORLD_STATE_RUNNING) {
			// The box image of the word just removed (kataPrev) rises from where it stood and
			// leaves through the top of the screen.
			if(worldLogic.animKataRemove) {
				// Animation
				Image iAnim = new Image(worldLogic.kataPrev.box.tr);
				Table tableAnim = new Table();
				tableAnim.setSize(camera.viewportWidth, camera.viewportHeight);
				// The table fills the screen and centres its child, so shifting it back by half
				// its own size and forward by half the box puts the child on the box's centre. For
				// example, with a screen 800 wide and a box at x 100 that is 60 wide, x is
				// -400+100+30 = -270, and the centre lands at 130.
				tableAnim.setPosition(-tableAnim.getWidth()/2 + worldLogic.kataPrev.position.x + worldLogic.kataPrev.box.tr.getRegionWidth()/2, 
					-tableAnim.getHeight()/2 + worldLogic.kataPrev.position.y + worldLogic.kataPrev.box.tr.getRegionHeight()/2);
				tableAnim.setOrigin(tableAnim.getWidth() / 2, tableAnim.getHeight() / 2);
				tableAnim.add(iAnim);
				stage.addActor(tableAnim);
				// Moving the table's y to GAME_HEIGHT puts its centre, and so the box, half a
				// screen above the top edge. The image therefore flies off upward in 0.25 s, then
				// fades and is removed.
				tableAnim.addAction(Actions.sequence(
						Actions.fadeOut(0.0F),
						Actions.fadeIn(0.1F),
						Actions.moveTo(-tableAnim.getWidth()/2 + worldLogic.kataPrev.position.x + worldLogic.kataPrev.box.tr.getRegionWidth()/2, SplashScreen.GAME_HEIGHT, 0.25F),
						Actions.fadeOut(0.1F),
						Actions.removeActor()
					));
				
				worldLogic.animKataRemove = false;
			}
			
			if(worldLogic.animKataPerfect) {
				// Animation
				Label.LabelStyle labelStyle = new Label.LabelStyle();
				labelStyle.font = Assets.font32;
				// For example, a countPerfect of 3 gives "Perfect 3X". The label is placed on the
				// removed word's box, then fades in, holds and fades out over 1.5 s in all.
				Label lAnim = new Label("Perfect " + worldLogic.countPerfect + "X", labelStyle);
				Table tableAnim = new Table();
				tableAnim.setSize(camera.viewportWidth, camera.viewportHeight);
				tableAnim.setPosition(-tableAnim.getWidth()/2 + worldLogic.kataPrev.position.x + worldLogic.kataPrev.box.tr.getRegionWidth()/2, 
					-tableAnim.getHeight()/2 + worldLogic.kataPrev.position.y + worldLogic.kataPrev.box.tr.getRegionHeight()/2);
				tableAnim.setOrigin(tableAnim.getWidth() / 2, tableAnim.getHeight() / 2);
				tableAnim.add(lAnim);
				stage.addActor(tableAnim);
				tableAnim.addAction(Actions.sequence(
						Actions.fadeOut(0.0F),
						Actions.fadeIn(0.5F),
						Actions.delay(0.5F),
						Actions.fadeOut(0.5F),
						Actions.removeActor()
					));
				
				worldLogic.animKataPerfect = false;
			}
			
			if(worldLogic.animScore) {
				// Animation SCORE
				int scorePlus = worldLogic.gamer.score - worldLogic.scoreTemp;
				Label.LabelStyle labelStyle = new Label.LabelStyle();
				labelStyle.font = Assets.font32;
				Label lAnim = new Label("+" + scorePlus, labelStyle);
				Table tableAnim = new Table();
				tableAnim.setSize(camera.viewportWidth, camera.viewportHeight);
				tableAnim.setOrigin(tableAnim.getWidth() / 2, tableAnim.getHeight() / 2);
				tableAnim.align(Align.top);
				tableAnim.add(lAnim).padTop(8);
				stage.addActor(tableAnim);
				
				// The label sits at the top centre, 8 units below the edge. The table jumps 150
				// units left and 5 up, rises to y 50 over 0.25 s and is removed without fading
				// out.
				tableAnim.addAction(Actions.sequence(
						Actions.moveTo(-150, 5, 0),
						Actions.fadeOut(0.0F),
						Actions.fadeIn(0.25F),
						Actions.moveTo(-150, 50, 0.25F),
						Actions.removeActor()
					));
				worldLogic.scoreTemp = worldLogic.gamer.score;
				
				worldLogic.animScore = false;
			}

			if(worldLogic.animLevel) {
				// Animation LEVEL UP
				Label.LabelStyle labelStyle = new Label.LabelStyle();
				labelStyle.font = Assets.font32;
				labelStyle.fontColor = Color.YELLOW;
				Label lAnim = new Label("Speed Up++", labelStyle);
				Table tableAnim = new Table();
				tableAnim.setSize(camera.viewportWidth, camera.viewportHeight);
				tableAnim.setOrigin(tableAnim.getWidth() / 2, tableAnim.getHeight() / 2);
				tableAnim.align(Align.top);
				tableAnim.add(lAnim).padTop(8);
				stage.addActor(tableAnim);
				
				// The table starts 100 units up, drops 300 units to -200 over 0.5 s, holds for 0.5
				// s, then moves back up and is removed, taking 1.5 s in all.
				tableAnim.addAction(Actions.sequence(
						Actions.moveTo(0, 100, 0),
						Actions.moveTo(0, -200, 0.5F), 
						Actions.delay(0.5F), 
						Actions.moveTo(0, 100, 0.5F),
						Actions.removeActor()
					));
				
				worldLogic.animLevel = false;
			}

			if(worldLogic.animAchievement) {
				// Animation Achievement
				Image imageAnim = new Image(new TextureRegionDrawable(Assets.gsUnlockAchievement));
				Table tableAnim = new Table();
				tableAnim.setSize(camera.viewportWidth, camera.viewportHeight);
				tableAnim.setOrigin(tableAnim.getWidth() / 2, tableAnim.getHeight() / 2);
				tableAnim.align(Align.top);
				tableAnim.add(imageAnim).padTop(8);
				stage.addActor(tableAnim);
				
				// The banner slides in from one screen width to the left in 0.5 s, stays for 1 s,
				// and slides out to the right in 0.5 s before it is removed.
				tableAnim.addAction(Actions.sequence(
						Actions.moveTo(-SplashScreen.GAME_WIDTH, 0, 0),
						Actions.moveTo(0, 0, 0.5F), 
						Actions.delay(1.0F), 
						Actions.moveTo(SplashScreen.GAME_WIDTH, 0, 0.5F),
						Actions.removeActor()
					));
				
				worldLogic.animAchievement = false;
			}

			if (Gdx.input.justTouched()) {
				camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			}

			// BACK is read as held rather than as a fresh press. Pausing returns at once, so the
			// game-over check below is skipped on this frame.
			if (Gdx.input.isKeyPressed(Keys.BACK)) {
				state = GAME_PAUSED;
				return;
			}
		}
			
		// world state 1: game over
		if (worldLogic.state == WorldLogic.WORLD_STATE_GAME_OVER) {
			// This sits outside the running block, so a world game-over state ends the round
			// whatever happened above in this frame.
			state = GAME_OVER;
		}
	}

	/**
	 * Runs on every paused frame. It queues tableRunning for removal and puts the panel and the
	 * resume prompt on the stage. Only the Yes or No buttons leave the paused state.
	 */
	private void updatePaused(float delta) {
		tableRunning.addAction(Actions.removeActor());
		stage.addActor(tablePanel);
		stage.addActor(tablePaused);
	}

	private void updateGameOver(float delta) {
		// Does the same swap as the paused state, but with the game-over table. The score text is
		// reset on each frame so it shows the final score.
		tableRunning.addAction(Actions.removeActor());
		stage.addActor(tablePanel);
		stage.addActor(tableGameOver);
		
		tbScore.setText("" + worldLogic.gamer.score);

		// BACK from game over fades the stage out and returns to the main menu without an
		// interstitial.
		if (Gdx.input.isKeyPressed(Keys.BACK)) {
			stage.addAction(Actions.sequence(
					Actions.fadeOut(0.5F),
					new Action() {
						public boolean act(float delta) {
							game.setScreen(new MainMenuScreen(game, AndroidStarter.as));
							return true;
						}
					}));
		}
	}

	/**
	 * Clears to black and draws two copies of the background at SplashScreen's scroll offsets,
	 * plus the background particles. It then draws the state's own layer and sets ad visibility,
	 * and draws the stage last so the UI sits above everything.
	 */
	public void draw(float delta) {
		GLCommon gl = Gdx.gl;
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// The two copies sit at posBGX1 and posBGX2, shifted by the camera's left edge. With the
		// camera at W/2 that shift is 0, so the copies are drawn at the raw offsets.
		batch.draw(Assets.background, SplashScreen.posBGX1 + (camera.position.x - SplashScreen.GAME_WIDTH / 2.0F), camera.position.y - SplashScreen.GAME_HEIGHT / 2.0F, camera.viewportWidth, camera.viewportHeight);
		batch.draw(Assets.background, SplashScreen.posBGX2 + (camera.position.x - SplashScreen.GAME_WIDTH / 2.0F), camera.position.y - SplashScreen.GAME_HEIGHT / 2.0F, camera.viewportWidth, camera.viewportHeight);
		Assets.pBackground.draw(batch, delta);
		batch.end();

		switch (state) {
		case GAME_READY:
			presentReady();
			// Ads show in every state except running, and the setting is applied on each frame.
			admobInterface.showAds(true);
			break;
		case GAME_RUNNING:
			presentRunning(delta);
			admobInterface.showAds(false);
			break;
		case GAME_PAUSED:
			presentPaused();
			admobInterface.showAds(true);
			break;
		case GAME_OVER:
			presentGameOver(delta);
			admobInterface.showAds(true);
			break;
		}
		stage.draw();
	}

	private void presentReady() {
		// The shared batch keeps this tint after end(), so it dims the next frame's background to
		// half brightness while the game is ready, paused or over.
		batch.setColor(0.5F, 0.5F, 0.5F, 1);
	}

	private void presentRunning(float delta) {
		// The world is drawn first. Resetting the tint to white afterwards lets the next frame's
		// background draw at full brightness.
		renderer.render();
		batch.setColor(1, 1, 1, 1);
	}

	private void presentPaused() {
		batch.setColor(0.5F, 0.5F, 0.5F, 1);
	}

	private void presentGameOver(float delta) {
		batch.setColor(0.5F, 0.5F, 0.5F, 1);
	}

	@Override
	public void render(float delta) {
		// Logic runs before drawing, so draw always shows the state and tables that this frame's
		// update produced.
		update(delta);
		draw(delta);
	}

	@Override
	public void dispose() {
		// Frees the batch, stage and renderer this screen created.
		batch.dispose();
		stage.dispose();
		renderer.dispose();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
		// When the app pauses, a running round moves to paused, so it comes back behind the resume
		// prompt. Other states are left as they are.
		if (state == GAME_RUNNING) {
			state = GAME_PAUSED;
		}
	}

	/**
	 * There is nothing to do here: the camera and the stage keep their fixed viewport size.
	 */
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
	 * A key sends its letter to checkKataHuruf once per press, on the frame it goes down, however
	 * long it is held. The else-if chain sends at most one letter per frame. When several keys go
	 * down together, the one earliest in the alphabet wins and the others follow on later frames.
	 */
	private void keyboard() {
		// This is called only from updateRunning, so keysDown is not updated while the game is
		// paused or over. A key pressed and released during that time is never seen, and a key
		// still held on return that was last seen up counts as a fresh press.
		if (isKeyJustPressed(Keys.A)) {
			Assets.playSound(Assets.soundButton);
			worldLogic.checkKataHuruf('A');
			return;
		}
		else if (isKeyJustPressed(Keys.B)) {
			Assets.playSound(Assets.soundButton);
			worldLogic.checkKataHuruf('B');
			return;
		}
		else if (isKeyJustPressed(Keys.C)) {
			Assets.playSound(Assets.soundButton);
			worldLogic.checkKataHuruf('C');
			return;
		}
		else if (isKeyJustPressed(Keys.D)) {
			Assets.playSound(Assets.soundButton);
			worldLogic.checkKataHuruf('D');
			return;
		}
		else if (isKeyJustPressed(Keys.E)) {
			Assets.playSound(Assets.soundButton);
			worldLogic.checkKataHuruf('E');
			return;
		}
		else if (isKeyJustPressed(Keys.F)) {
			Assets.playSound(Assets.soundButton);
			worldLogic.checkKataHuruf('F');
			return;
		}
		else if (isKeyJustPressed(Keys.G)) {
			Assets.playSound(Assets.soundButton);
			worldLogic.checkKataHuruf('G');
			return;
		}
		else if (isKeyJustPressed(Keys.H)) {
			Assets.playSound(Assets.soundButton);
			worldLogic.checkKataHuruf('H');
			return;
		}
		else if (isKeyJustPressed(Keys.I)) {
			Assets.playSound(Assets.soundButton);
			worldLogic.checkKataHuruf('I');
			return;
		}
		else if (isKeyJustPressed(Keys.J)) {
			Assets.playSound(Assets.soundButton);
			worldLogic.checkKataHuruf('J');
			return;
		}
		else if (isKeyJustPressed(Keys.K)) {
			Assets.playSound(Assets.soundButton);
			worldLogic.checkKataHuruf('K');
			return;
		}
		else if (isKeyJustPressed(Keys.L)) {
			Assets.playSound(Assets.soundButton);
			worldLogic.checkKataHuruf('L');
			return;
		}
		else if (isKeyJustPressed(Keys.M)) {
			Assets.playSound(Assets.soundButton);
			worldLogic.checkKataHuruf('M');
			return;
		}
		else if (isKeyJustPressed(Keys.N)) {
			Assets.playSound(Assets.soundButton);
			worldLogic.checkKataHuruf('N');
			return;
		}
		else if (isKeyJustPressed(Keys.O)) {
			Assets.playSound(Assets.soundButton);
			worldLogic.checkKataHuruf('O');
			return;
		}
		else if (isKeyJustPressed(Keys.P)) {
			Assets.playSound(Assets.soundButton);
			worldLogic.checkKataHuruf('P');
			return;
		}
		else if (isKeyJustPressed(Keys.Q)) {
			Assets.playSound(Assets.soundButton);
			worldLogic.checkKataHuruf('Q');
			return;
		}
		else if (isKeyJustPressed(Keys.R)) {
			Assets.playSound(Assets.soundButton);
			worldLogic.checkKataHuruf('R');
			return;
		}
		else if (isKeyJustPressed(Keys.S)) {
			Assets.playSound(Assets.soundButton);
			worldLogic.checkKataHuruf('S');
			return;
		}
		else if (isKeyJustPressed(Keys.T)) {
			Assets.playSound(Assets.soundButton);
			worldLogic.checkKataHuruf('T');
			return;
		}
		else if (isKeyJustPressed(Keys.U)) {
			Assets.playSound(Assets.soundButton);
			worldLogic.checkKataHuruf('U');
			return;
		}
		else if (isKeyJustPressed(Keys.V)) {
			Assets.playSound(Assets.soundButton);
			worldLogic.checkKataHuruf('V');
			return;
		}
		else if (isKeyJustPressed(Keys.W)) {
			Assets.playSound(Assets.soundButton);
			worldLogic.checkKataHuruf('W');
			return;
		}
		else if (isKeyJustPressed(Keys.X)) {
			Assets.playSound(Assets.soundButton);
			worldLogic.checkKataHuruf('X');
			return;
		}
		else if (isKeyJustPressed(Keys.Y)) {
			Assets.playSound(Assets.soundButton);
			worldLogic.checkKataHuruf('Y');
			return;
		}
		else if (isKeyJustPressed(Keys.Z)) {
			Assets.playSound(Assets.soundButton);
			worldLogic.checkKataHuruf('Z');
			return;
		}
	}

	/** True on the frame a letter key goes down; keysDown holds what each was on the last look. */
	private boolean isKeyJustPressed(int key) {
		boolean wasDown = keysDown[key];
		// The new state is saved before returning, so a held key reports true only once: the next
		// poll finds wasDown already set.
		keysDown[key] = Gdx.input.isKeyPressed(key);
		return keysDown[key] && !wasDown;
	}
}
