/*
 * Taps Help and expects state 1, then a tap at 5, 5 must return the canvas to state 0.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HelpTest {
    @Test
    public void helpOpensAndAnyTapGoesBack() throws Exception {
        HockeyCanvas canvas = Host.start();
        Host.tap(canvas, Host.HELP);
        assertEquals(1, Host.state(canvas));
        Host.tap(canvas, new int[] {5, 5});
        assertEquals(0, Host.state(canvas));
    }
}
