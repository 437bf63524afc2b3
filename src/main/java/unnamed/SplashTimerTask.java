package unnamed;

import java.util.TimerTask;

/**
 * Timer task that ends the splash screen when its delay runs out.
 */
public final class SplashTimerTask extends TimerTask {
    private SplashCanvas mother;

    SplashTimerTask(SplashCanvas mom) {
        mother = mom;
    }
    
    public final void run() {
        mother.finish();
    }
}
