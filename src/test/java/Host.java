import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;

import org.microemu.app.Headless;

/**
 * Starts AirHockeyMIDlet in MicroEmulator's headless launcher, as the host starts it, and taps
 * the canvas where HockeyCanvas draws its buttons on a 360x640 screen.
 */
final class Host {
    static final int[] PLAY = {100, 470}, SETTINGS = {260, 470}, HELP = {100, 565}, EXIT = {260, 565};
    static final int[] SOUND = {100, 470}, VIBRATION = {260, 470}, BACK = {180, 565};
    static final int[] EASY = {100, 390}, MEDIUM = {260, 390}, HARD = {100, 485}, INSANE = {260, 485};
    static final int[] MENU = {48, 37}, MAIN_MENU = {180, 227}, CONTINUE = {180, 457};

    interface Condition {
        boolean holds() throws Exception;
    }

    static HockeyCanvas start() throws Exception {
        System.setProperty("java.awt.headless", "true");
        // --quit ends the JVM when the MIDlet is destroyed
        Headless.main(new String[] {"--resizableDevice", "360", "640", "--appclassloader", "system", "--quit",
                "AirHockeyMIDlet"});
        waitFor(() -> Display.getDisplay(AirHockeyMIDlet.midlet).getCurrent() != null);
        return (HockeyCanvas) Display.getDisplay(AirHockeyMIDlet.midlet).getCurrent();
    }

    /** Starts the MIDlet, then taps Play and Easy. */
    static HockeyCanvas startEasyGame() throws Exception {
        HockeyCanvas canvas = start();
        tap(canvas, PLAY);
        tap(canvas, EASY);
        return canvas;
    }

    static void tap(HockeyCanvas canvas, int[] at) {
        canvas.pointerPressed(at[0], at[1]);
    }

    static Object get(Object owner, String name) throws Exception {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner instanceof Class ? null : owner);
    }

    static int state(HockeyCanvas canvas) throws Exception {
        return (Integer) get(canvas, "state");
    }

    static Puck puck(HockeyCanvas canvas) throws Exception {
        return (Puck) get(canvas, "puck");
    }

    /** Sets the puck still at x, y, under the lock that the game loop's bounceOff takes. */
    static void place(Puck puck, float x, float y) {
        synchronized (puck) {
            puck.x = x;
            puck.y = y;
            puck.velX = puck.velY = 0;
        }
    }

    static void waitFor(Condition condition) throws Exception {
        for (long end = System.currentTimeMillis() + 5000; !condition.holds(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
        }
    }
}
