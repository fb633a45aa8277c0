import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class AirHockeyMIDlet extends MIDlet {
	// SoundTable format: "name", "file_location"
	private static String[][] soundTable = { { "goal", "/sounds/goal.mp3" },
			{ "menu", "/sounds/menu.mp3" }, };

	
	/**
	 * Set in the constructor before the canvas is built, so code reached from HockeyCanvas can
	 * call back through it, as Puck does for vibrate.
	 */
	public static AirHockeyMIDlet midlet;

	public static boolean vibration = true;
	public static boolean sound = true; 
	
	private HockeyCanvas screen;
	static SoundPlayer soundPlayer;

	
	public AirHockeyMIDlet() {
		midlet = this;
		soundPlayer = new SoundPlayer(soundTable);

		screen = new HockeyCanvas(true);
		
		Display.getDisplay(this).setCurrent(screen);
	}

	
	protected void startApp() {
	}

	protected void pauseApp() {
	}

	
	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		screen = null;
	}
	
	
	public void vibrate( int time ) {
		if ( vibration )
			Display.getDisplay(this).vibrate( time );
	}


	/**
	 * True mutes; sound always holds the opposite of the player's muted state.
	 */
	public void mute( boolean flag ) {
		sound = !flag;
		soundPlayer.setMuted(flag);
	}


	public void exit() {
		try {
			destroyApp(true);
			notifyDestroyed();
		} catch (MIDletStateChangeException e) {
			e.printStackTrace();
		}
	}
}
