/*
 * Runs the game from its main menu with taps and key presses and checks where each menu leads.
 * Mode, language and category taps start a round whose mode, language, category and words match
 * the choices. Back buttons and the back key go back one screen at a time, and the back key on the
 * main menu finishes the activity. The sound and music switches change the settings, the button
 * icons and the music, and keep their state over a restart.
 */
package com.evtato.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evtato.data.Assets;
import com.evtato.data.Settings;
import com.evtato.db._Word;
import com.evtato.model.Kata;

import admob.InterstitialAd;
import device.Device;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Replaced by a freshly started game before each test, and again partway through the sound
     * test.
     */
    Device device;

    @Before
    public void startGame() {
        device = Play.start();
    }

    /**
     * The mode button leads to the language screen, and a language leads to the category screen;
     * the chosen mode is carried along.
     */
    void toCategories(TextureRegion mode, String language) {
        device.tap(device.button(mode));
        assertTrue(device.screen() instanceof LanguageScreen);
        device.tap(device.text(language));
        assertTrue(device.screen() instanceof CategoryScreen);
    }

    static Set<String> words(int lang, int category) {
        // load adds to the pool, so it is cleared first to get only this category's words.
        _Word.clear();
        _Word.load(lang, category);
        Set<String> words = new HashSet<String>();
        for (_Word word : _Word.words) words.add(word.word);
        return words;
    }

    @Test
    public void modeLanguageAndCategoryStartARoundOfThatCategorysWords() {
        String[] english = {"All", "Animals", "Things", "Occupations", "Foods"};
        String[] indonesian = {"All", "Binatang", "Buah-buahan", "Negara", "Merk/Produk"};
        // The first five codes go with the English names and the rest with the Indonesian ones, in
        // order; for example i = 6 gives language 2, code 200 and "Binatang".
        int[] codes = {0, 100, 104, 105, 106, 0, 200, 201, 202, 203};
        for (int i = 0; i < codes.length; i++) {
            int lang = i < 5 ? 1 : 2;
            Set<String> expected = words(lang, codes[i]);
            // English is reached from the survival button and Indonesian from the timer button, so
            // the round's type is checked as 0 or 1 to match.
            toCategories(lang == 1 ? Assets.buttonSurvivalOn : Assets.buttonTimerOn, lang == 1 ? "English" : "Indonesia");
            device.tap(device.text(lang == 1 ? english[i] : indonesian[i - 5]));
            GameScreen round = (GameScreen) device.screen();
            assertEquals(lang == 1 ? 0 : 1, round.worldLogic.type);
            assertEquals(lang, round.worldLogic.lang);
            assertEquals(codes[i], round.worldLogic.category);
            // Every word on screen must be in the chosen category's pool, so a round draws from no
            // other words.
            for (Kata word : round.worldLogic.katakata) assertTrue(word.kata, expected.contains(word.kata));

            // BACK pauses the round and No leaves it; the main menu is then awaited for up to 60
            // frames.
            device.press(Keys.BACK);
            device.tap(device.button(Assets.buttonNoOn));
            device.until(MainMenuScreen.class, 60);
        }
    }

    @Test
    public void backButtonsAndTheBackKeyReturn() {
        toCategories(Assets.buttonTimerOn, "English");
        device.tap(device.button(Assets.buttonBackOn));
        assertTrue(device.screen() instanceof LanguageScreen);
        device.tap(device.text("Indonesia"));
        assertEquals("the mode is kept", 1, ((CategoryScreen) device.screen()).type);
        // Held for four frames, yet it must go back only one screen and must not close the
        // activity.
        Play.hold(device, Keys.BACK, 4);
        assertTrue("one press goes back one screen", device.screen() instanceof LanguageScreen);
        assertFalse("the game catches BACK", device.activity.isFinishing());
        device.tap(device.button(Assets.buttonBackOn));
        assertTrue(device.screen() instanceof MainMenuScreen);
        device.tap(device.button(Assets.buttonSurvivalOn));
        // The survival button led to the language screen, so one BACK returns to the main menu.
        device.press(Keys.BACK);
        assertTrue(device.screen() instanceof MainMenuScreen);

        device.tap(device.button(Assets.buttonSettingOn));
        assertTrue(device.screen() instanceof SettingScreen);
        device.tap(device.button(Assets.buttonBackOn));
        assertTrue(device.screen() instanceof MainMenuScreen);
        device.tap(device.button(Assets.buttonSettingOn));
        device.press(Keys.BACK);
        assertTrue(device.screen() instanceof MainMenuScreen);

        device.tap(device.button(Assets.buttonLeaderboardOn));
        assertTrue(device.screen() instanceof LeaderboardScreen);
        // Held BACK on the leaderboard returns to the menu, and the same press must not go on to
        // finish the activity.
        Play.hold(device, Keys.BACK, 4);
        assertTrue(device.screen() instanceof MainMenuScreen);
        assertFalse("a press that led to the menu doesn't leave it", device.activity.isFinishing());
        device.tap(device.button(Assets.buttonLeaderboardOn));
        device.tap(device.button(Assets.buttonBackOn));
        assertTrue(device.screen() instanceof MainMenuScreen);
        // By this point exactly one interstitial has been logged.
        assertEquals("an ad after the leaderboard", 1, Play.log(InterstitialAd.TAG).size());
        // After the category, language, settings and leaderboard screens have all been left, two
        // meshes remain, which holds only if each screen left behind is disposed with its batch.
        assertEquals("screens left behind hold no batch", 2, Play.meshes());

        assertFalse(device.activity.isFinishing());
        device.press(Keys.BACK);
        // The main menu acts on BACK while it renders, so one frame has to run before the activity
        // finishes.
        device.frame();
        assertTrue("BACK on the main menu leaves the app", device.activity.isFinishing());
    }

    static TextureRegion shown(ImageButton button) {
        // The icon shown is the region of the button's up image, which each switch swaps between
        // its on and off icons.
        return ((TextureRegionDrawable) button.getStyle().imageUp).getRegion();
    }

    @Test
    public void soundAndMusicSwitchOffAndStaySoOverARestart() {
        List<String> played = new ArrayList<String>();
        Sound recorder = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class},
                (proxy, method, args) -> method.getName().equals("play") && played.add("play") ? 1L : null);
        Assets.soundButton = recorder;
        assertTrue(Assets.music.isPlaying());

        device.tap(device.button(Assets.buttonSettingOn));
        SettingScreen settings = (SettingScreen) device.screen();
        device.tap(settings.buttonSound);
        device.tap(settings.buttonMusic);
        // Two plays are expected by this point, and the back tap below must add none, since sound
        // is then off.
        assertEquals("the sound button was heard while sound was on", 2, played.size());
        assertFalse(Settings.isSoundEnabled());
        assertFalse(Settings.isMusicEnabled());
        assertFalse(Assets.music.isPlaying());
        assertSame(Assets.buttonSoundOff, shown(settings.buttonSound));
        assertSame(Assets.buttonMusicOff, shown(settings.buttonMusic));
        device.tap(settings.buttonBack);
        assertEquals("sound off silences every effect", 2, played.size());

        // A new start reads the saved settings, so both switches must still be off.
        device = Play.start();
        assertFalse(Settings.isSoundEnabled());
        assertFalse("music stays off after a restart", Assets.music.isPlaying());
        device.tap(device.button(Assets.buttonSettingOn));
        settings = (SettingScreen) device.screen();
        assertSame(Assets.buttonMusicOff, shown(settings.buttonMusic));
        // Music is switched on first, while sound is still off.
        device.tap(settings.buttonMusic);
        device.tap(settings.buttonSound);
        assertTrue(Assets.music.isPlaying());
        assertSame(Assets.buttonMusicOn, shown(settings.buttonMusic));
        assertSame(Assets.buttonSoundOn, shown(settings.buttonSound));
    }

}
