/*
 * Timer task that ends the splash screen by calling its finish method on the timer thread.
 */
package unnamed;

import java.util.TimerTask;

public final class SplashTimerTask extends TimerTask {
    private SplashCanvas splash;

    SplashTimerTask(SplashCanvas splash) {
        this.splash = splash;
    }
    
    public final void run() {
        splash.finish();
    }
}
