/*
 * Builds one media Player per row of a name/path table, choosing the content type from the path's
 * last three characters. play and realizeAndPlay find players by name and restart them from time
 * zero, and realizeAndPlay stops every player first. Muting blocks later play calls only. If
 * creating any player throws, the whole array is dropped and every method does nothing.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class SoundPlayer
{
	private Player[] players;
	private String[] names;
	private boolean muted = false;
	
	
	public SoundPlayer( String[][] sounds )
	{
		players = new Player[ sounds.length ];
		names = new String[ sounds.length ];
		
		for ( int i = 0; i < sounds.length; i++ )
		{
			InputStream is = getClass().getResourceAsStream( sounds[i][1] );
			names[i] = sounds[i][0];
			// Example: "/sounds/goal.mp3" gives "mp3". Any extension other than wav or mp3 leaves
			// that player null, and play skips it.
			String ext = sounds[i][1].substring( sounds[i][1].length() - 3, sounds[i][1].length() );

			try
			{
				if ( ext.equals("wav") || ext.equals("WAV") )
					players[i] = Manager.createPlayer( is, "audio/X-wav" );

				else if ( ext.equals("mp3") || ext.equals("MP3") )
					players[i] = Manager.createPlayer( is, "audio/mpeg" );

			} 
			catch( Exception e ) {
				// With players null, play, realizeAndPlay and stopAll all return at once.
				players = null;
				e.printStackTrace();
				System.out.println("name=" + sounds[i][1] + "  ext=" + ext );
				return;
			}
		}
	}

	
	public final void play( String name )
	{
		if ( muted || players == null )
			return;
		
		for( int i=0; i < names.length; i++ )
		{
			// Every entry with a matching name is played, so a repeated name starts several
			// players.
			if ( name.equals( names[i] ) && players[i] != null )
			{
				
				try
				{
					players[i].prefetch();
					// Rewinding lets a sound that already played start again from the beginning.
					players[i].setMediaTime(0);
					players[i].start();
				} 
				
				catch (MediaException e) {
					e.printStackTrace();
				}
			}
		}
	}

	
	public final void realizeAndPlay( String name )
	{
		if ( muted || players == null )
			return;
		
		// Stopping all players first means only the requested sound is heard.
		stopAll();
		
		for( int i=0; i < names.length; i++ )
		{
			if ( name.equals( names[i] ) && players[i] != null )
			{
				
				try
				{
					players[i].realize();
					players[i].prefetch();
					players[i].setMediaTime(0);
					players[i].start();
				} 
				
				catch (MediaException e) {
					e.printStackTrace();
				}
			}
		}
	}

	
	public final void stopAll()
	{
		if ( players == null )
			return;
		
		for ( int i = 0; i < players.length; i++ )
		{
			if ( players[i] != null )
			try {
				players[i].stop();
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}
	}

	
	public final void setMuted( boolean flag )
	{
		// A sound that is already playing keeps playing; stopAll is needed to silence it.
		muted = flag;
	}
}
