/*
 * Host.start asks for a resizable 360 by 640 device, so the canvas must be shown at that full size
 * and in state 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
    @Test
    public void midletShowsTheFullScreenMenu() throws Exception {
        HockeyCanvas canvas = Host.start();
        assertTrue(canvas.isShown());
        assertEquals(360, canvas.getWidth());
        assertEquals(640, canvas.getHeight());
        assertEquals(0, Host.state(canvas));
    }
}
