/*
 * Draws an image at a position and swaps in an optional pressed image while the pressed flag is
 * set. originX and originY keep the placement made by the constructor or the align methods.
 * setPosition moves the sprite without changing that origin, so callers can move it back. contains
 * hit-tests a point against the current box. If the image fails to load, width and height stay 0
 * and draw draws nothing.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite {
    private int x, y, originX, originY, width, height;
    private Image image = null;
    private Image pressedImage = null;
    private boolean pressed = false;
    
    
    public Sprite( int x, int y, String imageName) {
        this.x = originX = x;
        this.y = originY = y;
        image = loadImage( imageName );
        if (image != null) {
            this.width = image.getWidth();
            this.height = image.getHeight();
        }
        pressed = false;
        pressedImage = null;
    }
    
    
    public Sprite(int x, int y, String imageName, String imagePressedName) {
        this(x, y, imageName);
        pressedImage = loadImage(imagePressedName);
    }


    public final int getY() {
        return y;
    }
    
    public final int getHeight() {
        return height;
    }


	public final void setPosition( int x, int y ) {
        this.x = x;
        this.y = y;
    }


    public final int getOriginX() {
        return originX;
    }


    public final int getOriginY() {
        return originY;
    }

    
    public final void alignRight( int width ) {
    	// Example: width 240 and a 60-wide image give x = 180. The origin moves too, so the
    	// aligned spot becomes the new home position.
    	x = width - this.width;
    	originX = x;
    }
    

    public final void alignCenter( int width ) {
    	// Example: (240 - 60) / 2 = 90. The origin is updated as well.
    	x = (width - this.width) / 2;
    	originX = x;
    }
    
    
    public final void draw(Graphics g){
        // When pressed but no pressed image loaded, the normal image is drawn instead.
        if(pressed){
            if (pressedImage != null) {
                g.drawImage(pressedImage, x, y, Graphics.LEFT | Graphics.TOP);
                return;
            }
        }
        if (image != null)
        	g.drawImage(image, x, y, Graphics.LEFT | Graphics.TOP);
    }
    
    
    public final void setPressed(boolean value){
        pressed = value;
    }
    
    
    public final boolean isPressed() {
        return pressed;
    }
    
    
    public final boolean contains(int ptX, int ptY) {
        // Both edges are inclusive. Example: x = 10 and width 20 accept ptX from 10 through 30.
        return (ptX >= x && ptX <= x + width &&
                ptY >= y && ptY <= y + height);
    }
    
    
    private static Image loadImage(String imageName) {
        Image img = null;
        try {
            // On an IOException the name is printed and null is returned, so callers must handle a
            // missing image.
            img = Image.createImage(imageName);
        } catch (IOException e) {
        	System.out.println("img:" + imageName);
            e.printStackTrace();
        }
        return img;
    }
}
