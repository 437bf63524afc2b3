package unnamed;

import com.melvoNex.CocktailBook.Main;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Gauge;

/**
 * Runs one search off the UI thread and then shows the chapter list, unless the user has left
 * the progress screen.
 */
public final class SearchThread
    extends Thread {

    private Gauge gauge;
    private Hashtable results;
    private Main app;
    private Displayable previous;
    private SearchProgress progress;

    private boolean[] selectedFlags;
    private Vector ingredients;

    public SearchThread(SearchProgress searchProgress, Gauge gauge, Hashtable chapters,
                        Main app, Displayable previous, boolean[] selectedFlags, Vector ingredients) {

        this.gauge     = gauge;
        this.results   = chapters;
        this.app       = app;
        this.previous  = previous;
        this.progress  = searchProgress;

        this.selectedFlags = selectedFlags;
        this.ingredients = ingredients;
    }

    public final void run() {

      // Waits for the progress screen to show, as the list set before it would be covered by it.
      while (!progress.isShown()) Thread.yield();

      // Holding the monitor makes the notify valid; it wakes anyone waiting on this thread.
      synchronized (this) {
        results = RecipeSearch.search(selectedFlags, ingredients, gauge, results);
  			if (app.display.getCurrent() == progress) app.display.setCurrent(new ChapterList(app, previous, results));
  			this.notify();
	    }

    }

}
