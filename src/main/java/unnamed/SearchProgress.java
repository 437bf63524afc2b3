/*
 * Progress screen for one search. The constructor shows a gauge and starts a SearchThread with the
 * given option flags and terms, sharing one results table that RecipeSearch.search fills in place.
 * When the worker finishes while this screen is current, it opens a ChapterList itself. Back
 * cancels and returns to previous, dropping the results.
 */
package unnamed;

import com.melvoNex.CocktailBook.Main;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;

public final class SearchProgress
    extends Form
        implements CommandListener, CocktailData {

    private Command backCommand = new Command("Back", Command.EXIT, 1);
    private Command stopCommand = new Command("Stop", Command.SCREEN, 2);

    private Main              app;
    private Displayable previous;
    private Hashtable results;
    private SearchThread thread;

    public SearchProgress(
      Main app, Displayable previous, boolean[] selectedFlags, Vector selectedValues) {

        super("Search Progress");
        this.app = app;
        this.previous = previous;

        addCommand(backCommand);
        addCommand(stopCommand);
        setCommandListener(this);

        // The gauge starts with maximum recipes.length. search resets it to length-1 and value 0
        // when it begins.
        Gauge gauge = new Gauge("Searching...", false, recipes.length, 0);
        append(gauge);

		    results = new Hashtable();

		    thread = new SearchThread(this, gauge, results, app, previous, selectedFlags, selectedValues);
		    thread.start();
    }

    public final void commandAction(Command cmd, Displayable dbl) {

        if (cmd == backCommand) {
            RecipeSearch.cancel();
            app.display.setCurrent(previous);
        }

        else if (cmd == stopCommand) {
            // Stop shows what has been found so far; the worker still finishes its current recipe,
            // and shows its own list only while this screen is still current.
            RecipeSearch.cancel();
            app.display.setCurrent(new ChapterList(app, previous, results));
        }
    }

}
