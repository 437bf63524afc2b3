package unnamed;

import com.melvoNex.CocktailBook.Main;

import java.util.Hashtable;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Gauge;

/**
 * Builds the complexity index off the UI thread and then shows the result list, unless the user
 * has left the progress screen.
 */
public final class IndexThread
    extends Thread {

    private Gauge gauge;
    private Hashtable results;
    private Main app;
    private Displayable previous;
    private IndexProgress progress;

    public IndexThread(IndexProgress indexProgress, Gauge gauge, Hashtable results,
                          Main app, Displayable previous) {

        this.gauge     = gauge;
        this.results   = results;
        this.app       = app;
        this.previous  = previous;
        this.progress  = indexProgress;
    }

    public final void run() {

      // Waits for the progress screen to show, as the list set before it would be covered by it.
      while (!progress.isShown()) Thread.yield();

      // Holding the monitor makes the notify valid; it wakes anyone waiting on this thread.
      synchronized (this) {
        results = RecipeSearch.buildIndex(gauge, results);
  			if (app.display.getCurrent() == progress) app.display.setCurrent(new ComplexityList(app, previous, results));
  			this.notify();
	    }

    }

}
