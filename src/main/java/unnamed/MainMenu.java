/*
 * Top-level menu whose seven rows each open a different screen, passing the menu itself as the
 * screen to return to. commandAction picks the target only by the selected row's position, so the
 * case numbers must match the append order in the constructor. Exit lets the midlet clean up and
 * then tells the platform it has finished.
 */
package unnamed;

import com.melvoNex.CocktailBook.Main;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public final class MainMenu extends List implements CommandListener {
    private Command exitCommand = new Command("Exit", Command.EXIT, 1);
    private Command selectCommand = new Command("Select", Command.SCREEN, 2);
    private Main midlet;

    public MainMenu(Main m) {
        super("Main Menu", Choice.IMPLICIT);
        midlet = m;

        // All icons load in one try block, so a failed load skips those after it; the two Browse
        // rows share one icon, as do the two Search rows.
        Image chImage = null, siImage = null, ciImage = null, aiImage = null, fiImage = null;
        try {
            chImage = Image.createImage("/icons/browse.png");
            siImage = Image.createImage("/icons/search.png");
            ciImage = Image.createImage("/icons/cocktail.png");
            aiImage = Image.createImage("/icons/info.png");
            fiImage = Image.createImage("/icons/fav.png");

        } catch (IOException e) {
            chImage = null;
            siImage = null;
            ciImage = null;
            fiImage = null;
        }

        this.append("Browse by Name", chImage);
        this.append("Browse by Complexity", chImage);
        this.append("Search by Ingredients", siImage);
        this.append("Search by Keywords", siImage);
        this.append("Get Random Cocktail", ciImage);
        this.append("Favourites",fiImage);
        this.append("About...", aiImage);
        this.addCommand(exitCommand);
        this.addCommand(selectCommand);
        this.setCommandListener(this);
    }
    
    /**
     * Handle user action per the command they selected.
     */
    public final void commandAction(Command c, Displayable d) {
        if (c == selectCommand) {
            int selNum = this.getSelectedIndex();

            switch (selNum) {
            case 0:     // Browse by Name
                Vector all = new Vector();
                // Browse by Name reuses the search screen with the keyword "*" and only the first
                // field flag set, which is the title field in SearchForm's field order.
                all.addElement("*");

                midlet.display.setCurrent(
                    new SearchProgress(midlet, this, new boolean[]{true, false, false}, all));
                break;

            case 1:     // Browse by Complexity
                // Complexity browsing goes through IndexProgress rather than straight to
                // ComplexityList.
                midlet.display.setCurrent(new IndexProgress(midlet, this));
                break;

            case 2:     // Search by Ingredients
                midlet.display.setCurrent(new IngredientForm(midlet, this));
                break;

            case 3:     // Search by Keywords
                midlet.display.setCurrent(new SearchForm(midlet, this));
                break;

            case 4:     // Get Random Cocktail
                midlet.display.setCurrent(
              new RecipeDetail(midlet, this, RecipeSearch.randomIndex()) );
                break;

            case 5:    //  get favourites
              // Favourites are reread from the record store each time, so the list shows the
              // latest saved indices.
              midlet.display.setCurrent(new CocktailListScreen(midlet, this, FavouriteStore.loadIds()));
              break;

            // Any other index, in practice the last row, opens the About screen.
            default:    // About (Help)
                midlet.display.setCurrent(new AboutForm(midlet, this));
                break;
            }

            return;
        }

        if (c == exitCommand) {
            try {
                    // destroyApp(false) runs before notifyDestroyed; if either throws, the
                    // exception is swallowed.
                    midlet.destroyApp(false);
                    midlet.notifyDestroyed();
            } catch (Exception ex) {
            }
            return;
        }
    }
}
