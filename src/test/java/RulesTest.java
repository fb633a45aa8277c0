/*
 * Tests Tokenizer, Sprite, Mallet.moveTo, SoundPlayer and Puck.bounceOff on objects built
 * directly, with no taps; expected numbers come from the radii passed in and the 360 by 640 screen
 * Host.start asks for.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class RulesTest {
    @BeforeClass
    public static void startHost() throws Exception {
        // Sprite loads images and Puck vibrates through the MIDlet, so both need the host.
        Host.start();
    }

    @Test
    public void tokenizerSkipsRunsOfSpaces() {
        // The input has leading, doubled and trailing spaces; once used up, nextToken returns null
        // instead of throwing.
        Tokenizer words = new Tokenizer("  a  bc ");
        assertEquals("a", words.nextToken());
        assertTrue(words.hasMoreTokens());
        assertEquals("bc", words.nextToken());
        assertFalse(words.hasMoreTokens());
        assertNull(words.nextToken());
        assertFalse(new Tokenizer("").hasMoreTokens());
        assertNull(new Tokenizer("   ").nextToken());
    }

    @Test
    public void spriteEdgesAndAlignment() {
        Sprite button = new Sprite(36, 435, "/images/play.png");
        assertTrue(button.contains(36, 435));
        // Both edges are inclusive: the box spans x 36 to 166 and y 435 to 505.
        assertTrue(button.contains(166, 505));
        assertFalse(button.contains(35, 435));
        assertFalse(button.contains(166, 506));

        button.alignRight(324);
        // The asserts fit a width of 130: alignRight(324) gives 324 - 130 = 194 and
        // alignCenter(360) gives (360 - 130) / 2 = 115.
        assertEquals(194, button.getOriginX());
        assertTrue(button.contains(194, 435));
        assertFalse(button.contains(193, 435));
        button.alignCenter(360);
        assertEquals(115, button.getOriginX());
    }

    @Test
    public void moveToKeepsMalletsOnTheTable() {
        Mallet red = new Mallet(null, 180, 589, 37, true);
        red.moveTo(0, 0);
        // 0, 0 is clamped to x 8 + 37 = 45, and y to 320, half the height, because this mallet is
        // reactive.
        assertEquals(45, red.x);
        assertEquals(320, red.y);
        red.moveTo(1000, 1000);
        assertEquals(315, red.x);
        assertEquals(595, red.y);
        assertEquals(45, red.prevX);
        assertEquals(320, red.prevY);
        // the clamp uses the radius the mallet is built with
        Mallet small = new Mallet(null, 180, 589, 30, true);
        small.moveTo(0, 1000);
        assertEquals(38, small.x);

        // the blue mallet is not held to the lower half
        Mallet blue = new Mallet(null, 180, 51, 37, false);
        blue.moveTo(100, 10);
        assertEquals(100, blue.x);
        // Not reactive, y 10 is left alone, and x 100 is clear of both side limits.
        assertEquals(10, blue.y);
    }

    @Test
    public void soundsWithoutAPlayerAreSkipped() {
        // only wav and mp3 get a player
        SoundPlayer sounds = new SoundPlayer(new String[][] {{"tick", "/sounds/tick.ogg"}});
        // The test passes only if these calls return without throwing for a name with no player.
        sounds.play("tick");
        sounds.realizeAndPlay("tick");
        sounds.stopAll();
    }

    @Test
    public void bounceOffNeedsContact() {
        Puck puck = puckAt(180, 200, 3, 4);
        // Centres are 63 apart, one more than 25 + 37 = 62, so there is no contact and nothing
        // changes.
        assertFalse(puck.bounceOff(new Mallet(null, 180, 263, 37, true), false));
        assertEquals(3, puck.velX, 0f);
        assertEquals(4, puck.velY, 0f);
        assertEquals(200, puck.y, 0f);
    }

    @Test
    public void bounceOffCapsSpeedAt40KeepingDirection() {
        // right of, left of, below and above a still mallet at 180, 320
        float[][] cases = {{230, 320, 80, 20}, {130, 320, -80, 20}, {180, 370, 10, 80}, {180, 270, 10, -80}};
        for (float[] c : cases) {
            Puck puck = puckAt(c[0], c[1], c[2], c[3]);
            // A new mallet has its previous position equal to its current one, so it adds no
            // motion of its own.
            assertTrue(puck.bounceOff(new Mallet(null, 180, 320, 37, true), false));
            // head-on contact adds 1.2 times the speed along the line of centres
            float added = 1.2f * (float) Math.sqrt(c[2] * c[2] + c[3] * c[3]);
            float velX = c[2] + (c[1] == 320 ? Math.signum(c[2]) * added : 0);
            float velY = c[3] + (c[0] == 180 ? Math.signum(c[3]) * added : 0);
            // For 80, 20: added is 1.2 * 82.46 = 98.95, so velX is 178.95 and scale 40 / 178.95
            // gives velocities 40 and 4.47.
            float scale = 40 / Math.max(Math.abs(velX), Math.abs(velY));
            assertEquals(velX * scale, puck.velX, 0.01f);
            assertEquals(velY * scale, puck.velY, 0.01f);
        }
    }

    @Test
    public void bounceOffPushesThePuckClear() {
        Puck puck = puckAt(200, 290, 0, 0);
        Mallet mallet = new Mallet(null, 180, 320, 37, true);
        assertTrue(puck.bounceOff(mallet, false));
        float dx = puck.x - mallet.x, dy = puck.y - mallet.y;
        // 1.1 puck radii plus the mallet radius apart, along the line of centres (20, -30)
        assertEquals(1.1f * 25 + 37, (float) Math.sqrt(dx * dx + dy * dy), 0.01f);
        // The line of centres is 20, -30, length 36.06, so dx is 64.5 * 20 / 36.06, about 35.8.
        assertEquals((1.1f * 25 + 37) * 20 / (float) Math.sqrt(1300), dx, 0.01f);
        assertTrue(dy < 0);
    }

    private static Puck puckAt(float x, float y, float velX, float velY) {
        Puck puck = new Puck(25, null, null);
        puck.x = x;
        puck.y = y;
        puck.velX = velX;
        puck.velY = velY;
        return puck;
    }
}
