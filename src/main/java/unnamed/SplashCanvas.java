/*
 * Splash screen that makes itself current when built and moves to the next screen after five
 * seconds or on any key or pointer press. Each of these paths calls finish, which cancels the
 * shared Timer and shows next. The image loads on first paint and is drawn centred.
 */
package unnamed;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas {
    private Display display;
    private Displayable next;
    private Timer timer = new Timer();
    private Image splashImage;
    private int imageHeight = 0;
    private int imageWidth = 0;
    
    public SplashCanvas(Display disp, Displayable nextScrn) {
        display = disp;
        next = nextScrn;
        disp.setCurrent(this);
    }
    
    public final void keyPressed(int keyCode) {
        finish();
    }
    
    public final void paint(Graphics g) {
        int w = this.getWidth();
        int h = this.getHeight();
        
        // Loaded only once; later paints reuse the image and its cached size.
        if (splashImage == null) {
            try {
                splashImage = Image.createImage("/images/splash.png");
                imageHeight = splashImage.getHeight();
                imageWidth = splashImage.getWidth();
            } catch (IOException e) {
                // On failure the error text is drawn and the method returns, leaving splashImage
                // null so the next paint tries again.
                g.setColor(0x000fffff);
                g.drawString("Failed to load the image!\n" + e.getMessage(), 0, 0, Graphics.TOP | Graphics.LEFT);
                return;
            }
        }
        
        if (splashImage != null) {
            // For centring, a 120-pixel-wide image on a 176-pixel screen gives x = 28.
            int x = (w - imageWidth) / 2;
            int y = (h - imageHeight) / 2;
            
            // The frame lines sit two pixels out from the image, leaving a one-pixel gap on every
            // side.
            g.drawRect(x - 2, y - 2, imageWidth + 3, imageHeight + 3);
            g.drawImage(splashImage, x, y, Graphics.TOP | Graphics.LEFT);
        } else {
            g.setColor(0x00ff0000);
            g.drawString("Cocktail Book", 5, 10, Graphics.TOP | Graphics.LEFT);
        }
    }
    
    public final void pointerPressed(int x, int y) {
        finish();
    }
    
    /**
     * Leaves the splash screen automatically after five seconds.
     */
    public final void showNotify() {
        timer.schedule(new SplashTimerTask(this), 5000);
    }
    
    /**
     * Stops the timer and shows the next screen.
     */
    void finish() {
        timer.cancel();
        display.setCurrent(next);
    }
}
