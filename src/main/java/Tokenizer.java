/**
 * Splits text into tokens separated by spaces, skipping runs of spaces. pos holds the start of the
 * next token, or -1 when none remain. In that case nextToken returns null and hasMoreTokens
 * returns false.
 */
final class Tokenizer
{
	private String text;
	private char separator = ' ';
	private int length;
	private int pos;
	
	
	public Tokenizer( String text )
	{
		this.text = text;
		length = this.text.length();
		
		// Empty or all-space text gives -1, so no tokens are returned.
		pos = firstNonSeparator();
	}
	
	
	private int firstNonSeparator()
	{
		for ( int i = 0; i < length; i++ )
		{
			if ( text.charAt(i) != separator )
				return i;
		}
		return -1;
	}
	
	
	public final String nextToken()
	{
		if ( pos == -1 )
			return null;
		
		String token = String.valueOf( text.charAt(pos) );
		int i = pos + 1;
		
		for ( ; i < length && text.charAt(i) != separator; i++ )
		{
			token += String.valueOf( text.charAt(i) );
		}
		
		if ( i < length )
		{
			// Example: in "a  b", after reading "a" the scan skips both spaces and sets pos to 3.
			for ( ; i < length; i++ ) 
			{
				if ( text.charAt(i) != separator )
				{
					pos = i;
					break;
				}
			}
			// only separators remained
			if ( i == length )
				pos = -1;
		}
		else
			pos = -1;
		
		return token;
	}
	
	
	public final boolean hasMoreTokens()
	{
		if ( pos == -1 )
			return false;
		
		return true;
	}
}
