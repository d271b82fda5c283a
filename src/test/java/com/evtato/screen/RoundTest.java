/*
 * Plays whole rounds on the device: letters typed on physical keys and on the on-screen keyboard,
 * lives lost to wrong letters, the speed-up messages, the timer running out, pausing by BACK or by
 * going to the background, and the round-over buttons. Each round starts directly on the game
 * screen with a mode, a language and a category. The tests then check the round's state, the saved
 * records, the banner, the interstitial log and the meshes left over.
 */
package com.evtato.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.evtato.data.Assets;
import com.evtato.data.Settings;
import com.evtato.data.WorldLogic;
import com.evtato.model.Kata;

import admob.InterstitialAd;
import device.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {

    Device device;

    @Before
    public void startGame() {
        device = Play.start();
    }

    @Test
    public void survivalIsTypedOnScreenAndPhysicalKeysAndEndsWithTheLastLife() {
        // Survival, English, all categories.
        GameScreen round = Play.round(device, 0, 1, 0);
        WorldLogic world = round.worldLogic;
        Kata lowest = world.kataNow;
        // Keys.A to Keys.Z are consecutive key codes, so a letter maps to its key by offset; 'C',
        // for example, gives Keys.A + 2.
        Play.hold(device, Keys.A + lowest.kata.charAt(0) - 'A', 4);
        // Held for four frames, the key still types one letter and costs no life.
        assertEquals("a held key types once", 1, lowest.indexHuruf);
        assertEquals(5, world.gamer.life);
        device.tap(device.button(Play.key(lowest.kata.charAt(1))));
        assertEquals(2, lowest.indexHuruf);
        assertEquals(2, world.gamer.score);
        assertNotNull("the score rises on screen", device.text("+1"));

        // Play.wrong never picks the next letter, so five presses take all five lives; the next
        // frame shows the round over and saves the score of 2 as the record.
        for (int life = 5; life > 0; life--) device.press(Keys.A + Play.wrong(round) - 'A');
        device.frame();
        assertEquals(GameScreen.GAME_OVER, round.state);
        assertEquals(2, (int) Settings.getHighscore());
        assertNotNull("the round-over panel shows the score", device.text("2"));
    }

    @Test
    public void clearingTheWordsSpeedsUpOnScreen() {
        GameScreen round = Play.round(device, 0, 2, 0);
        for (int word = 0; word < 5; word++) {
            // Each word is typed whole, and a frame is run so it scores before the next.
            for (char letter : round.worldLogic.kataNow.kata.toCharArray()) device.press(Keys.A + letter - 'A');
            device.frame();
        }
        // Five perfect words in a row bring the "Perfect 4X" and "Speed Up++" messages and a sixth
        // word.
        assertNotNull(device.text("Perfect 4X"));
        assertNotNull(device.text("Speed Up++"));
        assertEquals(6, round.worldLogic.katakata.size());
    }

    @Test
    public void theTimerRunsOutAndKeepsTheTimerRecord() {
        GameScreen round = Play.round(device, 1, 1, 0);
        device.press(Keys.A + round.worldLogic.kataNow.kata.charAt(0) - 'A');
        // 7300 frames run past the 7200 that a timer round lasts.
        device.frames(7300);
        assertEquals(GameScreen.GAME_OVER, round.state);
        assertEquals(1, (int) Settings.getHighscoreTimer());
        assertEquals(0, (int) Settings.getHighscore());
    }

    @Test
    public void backAndTheBackgroundPauseYesResumesNoLeavesWithAnAd() {
        GameScreen round = Play.round(device, 0, 1, 0);
        // The banner is hidden while a round runs and shown while it is paused or over.
        assertFalse("no banner while the round runs", Play.bannerShown(device));
        device.press(Keys.BACK);
        assertEquals(GameScreen.GAME_PAUSED, round.state);
        assertTrue(Play.bannerShown(device));
        device.tap(device.button(Assets.buttonYesOn));
        // One frame has to run before the round is running again.
        device.frame();
        assertEquals(GameScreen.GAME_RUNNING, round.state);
        assertFalse(Play.bannerShown(device));

        device.background();
        assertEquals(GameScreen.GAME_PAUSED, round.state);
        device.tap(device.button(Assets.buttonNoOn));
        // Nothing is logged at the tap itself; the interstitial entry appears by the time the menu
        // is reached.
        assertTrue(Play.log(InterstitialAd.TAG).isEmpty());
        device.until(MainMenuScreen.class, 60);
        assertEquals(1, Play.log(InterstitialAd.TAG).size());
    }

    @Test
    public void roundOverLeadsHomeAgainOrBack() {
        GameScreen round = Play.round(device, 1, 2, 201);
        // Wrong letters don't end a timer round; a zero timer ends it two frames later.
        for (int life = 5; life > 0; life--) device.press(Keys.A + Play.wrong(round) - 'A');
        round.worldLogic.gamer.timer = 0;
        device.frames(2);
        assertEquals(GameScreen.GAME_OVER, round.state);
        assertTrue(Play.bannerShown(device));

        device.tap(device.button(Assets.buttonAgainOn));
        // Again builds a new round with the same mode, language and category, and one interstitial
        // is logged.
        device.frames(40);
        GameScreen again = (GameScreen) device.screen();
        assertTrue(again != round);
        assertEquals(1, again.worldLogic.type);
        assertEquals(2, again.worldLogic.lang);
        assertEquals(201, again.worldLogic.category);
        assertEquals(1, Play.log(InterstitialAd.TAG).size());

        again.worldLogic.gamer.timer = 0;
        device.frames(2);
        device.tap(device.button(Assets.buttonHomeOn));
        device.until(MainMenuScreen.class, 60);

        round = Play.round(device, 0, 1, 0);
        // No lives left ends a survival round within two frames, and BACK then leads to the menu.
        round.worldLogic.gamer.life = 0;
        device.frames(2);
        device.press(Keys.BACK);
        device.until(MainMenuScreen.class, 60);
        // Every round left behind must be disposed for the count to stay at two.
        assertEquals("the rounds left behind hold no batch", 2, Play.meshes());
    }

}
