/*
 * Taps the screens' buttons, or calls GPGSInterface directly, and checks what reached the
 * platform: the Play Games entries logged under PlayGamesClient.TAG, the intents started for
 * share, rate and more games, and the score map AndroidStarter logs. A tap on a Play Games button
 * while signed out only signs in, and the next tap does the work, so these tests tap twice.
 */
package com.evtato.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.Input.Keys;
import com.evtato.data.Assets;
import com.evtato.data.Settings;
import com.evtato.game.ketik.kata.AndroidStarter;
import com.evtato.interfaces.GPGSInterface;

import device.Device;
import playgames.PlayGamesClient;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens' platform calls, through AndroidStarter and the Play Games stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

    Device device;

    @Before
    public void startGame() {
        device = Play.start();
    }

    Intent started() {
        // Each call takes the next intent the activity started, so calls must follow the taps in
        // order.
        return shadowOf(device.activity).getNextStartedActivity();
    }

    static String shared(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent as an extra, and that intent's text is what
        // was shared.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void achievementsSignInFirstThenPushEveryEarnedOne() {
        Settings.setAchievement(4);
        // Two achievements are earned, so the second tap must push both.
        Settings.setAchievement(10);
        device.tap(device.button(Assets.buttonAchievementOn));
        assertTrue(AndroidStarter.as.getSignedIn());
        // The first tap only signs in, which leaves one log entry.
        assertEquals(1, Play.log(PlayGamesClient.TAG).size());
        device.tap(device.button(Assets.buttonAchievementOn));
        assertEquals("achievements [4, 10]", Play.log(PlayGamesClient.TAG).get(1));
    }

    @Test
    public void shareRateAndMoreGamesOpenTheirPages() {
        device.tap(device.button(Assets.buttonShareOn));
        // The shared text must end with the store link built from the package name.
        assertTrue(shared(started()).endsWith("https://play.google.com/store/apps/details?id=com.evtato.game.ketik.kata"));
        device.tap(device.button(Assets.buttonRateOn));
        assertEquals("market://details?id=com.evtato.game.ketik.kata", started().getDataString());
        device.tap(device.button(Assets.buttonMoreGameOn));
        Intent more = started();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().startsWith("market://search?q=pub:"));
    }

    @Test
    public void leaderboardScreenSignsInThenSubmitsAndShowsEachBoard() {
        Settings.setHighscore(40);
        Settings.setHighscoreTimer(30);
        device.tap(device.button(Assets.buttonLeaderboardOn));
        // The first board tap signs in; the later taps submit each mode's stored record, 40 and
        // 30, before each board is shown.
        device.tap(device.button(Assets.buttonTimerOn));
        assertTrue(AndroidStarter.as.getSignedIn());
        device.tap(device.button(Assets.buttonSurvivalOn));
        device.tap(device.button(Assets.buttonTimerOn));
        assertEquals(Arrays.asList("leaderboard Survival [40]", "leaderboard Timer [30]"),
                Play.log(PlayGamesClient.TAG).subList(1, 3));
    }

    @Test
    public void roundOverSubmitsTheModesRecordSharesTheScoreAndRates() {
        GameScreen round = Play.round(device, 1, 1, 0);
        // Types the first letter of the lowest word, for a score of 1.
        device.press(Keys.A + round.worldLogic.kataNow.kata.charAt(0) - 'A');
        // A zero timer ends the timer round within the next two frames.
        round.worldLogic.gamer.timer = 0;
        device.frames(2);
        device.tap(device.button(Assets.buttonLeaderboard1On));
        // The first tap signs in and the second submits the timer record of 1.
        device.tap(device.button(Assets.buttonLeaderboard1On));
        assertEquals("leaderboard Timer [1]", Play.log(PlayGamesClient.TAG).get(1));
        device.tap(device.button(Assets.buttonShareOn));
        assertTrue(shared(started()).startsWith("I scored 1 "));
        device.tap(device.button(Assets.buttonRateOn));
        assertEquals("market://details?id=com.evtato.game.ketik.kata", started().getDataString());
    }

    @Test
    public void everyPlayGamesCallGoesThroughTheSignInService() {
        GPGSInterface gpgs = AndroidStarter.as;
        // Sent before Login, and the expected entries below have no 3.
        gpgs.submitScore(3);
        gpgs.Login();
        gpgs.submitScore(5);
        gpgs.submitScore(9);
        gpgs.getScores();
        gpgs.submitScoreSurvival(7);
        gpgs.getScoresSurvival();
        gpgs.unlockAchievement(2);
        gpgs.getAchievement();
        gpgs.getScoresData();
        gpgs.LogOut();
        assertFalse(gpgs.getSignedIn());
        // The plain board lists 9 before 5, and the 3 sent before Login is not among them.
        assertEquals(Arrays.asList("leaderboard plain [9, 5]", "leaderboard Survival [7]", "achievements [2]"),
                Play.log(PlayGamesClient.TAG).subList(2, 5));
        // getScoresData logged each board's score under the activity's tag.
        assertEquals(Arrays.asList("player scores {plain=9, Survival=7}"), Play.log("AndroidStarter"));
    }

}
