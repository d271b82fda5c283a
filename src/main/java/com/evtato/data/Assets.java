/*
 * Gathers every image region, font, music track, sound and background particle effect into public
 * static fields that the rest of the program reads directly. Loading takes two steps over one
 * shared AssetManager: load() queues the files, and the manager loads them in the background while
 * its update() is called, or all at once through finishLoading(). Only after the manager has
 * finished may getLoaded() run; it pulls each asset out by path, sets font filtering and music
 * looping and volume, and looks up every atlas region by name. All asset fields stay null until
 * getLoaded() has run, and playSound() lets sound effects play only when Settings reports sound as
 * enabled.
 */
package com.evtato.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.maps.tiled.TiledMap;

public class Assets {

    /**
     * The single AssetManager behind every load and get in this class. Assets are stored and
     * looked up by their path string, so each path used in getLoaded must match its path in load
     * exactly. The manager owns what it loads, so disposing it disposes those assets and
     * invalidates every field filled from them.
     */
    public static AssetManager manager = new AssetManager();
    /**
     * These handle fields are set as a side effect of the get methods below, so each holds only
     * the last asset of its type that was fetched; read the named fields further down instead.
     */
    public static TextureAtlas textureAtlasHandle;
    public static BitmapFont fontHandle;
    public static Sound soundHandle;
    public static Music musicHandle;
    public static TiledMap tiledMapHandle;

    /**
     * The one atlas that every AtlasRegion field in this class is looked up from. The regions
     * share this atlas's page textures, so they can be drawn only while the atlas is still loaded
     * in the manager.
     */
    public static TextureAtlas textureAtlas;

    /**
     * Each font comes from its own .fnt file; getLoaded switches each one's page texture to linear
     * filtering.
     */
    public static BitmapFont font24;
    public static BitmapFont font32;
    public static BitmapFont font48;
    public static BitmapFont font64;

    /**
     * After getLoaded this track is set to loop at volume 0.2, but nothing in this class starts
     * playback.
     */
    public static Music music;

    /**
     * Sound effects meant to be played through playSound, so they stay silent when sound is
     * disabled; soundTrue is given the same Sound object as soundButton.
     */
    public static Sound soundButton;
    public static Sound soundTrue;
    public static Sound soundFalse;
    public static Sound soundCompleted;
    public static Sound soundFailed;
    public static Sound soundPerfect;
    public static Sound soundGameOver;
    public static Sound soundAchievement;
    public static Sound soundLevelUp;

    /**
     * Title and background images; like every region here, each field stays null if its name is
     * missing from the atlas.
     */
    public static TextureAtlas.AtlasRegion background;
    public static TextureAtlas.AtlasRegion title;
    public static TextureAtlas.AtlasRegion titleLeaderboard;
    public static TextureAtlas.AtlasRegion titleSetting;
    public static TextureAtlas.AtlasRegion titleResume;
    public static TextureAtlas.AtlasRegion titleGameOver;
    public static TextureAtlas.AtlasRegion titleLanguage;
    public static TextureAtlas.AtlasRegion titleCategory;

    /**
     * Every button has an On and an Off region, looked up under names that end in "-on" and
     * "-off".
     */
    public static TextureAtlas.AtlasRegion buttonLanguageOn;
    public static TextureAtlas.AtlasRegion buttonLanguageOff;
    public static TextureAtlas.AtlasRegion buttonCategoryOn;
    public static TextureAtlas.AtlasRegion buttonCategoryOff;
    public static TextureAtlas.AtlasRegion buttonTimerOn;
    public static TextureAtlas.AtlasRegion buttonTimerOff;
    public static TextureAtlas.AtlasRegion buttonSurvivalOn;
    public static TextureAtlas.AtlasRegion buttonSurvivalOff;
    public static TextureAtlas.AtlasRegion buttonMoreGameOn;
    public static TextureAtlas.AtlasRegion buttonMoreGameOff;
    public static TextureAtlas.AtlasRegion buttonLeaderboardOn;
    public static TextureAtlas.AtlasRegion buttonLeaderboardOff;
    public static TextureAtlas.AtlasRegion buttonLeaderboard1On;
    public static TextureAtlas.AtlasRegion buttonLeaderboard1Off;
    public static TextureAtlas.AtlasRegion buttonAchievementOn;
    public static TextureAtlas.AtlasRegion buttonAchievementOff;
    public static TextureAtlas.AtlasRegion buttonSettingOn;
    public static TextureAtlas.AtlasRegion buttonSettingOff;
    public static TextureAtlas.AtlasRegion buttonShareOn;
    public static TextureAtlas.AtlasRegion buttonShareOff;
    public static TextureAtlas.AtlasRegion buttonRateOn;
    public static TextureAtlas.AtlasRegion buttonRateOff;
    public static TextureAtlas.AtlasRegion buttonSoundOn;
    public static TextureAtlas.AtlasRegion buttonSoundOff;
    public static TextureAtlas.AtlasRegion buttonMusicOn;
    public static TextureAtlas.AtlasRegion buttonMusicOff;
    public static TextureAtlas.AtlasRegion buttonBackOn;
    public static TextureAtlas.AtlasRegion buttonBackOff;
    public static TextureAtlas.AtlasRegion buttonHomeOn;
    public static TextureAtlas.AtlasRegion buttonHomeOff;
    public static TextureAtlas.AtlasRegion buttonAgainOn;
    public static TextureAtlas.AtlasRegion buttonAgainOff;
    public static TextureAtlas.AtlasRegion buttonYesOn;
    public static TextureAtlas.AtlasRegion buttonYesOff;
    public static TextureAtlas.AtlasRegion buttonNoOn;
    public static TextureAtlas.AtlasRegion buttonNoOff;
    /**
     * One On/Off pair for each letter from A to Z, 26 pairs in all, looked up as "button-a-on"
     * through "button-z-off".
     */
    public static TextureAtlas.AtlasRegion buttonAOn;
    public static TextureAtlas.AtlasRegion buttonAOff;
    public static TextureAtlas.AtlasRegion buttonBOn;
    public static TextureAtlas.AtlasRegion buttonBOff;
    public static TextureAtlas.AtlasRegion buttonCOn;
    public static TextureAtlas.AtlasRegion buttonCOff;
    public static TextureAtlas.AtlasRegion buttonDOn;
    public static TextureAtlas.AtlasRegion buttonDOff;
    public static TextureAtlas.AtlasRegion buttonEOn;
    public static TextureAtlas.AtlasRegion buttonEOff;
    public static TextureAtlas.AtlasRegion buttonFOn;
    public static TextureAtlas.AtlasRegion buttonFOff;
    public static TextureAtlas.AtlasRegion buttonGOn;
    public static TextureAtlas.AtlasRegion buttonGOff;
    public static TextureAtlas.AtlasRegion buttonHOn;
    public static TextureAtlas.AtlasRegion buttonHOff;
    public static TextureAtlas.AtlasRegion buttonIOn;
    public static TextureAtlas.AtlasRegion buttonIOff;
    public static TextureAtlas.AtlasRegion buttonJOn;
    public static TextureAtlas.AtlasRegion buttonJOff;
    public static TextureAtlas.AtlasRegion buttonKOn;
    public static TextureAtlas.AtlasRegion buttonKOff;
    public static TextureAtlas.AtlasRegion buttonLOn;
    public static TextureAtlas.AtlasRegion buttonLOff;
    public static TextureAtlas.AtlasRegion buttonMOn;
    public static TextureAtlas.AtlasRegion buttonMOff;
    public static TextureAtlas.AtlasRegion buttonNOn;
    public static TextureAtlas.AtlasRegion buttonNOff;
    public static TextureAtlas.AtlasRegion buttonOOn;
    public static TextureAtlas.AtlasRegion buttonOOff;
    public static TextureAtlas.AtlasRegion buttonPOn;
    public static TextureAtlas.AtlasRegion buttonPOff;
    public static TextureAtlas.AtlasRegion buttonQOn;
    public static TextureAtlas.AtlasRegion buttonQOff;
    public static TextureAtlas.AtlasRegion buttonROn;
    public static TextureAtlas.AtlasRegion buttonROff;
    public static TextureAtlas.AtlasRegion buttonSOn;
    public static TextureAtlas.AtlasRegion buttonSOff;
    public static TextureAtlas.AtlasRegion buttonTOn;
    public static TextureAtlas.AtlasRegion buttonTOff;
    public static TextureAtlas.AtlasRegion buttonUOn;
    public static TextureAtlas.AtlasRegion buttonUOff;
    public static TextureAtlas.AtlasRegion buttonVOn;
    public static TextureAtlas.AtlasRegion buttonVOff;
    public static TextureAtlas.AtlasRegion buttonWOn;
    public static TextureAtlas.AtlasRegion buttonWOff;
    public static TextureAtlas.AtlasRegion buttonXOn;
    public static TextureAtlas.AtlasRegion buttonXOff;
    public static TextureAtlas.AtlasRegion buttonYOn;
    public static TextureAtlas.AtlasRegion buttonYOff;
    public static TextureAtlas.AtlasRegion buttonZOn;
    public static TextureAtlas.AtlasRegion buttonZOff;

    public static TextureAtlas.AtlasRegion panelTop;
    public static TextureAtlas.AtlasRegion panelTimer;
    public static TextureAtlas.AtlasRegion panelBlue;
    public static TextureAtlas.AtlasRegion panelScore;
    public static TextureAtlas.AtlasRegion panelKeyboardGreen;
    public static TextureAtlas.AtlasRegion panelKeyboardRed;
    public static TextureAtlas.AtlasRegion panelKeyboardBlue;
    public static TextureAtlas.AtlasRegion panelKeyboardYellow;
    public static TextureAtlas.AtlasRegion panelKeyboardOrange;

    /**
     * Five box colours with four numbered regions each, twenty fields in total, all filled from
     * names of the form "gs-box-<colour><n>".
     */
    public static TextureAtlas.AtlasRegion gsBoxBlue1;
    public static TextureAtlas.AtlasRegion gsBoxBlue2;
    public static TextureAtlas.AtlasRegion gsBoxBlue3;
    public static TextureAtlas.AtlasRegion gsBoxBlue4;
    public static TextureAtlas.AtlasRegion gsBoxRed1;
    public static TextureAtlas.AtlasRegion gsBoxRed2;
    public static TextureAtlas.AtlasRegion gsBoxRed3;
    public static TextureAtlas.AtlasRegion gsBoxRed4;
    public static TextureAtlas.AtlasRegion gsBoxOrange1;
    public static TextureAtlas.AtlasRegion gsBoxOrange2;
    public static TextureAtlas.AtlasRegion gsBoxOrange3;
    public static TextureAtlas.AtlasRegion gsBoxOrange4;
    public static TextureAtlas.AtlasRegion gsBoxYellow1;
    public static TextureAtlas.AtlasRegion gsBoxYellow2;
    public static TextureAtlas.AtlasRegion gsBoxYellow3;
    public static TextureAtlas.AtlasRegion gsBoxYellow4;
    public static TextureAtlas.AtlasRegion gsBoxPink1;
    public static TextureAtlas.AtlasRegion gsBoxPink2;
    public static TextureAtlas.AtlasRegion gsBoxPink3;
    public static TextureAtlas.AtlasRegion gsBoxPink4;
    public static TextureAtlas.AtlasRegion gsScore;
    public static TextureAtlas.AtlasRegion gsLifeOn;
    public static TextureAtlas.AtlasRegion gsLifeOff;
    public static TextureAtlas.AtlasRegion gsTimer;
    public static TextureAtlas.AtlasRegion gsUnlockAchievement;

    /**
     * Built and loaded straight from files in getLoaded rather than through the manager, so
     * manager.dispose() does not release it.
     */
    public static ParticleEffect pBackground;

    /**
     * Only queues the file; the atlas cannot be fetched until the manager has finished loading,
     * which also loads the atlas's page textures as dependencies.
     */
    public static void loadTextureAtlas(String filename) {
        manager.load(filename, TextureAtlas.class);
    }

    public static void loadBitmapFont(String filename) {
        manager.load(filename, BitmapFont.class);
    }

    public static void loadSound(String filename) {
        manager.load(filename, Sound.class);
    }

    public static void loadMusic(String filename) {
        manager.load(filename, Music.class);
    }

    /**
     * manager.get throws for a path that has not finished loading, so this is valid only once the
     * manager has completed its work.
     */
    public static TextureAtlas getTextureAtlas(String filename) {
        // Besides returning the atlas, this overwrites textureAtlasHandle, so that field
        // always holds the most recently fetched atlas, not a particular one.
        textureAtlasHandle = manager.get(filename, TextureAtlas.class);
        return textureAtlasHandle;
    }

    /**
     * Like getTextureAtlas, also overwrites fontHandle with the font just fetched.
     */
    public static BitmapFont getBitmapFont(String filename) {
        fontHandle = manager.get(filename, BitmapFont.class);
        return fontHandle;
    }

    /**
     * Also overwrites soundHandle; fetching the same path twice returns the same Sound object both
     * times.
     */
    public static Sound getSound(String filename) {
        soundHandle = manager.get(filename, Sound.class);
        return soundHandle;
    }

    /**
     * Also overwrites musicHandle with the track just fetched.
     */
    public static Music getMusic(String filename) {
        musicHandle = manager.get(filename, Music.class);
        return musicHandle;
    }

    /**
     * Queues 14 files: one atlas, four fonts, one music track and eight sounds. It returns at
     * once; nothing is usable until the manager finishes, and only then may getLoaded be called.
     */
    public static void load() {

        // The .pack file lists the atlas regions; the manager also loads the page images it refers
        // to.
        loadTextureAtlas("data/pack/pack.pack");

        loadBitmapFont("data/font/font24.fnt");
        loadBitmapFont("data/font/font32.fnt");
        loadBitmapFont("data/font/font48.fnt");
        loadBitmapFont("data/font/font64.fnt");

        // Music is queued on its own because libGDX streams Music from its file instead of holding
        // it all in memory the way Sound does.
        loadMusic("data/audio/music.ogg");

        // Eight sound files in a mix of wav and mp3. There is no separate file for soundTrue,
        // because getLoaded reuses the button sound for it.
        loadSound("data/audio/soundButton.wav");
        loadSound("data/audio/soundFalse.wav");
        loadSound("data/audio/soundCompleted.mp3");
        loadSound("data/audio/soundFailed.mp3");
        loadSound("data/audio/soundPerfect.mp3");
        loadSound("data/audio/soundGameOver.mp3");
        loadSound("data/audio/soundAchievement.mp3");
        loadSound("data/audio/soundLevelUp.mp3");
    }

    /**
     * Must run only after the manager has finished everything that load() queued; the first get
     * for an asset that is not ready throws before any later field is set. The atlas is fetched
     * first because every region lookup below goes through textureAtlas.
     */
    public static void getLoaded() {

        textureAtlas = Assets.getTextureAtlas("data/pack/pack.pack");

        font24 = Assets.getBitmapFont("data/font/font24.fnt");
        // Linear filtering for both minification and magnification keeps scaled glyphs smooth
        // instead of blocky. getRegion() returns the font's first page, so only that page's
        // texture is changed.
        font24.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        font32 = Assets.getBitmapFont("data/font/font32.fnt");
        font32.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        font48 = Assets.getBitmapFont("data/font/font48.fnt");
        font48.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        font64 = Assets.getBitmapFont("data/font/font64.fnt");
        font64.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // The track is fetched here and set up, but not played.
        music = Assets.getMusic("data/audio/music.ogg");
        // Looping makes the track start over when it reaches the end, instead of stopping.
        music.setLooping(true);
        // Volume runs from 0.0 to 1.0, so 0.2 plays the track at one fifth of full level.
        music.setVolume(0.2f);

        soundButton = Assets.getSound("data/audio/soundButton.wav");
        // The same path as soundButton, so the manager returns the very same object. Playing
        // soundTrue plays the button sound, and disposing either one affects both.
        soundTrue = Assets.getSound("data/audio/soundButton.wav");
        soundFalse = Assets.getSound("data/audio/soundFalse.wav");
        soundCompleted = Assets.getSound("data/audio/soundCompleted.mp3");
        soundFailed = Assets.getSound("data/audio/soundFailed.mp3");
        soundPerfect = Assets.getSound("data/audio/soundPerfect.mp3");
        soundGameOver = Assets.getSound("data/audio/soundGameOver.mp3");
        soundAchievement = Assets.getSound("data/audio/soundAchievement.mp3");
        soundLevelUp = Assets.getSound("data/audio/soundLevelUp.mp3");

        // findRegion returns null for a name that is not in the atlas. A misspelled name therefore
        // goes unnoticed here and fails later, when the null region is drawn.
        background = textureAtlas.findRegion("background");
        title = textureAtlas.findRegion("title");
        titleLeaderboard = textureAtlas.findRegion("title-leaderboard");
        titleSetting = textureAtlas.findRegion("title-setting");
        titleResume = textureAtlas.findRegion("title-resume");
        titleGameOver = textureAtlas.findRegion("title-gameover");
        titleLanguage = textureAtlas.findRegion("title-language");
        titleCategory = textureAtlas.findRegion("title-category");

        // Button
        buttonLanguageOn = textureAtlas.findRegion("button-language-on");
        buttonLanguageOff = textureAtlas.findRegion("button-language-off");
        buttonCategoryOn = textureAtlas.findRegion("button-category-on");
        buttonCategoryOff = textureAtlas.findRegion("button-category-off");
        buttonTimerOn = textureAtlas.findRegion("button-timer-on");
        buttonTimerOff = textureAtlas.findRegion("button-timer-off");
        buttonSurvivalOn = textureAtlas.findRegion("button-survival-on");
        buttonSurvivalOff = textureAtlas.findRegion("button-survival-off");
        buttonMoreGameOn = textureAtlas.findRegion("button-moregame-on");
        buttonMoreGameOff = textureAtlas.findRegion("button-moregame-off");
        buttonLeaderboardOn = textureAtlas.findRegion("button-leaderboard-on");
        buttonLeaderboardOff = textureAtlas.findRegion("button-leaderboard-off");
        // The leaderboard1 pair has its own region names, separate from the plain leaderboard pair
        // just above.
        buttonLeaderboard1On = textureAtlas.findRegion("button-leaderboard1-on");
        buttonLeaderboard1Off = textureAtlas.findRegion("button-leaderboard1-off");
        buttonAchievementOn = textureAtlas.findRegion("button-achievement-on");
        buttonAchievementOff = textureAtlas.findRegion("button-achievement-off");
        buttonSettingOn = textureAtlas.findRegion("button-setting-on");
        buttonSettingOff = textureAtlas.findRegion("button-setting-off");
        buttonShareOn = textureAtlas.findRegion("button-share-on");
        buttonShareOff = textureAtlas.findRegion("button-share-off");
        buttonRateOn = textureAtlas.findRegion("button-rate-on");
        buttonRateOff = textureAtlas.findRegion("button-rate-off");
        buttonSoundOn = textureAtlas.findRegion("button-sound-on");
        buttonSoundOff = textureAtlas.findRegion("button-sound-off");
        buttonMusicOn = textureAtlas.findRegion("button-music-on");
        buttonMusicOff = textureAtlas.findRegion("button-music-off");
        buttonBackOn = textureAtlas.findRegion("button-back-on");
        buttonBackOff = textureAtlas.findRegion("button-back-off");
        buttonHomeOn = textureAtlas.findRegion("button-home-on");
        buttonHomeOff = textureAtlas.findRegion("button-home-off");
        buttonAgainOn = textureAtlas.findRegion("button-again-on");
        buttonAgainOff = textureAtlas.findRegion("button-again-off");
        buttonYesOn = textureAtlas.findRegion("button-yes-on");
        buttonYesOff = textureAtlas.findRegion("button-yes-off");
        buttonNoOn = textureAtlas.findRegion("button-no-on");
        buttonNoOff = textureAtlas.findRegion("button-no-off");
        // The letter buttons run in alphabetical order, each field paired with the lowercase
        // letter in its region name.
        buttonAOn = textureAtlas.findRegion("button-a-on");
        buttonAOff = textureAtlas.findRegion("button-a-off");
        buttonBOn = textureAtlas.findRegion("button-b-on");
        buttonBOff = textureAtlas.findRegion("button-b-off");
        buttonCOn = textureAtlas.findRegion("button-c-on");
        buttonCOff = textureAtlas.findRegion("button-c-off");
        buttonDOn = textureAtlas.findRegion("button-d-on");
        buttonDOff = textureAtlas.findRegion("button-d-off");
        buttonEOn = textureAtlas.findRegion("button-e-on");
        buttonEOff = textureAtlas.findRegion("button-e-off");
        buttonFOn = textureAtlas.findRegion("button-f-on");
        buttonFOff = textureAtlas.findRegion("button-f-off");
        buttonGOn = textureAtlas.findRegion("button-g-on");
        buttonGOff = textureAtlas.findRegion("button-g-off");
        buttonHOn = textureAtlas.findRegion("button-h-on");
        buttonHOff = textureAtlas.findRegion("button-h-off");
        buttonIOn = textureAtlas.findRegion("button-i-on");
        buttonIOff = textureAtlas.findRegion("button-i-off");
        buttonJOn = textureAtlas.findRegion("button-j-on");
        buttonJOff = textureAtlas.findRegion("button-j-off");
        buttonKOn = textureAtlas.findRegion("button-k-on");
        buttonKOff = textureAtlas.findRegion("button-k-off");
        buttonLOn = textureAtlas.findRegion("button-l-on");
        buttonLOff = textureAtlas.findRegion("button-l-off");
        buttonMOn = textureAtlas.findRegion("button-m-on");
        buttonMOff = textureAtlas.findRegion("button-m-off");
        buttonNOn = textureAtlas.findRegion("button-n-on");
        buttonNOff = textureAtlas.findRegion("button-n-off");
        buttonOOn = textureAtlas.findRegion("button-o-on");
        buttonOOff = textureAtlas.findRegion("button-o-off");
        buttonPOn = textureAtlas.findRegion("button-p-on");
        buttonPOff = textureAtlas.findRegion("button-p-off");
        buttonQOn = textureAtlas.findRegion("button-q-on");
        buttonQOff = textureAtlas.findRegion("button-q-off");
        buttonROn = textureAtlas.findRegion("button-r-on");
        buttonROff = textureAtlas.findRegion("button-r-off");
        buttonSOn = textureAtlas.findRegion("button-s-on");
        buttonSOff = textureAtlas.findRegion("button-s-off");
        buttonTOn = textureAtlas.findRegion("button-t-on");
        buttonTOff = textureAtlas.findRegion("button-t-off");
        buttonUOn = textureAtlas.findRegion("button-u-on");
        buttonUOff = textureAtlas.findRegion("button-u-off");
        buttonVOn = textureAtlas.findRegion("button-v-on");
        buttonVOff = textureAtlas.findRegion("button-v-off");
        buttonWOn = textureAtlas.findRegion("button-w-on");
        buttonWOff = textureAtlas.findRegion("button-w-off");
        buttonXOn = textureAtlas.findRegion("button-x-on");
        buttonXOff = textureAtlas.findRegion("button-x-off");
        buttonYOn = textureAtlas.findRegion("button-y-on");
        buttonYOff = textureAtlas.findRegion("button-y-off");
        buttonZOn = textureAtlas.findRegion("button-z-on");
        buttonZOff = textureAtlas.findRegion("button-z-off");

        // Panel regions, including five differently coloured keyboard panels.
        panelTop = textureAtlas.findRegion("panel-top");
        panelTimer = textureAtlas.findRegion("panel-timer");
        panelBlue = textureAtlas.findRegion("panel-blue");
        panelScore = textureAtlas.findRegion("panel-score");
        panelKeyboardGreen = textureAtlas.findRegion("panel-keyboard-green");
        panelKeyboardRed = textureAtlas.findRegion("panel-keyboard-red");
        panelKeyboardBlue = textureAtlas.findRegion("panel-keyboard-blue");
        panelKeyboardYellow = textureAtlas.findRegion("panel-keyboard-yellow");
        panelKeyboardOrange = textureAtlas.findRegion("panel-keyboard-orange");

        // Box regions grouped by colour, each group holding four numbered regions.
        gsBoxBlue1 = textureAtlas.findRegion("gs-box-blue1");
        gsBoxBlue2 = textureAtlas.findRegion("gs-box-blue2");
        gsBoxBlue3 = textureAtlas.findRegion("gs-box-blue3");
        gsBoxBlue4 = textureAtlas.findRegion("gs-box-blue4");

        gsBoxRed1 = textureAtlas.findRegion("gs-box-red1");
        gsBoxRed2 = textureAtlas.findRegion("gs-box-red2");
        gsBoxRed3 = textureAtlas.findRegion("gs-box-red3");
        gsBoxRed4 = textureAtlas.findRegion("gs-box-red4");

        gsBoxOrange1 = textureAtlas.findRegion("gs-box-orange1");
        gsBoxOrange2 = textureAtlas.findRegion("gs-box-orange2");
        gsBoxOrange3 = textureAtlas.findRegion("gs-box-orange3");
        gsBoxOrange4 = textureAtlas.findRegion("gs-box-orange4");

        gsBoxYellow1 = textureAtlas.findRegion("gs-box-yellow1");
        gsBoxYellow2 = textureAtlas.findRegion("gs-box-yellow2");
        gsBoxYellow3 = textureAtlas.findRegion("gs-box-yellow3");
        gsBoxYellow4 = textureAtlas.findRegion("gs-box-yellow4");

        gsBoxPink1 = textureAtlas.findRegion("gs-box-pink1");
        gsBoxPink2 = textureAtlas.findRegion("gs-box-pink2");
        gsBoxPink3 = textureAtlas.findRegion("gs-box-pink3");
        gsBoxPink4 = textureAtlas.findRegion("gs-box-pink4");

        // The remaining game-screen images for score, lives (on and off), timer and the
        // achievement-unlock notice.
        gsScore = textureAtlas.findRegion("gs-score");

        gsLifeOn = textureAtlas.findRegion("gs-life-on");
        gsLifeOff = textureAtlas.findRegion("gs-life-off");
        gsTimer = textureAtlas.findRegion("gs-timer");

        gsUnlockAchievement = textureAtlas.findRegion("gs-unlock-achievement");

        // A new effect is created on each call to getLoaded. load() reads it synchronously, on the
        // calling thread.
        pBackground = new ParticleEffect();
        // The first argument is the effect definition and the second is the folder its particle
        // images are read from; both are internal files, resolved against the app's bundled
        // assets.
        pBackground.load(Gdx.files.internal("data/particle/particle-bg.p"), Gdx.files.internal("data/particle"));

    }

    /**
     * Plays the sound only when Settings.isSoundEnabled() returns true, at the default volume, and
     * discards the sound id that play() returns. A null argument is dereferenced only when sound
     * is enabled, since the check comes first.
     */
    public static void playSound(Sound sound) {
        if (Settings.isSoundEnabled()) sound.play();
    }

}
