/*
 * Progress screen for building the complexity index. The constructor shows a gauge sized to the
 * recipe count and starts an IndexThread. That thread runs RecipeSearch.buildIndex and, if this
 * screen is still current, replaces it with a ComplexityList. Back cancels and returns to
 * previous; Stop cancels and shows a ComplexityList right away.
 */
package unnamed;

import com.melvoNex.CocktailBook.Main;

import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;

public final class IndexProgress
    extends Form
        implements CommandListener, CocktailData {

    private Command backCommand = new Command("Back", Command.EXIT, 1);
    private Command stopCommand = new Command("Stop", Command.SCREEN, 2);

    private Main              app;
    private Displayable previous;
    private Hashtable results;
    private IndexThread thread;

    public IndexProgress(Main app, Displayable previous) {

        super("Search Progress");
        this.app = app;
        this.previous = previous;

        addCommand(backCommand);
        addCommand(stopCommand);
        setCommandListener(this);

        Gauge gauge = new Gauge("Searching...", false, recipes.length, 0);
        append(gauge);

		    // The worker gets this same Hashtable and fills it in place, so Stop shows whatever
		    // entries were added up to that moment.
		    results = new Hashtable();

		    thread = new IndexThread(this, gauge, results, app, previous);
		    thread.start();
    }

    public final void commandAction(Command cmd, Displayable dbl) {

        if (cmd == backCommand) {
            RecipeSearch.cancel();
            app.display.setCurrent(previous);
        }

        else if (cmd == stopCommand) {
            RecipeSearch.cancel();
            app.display.setCurrent(new ComplexityList(app, previous, results));
        }
    }

}
