/*
 * Holds one round mallet's centre, radius and start point, and draws its image around that centre.
 * moveTo clamps each requested position so the mallet stays 8 units inside the table edges, and
 * keeps a reactive mallet in the lower half. It also records the previous position and the time of
 * the previous move, which Puck.bounceOff reads to derive the mallet's velocity.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Mallet
{
	private Image image;
	int x, y;
	int radius;
	int prevX, prevY;
	long prevTime;
	private long lastTime;
	int startX, startY;
	boolean reactive;
	
	
	public Mallet( Image image, int startX, int startY, int radius, boolean reactive )
	{
		this.image = image;
		placeAt( startX, startY );
		this.startX = startX;
		this.startY = startY;
		this.radius = radius;
		this.reactive = reactive;
		lastTime = System.currentTimeMillis();
	}

	
	/**
	 * Setting the previous position equal to the new one makes the derived mallet velocity zero
	 * after construction or reset.
	 */
	private void placeAt( int x, int y )
	{
		this.x = x;
		this.y = y;
		this.prevX = x;
		this.prevY = y;
	}
	

	public final void reset()
	{
		placeAt( startX, startY );
	}

	
	public final void moveTo( int x, int y )
	{
		// Example: with screenWidth 240 and radius 20, x = 250 becomes 240 - 8 - 20 = 212.
		if ( x - radius < 8 )
			x = 8 + radius;
		
		else if ( x + radius > HockeyCanvas.screenWidth - 8 )
			x = HockeyCanvas.screenWidth - 8 - radius;
		
		// A bottom-edge clamp skips the half-table check; only reactive mallets are stopped at the
		// middle line.
		if ( y + radius > HockeyCanvas.screenHeight - 8 )
			y = HockeyCanvas.screenHeight - 8 - radius;
		
		else if ( y < (HockeyCanvas.screenHeight/2) && reactive )
			y = HockeyCanvas.screenHeight/2;

		// The previous position and time feed the mallet velocity that Puck.bounceOff reads.
		prevX = this.x;
		prevY = this.y;
		this.x = x;
		this.y = y;
		// prevTime takes the time of the preceding move, not this one.
		prevTime = lastTime;
		lastTime = System.currentTimeMillis();
	}

	
	public final void draw( Graphics g )
	{
		// Offsetting by radius puts the image's top-left corner so that (x, y) is its centre.
		g.drawImage( image, x - radius, y - radius, Graphics.LEFT | Graphics.TOP );
	}
}
