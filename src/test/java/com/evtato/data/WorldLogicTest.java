/*
 * Drives WorldLogic directly, one update of a sixtieth of a second at a time, to pin down scoring,
 * lives, falling words, streaks and speed-ups, how each mode ends and which record it keeps, and
 * which achievements are granted. Letters go in through checkKataHuruf and change the score and
 * lives at once, while a finished word's points, its removal, falling and the end of a round only
 * follow an update. Settings stay set within a test, so a record or achievement set in one part is
 * still seen in the next.
 */
package com.evtato.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtato.model.Kata;
import com.evtato.screen.MainMenuScreen;

import device.Device;

import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules a round rests on, on a started game (settings and assets loaded). */
@RunWith(RobolectricTestRunner.class)
public class WorldLogicTest {

    static final float FRAME = 1 / 60f;
    /**
     * Every listener call returns null, so callbacks do nothing; this works only while each
     * WorldListener method returns void or an object, as null cannot be unboxed to a primitive.
     */
    final WorldLogic.WorldListener silent = (WorldLogic.WorldListener) Proxy.newProxyInstance(
            WorldLogic.WorldListener.class.getClassLoader(), new Class<?>[] {WorldLogic.WorldListener.class},
            (proxy, method, args) -> null);

    @Before
    public void startGame() {
        // The world reads settings and assets that load at startup, so the game is first run to
        // its main menu.
        new Device().until(MainMenuScreen.class, Device.LOADING_FRAMES);
    }

    static void type(WorldLogic world, String letters) {
        for (char c : letters.toCharArray()) world.checkKataHuruf(c);
    }

    /** Types the lowest word, with one wrong letter first unless perfect, and lets it go. */
    static void finish(WorldLogic world, boolean perfect) {
        // Q is wrong unless the word starts with Q, and then Z is; a wrong letter costs a life and
        // clears the word's perfect flag.
        if (!perfect) type(world, world.kataNow.kata.startsWith("Q") ? "Z" : "Q");
        type(world, world.kataNow.kata);
        // The last letter alone does not score or remove the word; the update does.
        world.update(FRAME);
    }

    @Test
    public void lettersAndWordsScore() {
        // Survival mode, language 1 and category 0, which MenuTest reaches as English and All.
        WorldLogic world = new WorldLogic(silent, WorldLogic.WORLD_TYPE_SURVIVAL, 1, 0);
        Kata word = world.kataNow;
        world.checkKataHuruf(word.kata.charAt(0));
        assertEquals(1, world.gamer.score);
        assertEquals(1, word.indexHuruf);
        assertTrue(word.perfect);

        // A letter that cannot be the next one, so it takes a life (5 to 4) and leaves the score
        // and the letter position as they were.
        world.checkKataHuruf(word.kata.charAt(1) == 'Q' ? 'Z' : 'Q');
        assertEquals(1, world.gamer.score);
        assertEquals(4, world.gamer.life);
        assertEquals(1, word.indexHuruf);
        assertFalse(word.perfect);

        type(world, word.kata.substring(1));
        int typed = world.gamer.score;
        world.update(FRAME);
        assertEquals("a finished word scores 5", typed + 5, world.gamer.score);
        assertFalse(world.katakata.contains(word));

        int[] streakBonus = {0, 10, 20};
        for (int bonus : streakBonus) {
            // Each letter scores 1, so the expected total is the score plus the word's length,
            // plus a streak bonus of 0, 10 and then 20 for the first, second and third perfect
            // word in a row.
            int before = world.gamer.score + world.kataNow.kata.length();
            finish(world, true);
            assertEquals(before + bonus, world.gamer.score);
        }
        assertEquals(3, world.countPerfect);
        finish(world, false);
        assertEquals("a flawed word ends the streak", 0, world.countPerfect);
    }

    @Test
    public void aWordBelowTheKeyboardCostsALife() {
        WorldLogic world = new WorldLogic(silent, WorldLogic.WORLD_TYPE_SURVIVAL, 1, 0);
        Kata lowest = world.kataNow;
        int frames = 0;
        while (world.katakata.contains(lowest)) {
            world.update(FRAME);
            frames++;
        }
        assertEquals(4, world.gamer.life);
        // (910 − 300) / 1.5 ≈ 406.7, so the word leaves on about frame 407, give or take one.
        assertEquals("it falls 1.5 a frame from 910 until below 300", 407, frames, 1);
    }

    @Test
    public void clearingEveryWordBringsOneMoreAndMoreSpeed() {
        // Language 2 here; five cleared words leave six on screen, a speed of −2.0 for the world
        // and the new lowest word, and the level-up flag set.
        WorldLogic world = new WorldLogic(silent, WorldLogic.WORLD_TYPE_SURVIVAL, 2, 0);
        for (int i = 0; i < 5; i++) finish(world, true);
        assertEquals(6, world.katakata.size());
        assertEquals(-2.0f, world.speed, 0);
        assertEquals(-2.0f, world.kataNow.speed, 0);
        assertTrue(world.animLevel);
    }

    @Test
    public void theLastLifeEndsSurvivalAndOnlyABetterScoreIsKept() {
        // The survival record starts at 3, so a score of 3 only ties it and 4 beats it; the loop
        // runs 3 first so that the record is still 3 when 4 arrives.
        Settings.setHighscore(3);
        Settings.setHighscoreTimer(50);
        for (int score = 3; score <= 4; score++) {
            WorldLogic world = new WorldLogic(silent, WorldLogic.WORLD_TYPE_SURVIVAL, 1, 0);
            world.gamer.score = score;
            // '?' matches no letter, so each one costs a life; four leave one life and the fifth
            // ends the round on the next update.
            type(world, "????");
            world.update(FRAME);
            assertEquals(WorldLogic.WORLD_STATE_RUNNING, world.state);
            type(world, "?");
            world.update(FRAME);
            assertEquals(WorldLogic.WORLD_STATE_GAME_OVER, world.state);
            assertEquals("only a better score is a record", score == 4, world.checkHighscore);
            assertEquals(score, (int) Settings.getHighscore());
        }
        assertEquals("the timer record stays apart", 50, (int) Settings.getHighscoreTimer());
    }

    @Test
    public void theTimerEndsATimerRoundAndKeepsItsOwnRecord() {
        WorldLogic world = new WorldLogic(silent, WorldLogic.WORLD_TYPE_TIMER, 1, 0);
        // Five wrong letters, which would end a survival round, then the lowest word's first
        // letter for a score of 1.
        type(world, "?????" + world.kataNow.kata.charAt(0));
        int frames = 0;
        while (world.state == WorldLogic.WORLD_STATE_RUNNING && frames < 10000) {
            // Held at y 900 so no word falls below the keyboard and only the timer can end the
            // round; the 10000 cap stops the loop if it never does.
            world.kataNow.position.y = 900;
            world.update(FRAME);
            frames++;
        }
        // 7200 frames of 1/60 s make 120 s; frames counts the update that ended the round, which
        // must be the 7201st.
        assertEquals("no lives end a timer round, 7200 frames do", 7201, frames);
        assertEquals(1, (int) Settings.getHighscoreTimer());
        assertEquals(0, (int) Settings.getHighscore());
    }

    @Test
    public void achievementsAreGrantedOnceEachAndScoreAndTimeOnlyInSurvival() {
        WorldLogic timer = new WorldLogic(silent, WorldLogic.WORLD_TYPE_TIMER, 1, 0);
        timer.gamer.score = 1000;
        timer.countPerfect = 10;
        // One update of 3600 s passes every time check at once; with score 1000 and 10 perfect
        // words, timer mode grants achievement 4 only.
        timer.update(3600);
        assertTrue(Settings.getAchievement(4));
        boolean[] granted = Settings.getAchievement();
        for (int id : new int[] {0, 1, 2, 3, 5, 6, 7, 8, 9}) assertFalse("timer grants no " + id, granted[id]);
        // Cleared by hand, so it staying false after another update shows that an achievement
        // already granted is not granted again.
        timer.animAchievement = false;
        timer.update(FRAME);
        assertFalse("granted once", timer.animAchievement);

        WorldLogic survival = new WorldLogic(silent, WorldLogic.WORLD_TYPE_SURVIVAL, 1, 0);
        survival.gamer.score = 250;
        survival.countPerfect = 25;
        survival.update(300);
        // Achievement 4 was granted in the timer part and is still set here.
        granted = Settings.getAchievement();
        for (int id : new int[] {0, 1, 4, 5, 6, 7}) assertTrue("survival grants " + id, granted[id]);
        for (int id : new int[] {2, 3, 8, 9}) assertFalse("not yet " + id, granted[id]);
    }

}
