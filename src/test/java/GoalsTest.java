import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class GoalsTest {
    private HockeyCanvas canvas;

    @Test
    public void goalsAreShownUntilATapAndTheSeventhEndsTheGame() throws Exception {
        canvas = Host.startEasyGame();

        // out through the bottom mouth: blue scores, and the goal stays until a tap
        score(670, "blueGoals", 1);
        Thread.sleep(300);
        assertEquals(2, Host.get(canvas, "scoreResult"));
        Host.tap(canvas, new int[] {180, 600});
        assertEquals(0, Host.get(canvas, "scoreResult"));

        // out through the top mouth: red scores, and the seventh goal shows the result
        for (int goals = 1; goals < 7; goals++) {
            score(-30, "redGoals", goals);
            assertEquals(1, Host.get(canvas, "scoreResult"));
            Host.tap(canvas, new int[] {180, 600});
        }
        score(-30, "redGoals", 7);
        Host.waitFor(() -> Host.state(canvas) == 5);
        Thread.sleep(300);
        assertNotNull(Host.get(canvas, "resultRedImage"));
        Host.tap(canvas, new int[] {180, 600});
        assertEquals(0, Host.state(canvas));
    }

    private void score(float y, String goals, int count) throws Exception {
        Host.place(Host.puck(canvas), 180, y);
        Host.waitFor(() -> (Integer) Host.get(canvas, goals) == count);
    }
}
