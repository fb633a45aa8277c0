import javax.microedition.lcdui.Image;

public final class Puck
{
	float x, y;
	float velX, velY;
	int radius;
	
	Image image;
	Image blurImage;
	private long lastHitTime = 0;

	
	public Puck( int radius, Image image, Image blurImage )
	{
		this.x = (HockeyCanvas.screenWidth / 2);
		this.y = (HockeyCanvas.screenHeight / 2);
		this.radius = radius;

		this.image = image;
		this.blurImage = blurImage;
	}
	
	
	/**
	 * Returns false when the circles don't overlap; otherwise changes velocity and pushes the
	 * puck clear of the mallet.
	 */
	public final synchronized boolean bounceOff( Mallet mallet, boolean dragged )
	{
		float malletDist = (float)
			Math.sqrt( (x - mallet.x)*(x - mallet.x) +
					   (y - mallet.y)*(y - mallet.y) );
		
		if ( malletDist > radius + mallet.radius )
			return false;

		long timeNow = System.currentTimeMillis();
		
		// Vibrates only when more than 50 ms passed since the last hit, so lasting contact doesn't
		// buzz every frame.
		if ( timeNow - lastHitTime > 50 )
			AirHockeyMIDlet.midlet.vibrate( 10 );
		
		int dtHit = (int) (timeNow - mallet.prevTime);
		lastHitTime = timeNow;

		if ( malletDist == 0 )
			malletDist = 0.1F;

		// Cosine of the angle between the line of centres and the x axis, from 0 to 1.
		float cosine = Math.abs(mallet.x - x) / malletDist;

		float vT = (float) Math.sqrt( velX * velX + velY * velY );
		vT = 1.2F * vT;
		float vXf = cosine * vT;
		// Math.abs keeps rounding from giving a negative root argument and NaN.
		float vYf = (float) Math.sqrt( Math.abs( vT * vT - vXf * vXf ) );

		if ( x - mallet.x < 0 )
			vXf = - vXf;
		if ( y - mallet.y < 0 )
			vYf = - vYf;
		
		velX += vXf;
		velY += vYf;

		// A mallet that moved within the last 90 ms counts as a strong hit and adds its own motion.
		if ( dtHit < 90 && dragged && mallet.reactive )
		{ // strong impact with mallet
			int vMalletX = mallet.x - mallet.prevX;
			int vMalletY = mallet.y - mallet.prevY;

			if ( (vMalletX > 0 && velX < 0) || (vMalletX < 0 && velX > 0) )
				velX = - velX;

			if ( (vMalletY > 0 && velY < 0) || (vMalletY < 0 && velY > 0) )
				velY = - velY;

			velX += 1.2F * (mallet.x - mallet.prevX);
			velY += 1.2F * (mallet.y - mallet.prevY);
		}
		else if ( !mallet.reactive )
		{ // impact from a mallet not bound to the lower half
			int vMalletX = mallet.x - mallet.prevX;
			int vMalletY = mallet.y - mallet.prevY;

			if ( (vMalletX > 0 && velX < 0) || (vMalletX < 0 && velX > 0) )
				velX = - velX;

			if ( (vMalletY > 0 && velY < 0) || (vMalletY < 0 && velY > 0) )
				velY = - velY;

			velX += (mallet.x - mallet.prevX) * HockeyCanvas.speedFactor * 1.2F;
			velY += (mallet.y - mallet.prevY) * HockeyCanvas.speedFactor * 1.2F;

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
		
		// Places the centres 1.1 radius plus mallet radius apart, 64.5 with radii 25 and 37, so the
		// next frame starts without overlap.
		if ( x - mallet.x < 0 )
			x = mallet.x - (1.1F*radius+mallet.radius)*cosine;
		else
			x = mallet.x + (1.1F*radius+mallet.radius)*cosine;

		if ( y - mallet.y < 0 )
			y = mallet.y - (float) Math.sqrt( Math.abs( (1.1F*radius+mallet.radius)*(1.1F*radius+mallet.radius) - (mallet.x-x)*(mallet.x-x) ) );
		else
			y = mallet.y + (float) Math.sqrt( Math.abs( (1.1F*radius+mallet.radius)*(1.1F*radius+mallet.radius) - (mallet.x-x)*(mallet.x-x) ) );

		return true;
	}
	
}
