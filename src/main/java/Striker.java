import javax.microedition.lcdui.Image;

public final class Striker
{
	float x, y;
	float velX, velY;
	int radius;
	
	Image image;
	Image shadow;
	private long lastHitTime = 0;

	
	public Striker( int radius, Image image, Image shadow )
	{
		this.x = (HockeyCanvas.screenWidth / 2);
		this.y = (HockeyCanvas.screenHeight / 2);
		this.radius = radius;

		this.image = image;
		this.shadow = shadow;
	}
	
	
	/**
	 * Returns false when the circles don't overlap; otherwise changes velocity and pushes the
	 * striker clear of the puck.
	 */
	public final synchronized boolean bounceOff( Puck puck, boolean second )
	{
		float puckDist = (float)
			Math.sqrt( (x - puck.x)*(x - puck.x) +
					   (y - puck.y)*(y - puck.y) );
		
		if ( puckDist > radius + puck.radius )
			return false;

		long timeNow = System.currentTimeMillis();
		
		// Vibrates only when more than 50 ms passed since the last hit, so lasting contact doesn't
		// buzz every frame.
		if ( timeNow - lastHitTime > 50 )
			AirHockeyMIDlet.midlet.vibrate( 10 );
		
		int dtHit = (int) (timeNow - puck.prevTime);
		lastHitTime = timeNow;

		if ( puckDist == 0 )
			puckDist = (float)0.1;

		// Cosine of the angle between the line of centres and the x axis, from 0 to 1.
		float c2d = Math.abs(puck.x - x) / puckDist;

		float vT = (float) Math.sqrt( velX * velX + velY * velY );
		vT = 1.2F * vT;
		float vXf = c2d * vT;
		// Math.abs keeps rounding from giving a negative root argument and NaN.
		float vYf = (float) Math.sqrt( Math.abs( vT * vT - vXf * vXf ) );

		if ( x - puck.x < 0 )
			vXf = - vXf;
		if ( y - puck.y < 0 )
			vYf = - vYf;
		
		velX += vXf;
		velY += vYf;

		// A puck that moved within the last 90 ms counts as a strong hit and adds its own motion.
		if ( dtHit < 90 && second && puck.reactive )
		{ // strong impact with mallet
			int vPuckX = puck.x - puck.prevX;
			int vPuckY = puck.y - puck.prevY;

			if ( (vPuckX > 0 && velX < 0) || (vPuckX < 0 && velX > 0) )
				velX = - velX;

			if ( (vPuckY > 0 && velY < 0) || (vPuckY < 0 && velY > 0) )
				velY = - velY;

			velX += 1.2F * (puck.x - puck.prevX);
			velY += 1.2F * (puck.y - puck.prevY);
		}
		else if ( !puck.reactive )
		{ // impact from a mallet not bound to the lower half
			int vPuckX = puck.x - puck.prevX;
			int vPuckY = puck.y - puck.prevY;

			if ( (vPuckX > 0 && velX < 0) || (vPuckX < 0 && velX > 0) )
				velX = - velX;

			if ( (vPuckY > 0 && velY < 0) || (vPuckY < 0 && velY > 0) )
				velY = - velY;

			velX += (puck.x - puck.prevX) * HockeyCanvas.speedFactor * 1.2F;
			velY += (puck.y - puck.prevY) * HockeyCanvas.speedFactor * 1.2F;

			HockeyCanvas.collisionCooldown++;
		}
		
		// Caps the larger component at 40 and scales the other to keep direction: velX 80, velY 20
		// becomes 40 and 10.
		if ( velX > 40 || velX < -40 )
		{
			if ( velX > 0 )
			{
				velY = 40*velY/velX;
				velX = 40;
			}
			else if ( velX < 0 )
			{
				velY = -40*velY/velX;
				velX = -40;
			}
		}
		if ( velY > 40 || velY < -40 )
		{
			if ( velY > 0 )
			{
				velX = 40*velX/velY;
				velY = 40;
			}
			else
			{
				velX = -40*velX/velY;
				velY = -40;
			}
		}
		
		// Places the centres 1.1 radius plus puck radius apart, 64.5 with radii 25 and 37, so the
		// next frame starts without overlap.
		if ( x - puck.x < 0 )
			x = puck.x - (1.1F*radius+puck.radius)*c2d;
		else
			x = puck.x + (1.1F*radius+puck.radius)*c2d;

		if ( y - puck.y < 0 )
			y = puck.y - (float) Math.sqrt( Math.abs( (1.1F*radius+puck.radius)*(1.1F*radius+puck.radius) - (puck.x-x)*(puck.x-x) ) );
		else
			y = puck.y + (float) Math.sqrt( Math.abs( (1.1F*radius+puck.radius)*(1.1F*radius+puck.radius) - (puck.x-x)*(puck.x-x) ) );

		puckDist = (float)
			Math.sqrt( (x - puck.x)*(x - puck.x) +
					   (y - puck.y)*(y - puck.y) );

		return true;
	}
	
}
