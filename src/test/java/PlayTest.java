import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.BeforeClass;
import org.junit.Test;

public class PlayTest {
    private static HockeyCanvas canvas;

    @BeforeClass
    public static void startGame() throws Exception {
        canvas = Host.startEasyGame();
    }

    @Test
    public void draggingMovesTheRedMalletAndTheLoopMovesTheBlueOne() throws Exception {
        Puck puck = Host.puck(canvas);
        Mallet red = HockeyCanvas.redMallet, blue = HockeyCanvas.blueMallet;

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

    @Test
    public void eachFrameMovesThePuckByItsSpeed() throws Exception {
        // paused, the loop leaves the frames to this test
        Host.tap(canvas, Host.MENU);
        Thread.sleep(200);
        Method frame = HockeyCanvas.class.getDeclaredMethod("updateGame");
        frame.setAccessible(true);
        Puck puck = Host.puck(canvas);

        // 4.5 along y, then along x, less 0.2% friction
        Host.place(puck, 180, 400);
        puck.velY = 4.5f;
        frame.invoke(canvas);
        assertEquals(400 + 4.5f * 0.998f, puck.y, 0.01f);
        Host.place(puck, 100, 400);
        puck.velX = 4.5f;
        frame.invoke(canvas);
        assertEquals(100 + 4.5f * 0.998f, puck.x, 0.01f);
        Host.tap(canvas, Host.CONTINUE);
    }

    private static float distance(Mallet mallet, Puck puck) {
        return (float) Math.sqrt((mallet.x - puck.x) * (mallet.x - puck.x) + (mallet.y - puck.y) * (mallet.y - puck.y));
    }
}
