package com.evtato.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.evtato.data.Assets;
import com.evtato.data.Settings;
import com.evtato.game.ketik.kata.AndroidStarter;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchShowsTheSplashThenTheMainMenuWithEverythingLoaded() {
        Device device = new Device();
        assertTrue(device.screen() instanceof SplashScreen);
        assertEquals(1, (int) Settings.getOpenGame());

        // Assets load in real time while frames run faster, so the bound is large; until also
        // draws one frame past the menu's arrival.
        device.until(MainMenuScreen.class, Device.LOADING_FRAMES);
        assertEquals(19, Assets.manager.getLoadedAssets());
        assertEquals("the logo, atlas, fonts and particle image, each loaded once", 7, Texture.getNumManagedTextures());
        assertEquals("only the menu's batches", 2, Play.meshes());
        assertNotNull(Assets.gsUnlockAchievement);
        assertNotNull(Assets.pBackground);
        assertEquals("Typing Words", AndroidStarter.as.title);
    }

    @Test
    public void theTenthAndHundredthLaunchEarnTheirAchievements() {
        new Device();
        // 8 becomes 9 on this launch and 10 on the next, the first launch that should earn
        // achievement 10.
        Settings.setOpenGame(8);
        new Device();
        assertFalse(Settings.getAchievement(10));
        new Device();
        assertTrue(Settings.getAchievement(10));
        assertFalse(Settings.getAchievement(11));
        // 98 becomes 99, then 100 on the second launch, earning achievement 11.
        Settings.setOpenGame(98);
        new Device();
        assertFalse(Settings.getAchievement(11));
        new Device();
        assertTrue(Settings.getAchievement(11));
    }

}
