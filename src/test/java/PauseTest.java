/*
 * Checks both ways into state 6: the Menu tap in an easy game, left again by Continue, and another
 * Displayable being made current.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Test;

public class PauseTest {
    @Test
    public void menuButtonPausesAndHidingPauses() throws Exception {
        HockeyCanvas canvas = Host.startEasyGame();
        Host.tap(canvas, Host.MENU);
        assertEquals(6, Host.state(canvas));
        Host.tap(canvas, Host.CONTINUE);
        assertEquals(4, Host.state(canvas));

        Display display = Display.getDisplay(AirHockeyMIDlet.midlet);
        display.setCurrent(new Form("away"));
        // Host.waitFor polls every 10 ms for up to five seconds, so the change may come after
        // setCurrent returns.
        Host.waitFor(() -> Host.state(canvas) == 6);
        display.setCurrent(canvas);
        Host.waitFor(canvas::isShown);
        Host.tap(canvas, Host.MAIN_MENU);
        assertEquals(0, Host.state(canvas));
    }
}
