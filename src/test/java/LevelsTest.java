/*
 * Checks that Back leaves the level screen, state 3, and that each difficulty button starts state
 * 4 with that level's settings, read by reflection and from HockeyCanvas statics; the pause menu
 * leads back to state 0 before the next level.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LevelsTest {
    @Test
    public void eachLevelStartsAGameWithItsAiSettings() throws Exception {
        HockeyCanvas canvas = Host.start();
        Host.tap(canvas, Host.PLAY);
        assertEquals(3, Host.state(canvas));
        Host.tap(canvas, Host.BACK);
        assertEquals(0, Host.state(canvas));

        // button, collisionLimit, stepSize, aiSmoothing, speedFactor, home row of the AI mallet
        Object[][] levels = {
            {Host.EASY, 39, 2f, true, 1.3f, 120},
            {Host.MEDIUM, 30, 3f, true, 2f, 80},
            {Host.HARD, 20, 7f, false, 4f, 55},
            {Host.INSANE, 12, 9f, true, 5f, 45},
        };
        for (Object[] level : levels) {
            Host.tap(canvas, Host.PLAY);
            Host.tap(canvas, (int[]) level[0]);
            assertEquals(4, Host.state(canvas));
            // The settings are compared only after running turns true, polled for up to five
            // seconds.
            Host.waitFor(() -> (Boolean) Host.get(canvas, "running"));
            // collisionLimit is static, so the class itself is passed and Host.get reads it with a
            // null owner.
            assertEquals(level[1], Host.get(HockeyCanvas.class, "collisionLimit"));
            assertEquals(level[2], Host.get(canvas, "stepSize"));
            assertEquals(level[3], Host.get(canvas, "aiSmoothing"));
            assertEquals((Float) level[4], HockeyCanvas.speedFactor, 0f);
            assertEquals(level[5], HockeyCanvas.blueMallet.startY);
            Host.tap(canvas, Host.MENU);
            Host.tap(canvas, Host.MAIN_MENU);
            assertEquals(0, Host.state(canvas));
        }
    }
}
