/*
 * Keeps the game's options, two high scores and twelve achievement flags in one libGDX Preferences
 * store. load must run before any other call: it opens the store into prefs and builds the
 * achievement key names, and until then prefs and every achievement key are null. Each getter
 * reads straight from the store, and each setter writes one key and flushes at once, so a value is
 * saved the moment it changes.
 */
package com.evtato.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {
	private static final String PREFS_NAME = "GamePermainanKetikKataTypeWordHurufPercobaanSatu";
	
	private static final String PREF_OPEN_GAME = "opengamePref";
	private static final String PREF_SOUND_ENABLED = "soundPref";
	private static final String PREF_MUSIC_ENABLED = "musicPref";
	private static final String PREF_HIGHSCORE = "highscorePref";
	private static final String PREF_HIGHSCORE_TIMER = "highscoretimerPref";
	/**
	 * load fills this as "achievemenetPref0" up to "achievemenetPref11". Flags already saved are
	 * found only under exactly these spellings.
	 */
	private static final String[] PREF_ACHIEVEMENT = new String[12];
	
	public static Preferences prefs;
	
	public static void load(){
		prefs = Gdx.app.getPreferences(PREFS_NAME);
		for(int i=0;i<PREF_ACHIEVEMENT.length;i++){
			PREF_ACHIEVEMENT[i] = "achievemenetPref"+i;
		}
	}
	
	/**
	 * A key that was never written reads as 0, the getInteger default, and the result is boxed to
	 * Integer.
	 */
	public static Integer getOpenGame(){
		return prefs.getInteger(PREF_OPEN_GAME);
	}
	
	public static void setOpenGame(int opengame){
		prefs.putInteger(PREF_OPEN_GAME, opengame);
		prefs.flush();
	}
	
	public static boolean isSoundEnabled(){
		// Sound counts as on until the player turns it off; music below works the same way.
		return prefs.getBoolean(PREF_SOUND_ENABLED, true);
	}
	
	public static void setSoundEnabled(boolean soundEnabled){
		prefs.putBoolean(PREF_SOUND_ENABLED, soundEnabled);
		prefs.flush();
	}
	
	public static boolean isMusicEnabled(){
		return prefs.getBoolean(PREF_MUSIC_ENABLED, true);
	}
	
	public static void setMusicEnabled(boolean musicEnabled){
		prefs.putBoolean(PREF_MUSIC_ENABLED, musicEnabled);
		prefs.flush();
	}
	
	public static Integer getHighscore(){
		return prefs.getInteger(PREF_HIGHSCORE);
	}
	
	public static void setHighscore(int highscore){
		prefs.putInteger(PREF_HIGHSCORE, highscore);
		prefs.flush();
	}
	
	public static Integer getHighscoreTimer(){
		return prefs.getInteger(PREF_HIGHSCORE_TIMER);
	}
	
	public static void setHighscoreTimer(int highscore){
		prefs.putInteger(PREF_HIGHSCORE_TIMER, highscore);
		prefs.flush();
	}
	
	/**
	 * Returns a fresh array with one entry per achievement key, where an unset key reads as false.
	 */
	public static boolean[] getAchievement(){
		boolean[] achievement = new boolean[PREF_ACHIEVEMENT.length];
		for(int i=0;i<PREF_ACHIEVEMENT.length;i++){
			achievement[i] = false;
		}
		for(int i=0;i<PREF_ACHIEVEMENT.length;i++){
			achievement[i] = prefs.getBoolean(PREF_ACHIEVEMENT[i],false);
		}
		return achievement;
	}
	
	/**
	 * id must be 0 to 11, or the array lookup throws; an unset flag reads as false.
	 */
	public static boolean getAchievement(int id){
		return prefs.getBoolean(PREF_ACHIEVEMENT[id]);
	}
	
	/**
	 * This form can only turn a flag on; the two-argument form below can also clear it.
	 */
	public static void setAchievement(int id){
		prefs.putBoolean(PREF_ACHIEVEMENT[id], true);
		prefs.flush();
	}
	
	public static void setAchievement(int id, boolean state){
		prefs.putBoolean(PREF_ACHIEVEMENT[id], state);
		prefs.flush();
	}
	
}
