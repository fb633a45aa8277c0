/*
 * From state 2, each pair of taps flips a flag off and back on, so both AirHockeyMIDlet.sound and
 * vibration are expected true at start; Back then returns to state 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SettingsTest {
    @Test
    public void togglesSoundAndVibrationThenGoesBack() throws Exception {
        HockeyCanvas canvas = Host.start();
        Host.tap(canvas, Host.SETTINGS);
        assertEquals(2, Host.state(canvas));

        Host.tap(canvas, Host.SOUND);
        assertFalse(AirHockeyMIDlet.sound);
        // The player's private muted field, read by reflection, must stay the opposite of sound.
        assertTrue((Boolean) Host.get(AirHockeyMIDlet.soundPlayer, "muted"));
        Host.tap(canvas, Host.SOUND);
        assertTrue(AirHockeyMIDlet.sound);
        assertFalse((Boolean) Host.get(AirHockeyMIDlet.soundPlayer, "muted"));

        Host.tap(canvas, Host.VIBRATION);
        assertFalse(AirHockeyMIDlet.vibration);
        Host.tap(canvas, Host.VIBRATION);
        assertTrue(AirHockeyMIDlet.vibration);

        Host.tap(canvas, Host.BACK);
        assertEquals(0, Host.state(canvas));
    }
}
