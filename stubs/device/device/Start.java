package device;

import com.badlogic.gdx.Screen;
import com.evtato.screen.MainMenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game on the device stand-in and prints each screen it reaches, from the splash into
 * the main menu. Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Device device = new Device();
        System.out.println("started " + device.activity.title);
        Screen shown = null;
        for (int frame = 0; frame < Device.LOADING_FRAMES && !(shown instanceof MainMenuScreen); frame++) {
            device.frame();
            if (device.screen() != shown) {
                shown = device.screen();
                System.out.println("frame " + frame + ": " + shown.getClass().getSimpleName());
            }
        }
        if (!(shown instanceof MainMenuScreen)) throw new AssertionError("the main menu was not reached");
    }

}
