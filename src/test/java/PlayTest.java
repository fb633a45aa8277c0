import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayTest {
    @Test
    public void draggingMovesTheRedMalletAndTheLoopMovesTheBlueOne() throws Exception {
        HockeyCanvas canvas = Host.startEasyGame();
        Striker puck = Host.puck(canvas);
        Puck red = HockeyCanvas.redMallet, blue = HockeyCanvas.blueMallet;

        // the mallet stays in the lower half, its edge 8 px inside the table
        canvas.pointerDragged(5, 100);
        assertEquals(8 + 37, red.x);
        assertEquals(320, red.y);
        canvas.pointerDragged(400, 700);
        assertEquals(360 - 8 - 37, red.x);
        assertEquals(640 - 8 - 37, red.y);

        // the blue mallet goes after a puck in its half
        Host.place(puck, 80, 200);
        float start = distance(blue, puck);
        Host.waitFor(() -> distance(blue, puck) < start - 10);

        // a quick upward drag into a still puck sends it up
        Host.place(puck, 180, 450);
        canvas.pointerDragged(180, 600);
        canvas.pointerDragged(180, 530);
        assertTrue(puck.velY < 0);
    }

    private static float distance(Puck mallet, Striker puck) {
        return (float) Math.sqrt((mallet.x - puck.x) * (mallet.x - puck.x) + (mallet.y - puck.y) * (mallet.y - puck.y));
    }
}
