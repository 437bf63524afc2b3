/*
 * Shows one recipe from the recipes table: name in the title, ingredients parsed from column 1,
 * instructions from column 2. The recipe is found either by exact name or by index.
 * showIngredients looks up the favourite record to choose between Add Fav and Del Fav and to mark
 * the title with " *". Random swaps in another recipe in place. Add Fav and Del Fav change
 * FavouriteStore and then rebuild this screen, or the Favourites list it came from.
 */
package unnamed;

import com.melvoNex.CocktailBook.Main;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;

public final class RecipeDetail
    extends Form
         implements CommandListener, CocktailData {

    private Command backCommand = new Command("Back", Command.BACK, 1);
    private Command randomCommand = new Command("Random", Command.SCREEN, 2);
    private Command addFavCommand = new Command("Add Fav", Command.SCREEN, 2);
    private Command delFavCommand = new Command("Del Fav", Command.SCREEN, 2);
    private Command exitCommand = new Command("Exit", Command.EXIT, 3);
    private Main             app;
    private Displayable previous;
    /**
     * index is the row in recipes. favIndex is the record id from FavouriteStore.findRecordId, and
     * -1 when the recipe is not a favourite.
     */
    private int index = 0;
    private int favIndex = 0;

    public RecipeDetail(Main app, Displayable previous, String rName) {
        super("\"" + rName + "\"");
        this.app      = app;
        this.previous = previous;

        String[] recipe = null;

        // The lookup is exact and case-sensitive, and the first matching name wins.
        for (int i = 0; i < recipes.length; i++) {
            if (recipes[i][0].equals(rName)) {
                index = i;
                recipe = recipes[i];
                break;
            }
        }

        // With no match, index stays 0 and showIngredients, which adds every command and the
        // listener, is not called.
        if (recipe == null) {
            append("Error! No such recipe!");
        } else {
            showIngredients(recipe);
        }

    }

    /**
     * Only this constructor adds Random. rIndex must lie within recipes. deleteAll clears items
     * but not commands, so Random survives each redraw.
     */
    public RecipeDetail(Main app, Displayable previous, int rIndex) {
        super("\"" + recipes[rIndex][0] + "\"");
        this.app      = app;
        this.previous = previous;

        index = rIndex;
        String[] recipe = recipes[rIndex];

        addCommand(randomCommand);
        showIngredients(recipe);
    }

    private void showIngredients(String[] recipe) {

        // Removing before adding keeps exactly one of the two favourite commands on repeated
        // calls, as removing an absent command and re-adding a present one both do nothing.
        favIndex = FavouriteStore.findRecordId(index);
        if (favIndex != -1) {
            setTitle(getTitle() + " *");
            removeCommand(addFavCommand);
            addCommand(delFavCommand);
        } else {
            removeCommand(delFavCommand);
            addCommand(addFavCommand);
        }

        addCommand(backCommand);
        addCommand(exitCommand);
        setCommandListener(this);

        Image drinkImage = null;
        Image mixImage = null;
        try
        {
            drinkImage = Image.createImage("/images/drink.png");
            mixImage = Image.createImage("/images/mix.png");
        } catch (IOException e) {
            drinkImage = null;
            mixImage = null;
        }

        append(new ImageItem("", drinkImage, ImageItem.LAYOUT_LEFT | ImageItem.LAYOUT_VCENTER, ""));
        append(new ImageItem("Ingredients", null, ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_VCENTER | ImageItem.LAYOUT_NEWLINE_AFTER, ""));
        String text = recipe[1]; // the ingredient list
        // entries are separated by '@', amount and name by '|'
        int ind = 0, last_ind = 0;
        String ing, separator = "@";
        do
        {
          // Example: "2 cl|Vodka@4 cl|Orange juice" finds "@" at 10, shows "2 cl Vodka", and sets
          // last_ind to 11. The next search returns -1, so the rest, "4 cl Orange juice", is shown
          // and the loop ends. An "@" at position 0 counts as none found.
          ind = text.indexOf(separator, last_ind);

          if (ind > 0) {
             ing = text.substring(last_ind, ind);
             last_ind=ind+1;
          } else {
             ing = text.substring(last_ind);
          }

          if (ing==null) break;

          int pipe = ing.indexOf('|');
          // An entry with no "|" stops parsing, so it and any later entries are not shown.
          if (pipe == -1) break;

          String amount = ing.substring(0, pipe);
          String name = ing.substring(pipe+1);
          append(new ImageItem(amount + " " + name, null, ImageItem.LAYOUT_LEFT | ImageItem.LAYOUT_VCENTER | ImageItem.LAYOUT_NEWLINE_AFTER, ""));
        }
        while (ind > 0);

        append(new ImageItem("",mixImage, ImageItem.LAYOUT_LEFT | ImageItem.LAYOUT_VCENTER,""));
        append(new ImageItem("Mixing instructions", null, ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_VCENTER | ImageItem.LAYOUT_NEWLINE_AFTER, ""));
        // The instructions go in as a plain string item after the mixing header.
        append(recipe[2]);
    }

    public final void commandAction(Command cmd, Displayable dbl) {

        if (cmd == backCommand) {
            app.display.setCurrent(previous);
        } else if (cmd == exitCommand) {
            try {
                app.destroyApp(false);
                app.notifyDestroyed();
            } catch (Exception ex) {
                return;
            }
        }

        else if (cmd == randomCommand) {
          // The title is reset before showIngredients runs, so it gets a fresh " *" suffix if the
          // new recipe is a favourite.
          index = RecipeSearch.randomIndex();
          String[] recipe = recipes[index];
          deleteAll();
          setTitle("\"" + recipe[0] + "\"");
          showIngredients(recipe);
        }

        else if (cmd == addFavCommand) {
          // The favourite is stored by recipe index. The screen is rebuilt through the name
          // constructor, which does not add Random.
          FavouriteStore.addId(index);
          app.display.setCurrent(new RecipeDetail(app, previous, recipes[index][0]));
        }

        else if (cmd == delFavCommand) {
          // Removal uses the record id, not the recipe index. When previous is titled
          // "Favourites", it must be a CocktailListScreen; the list is rebuilt from loadIds() so
          // the removed recipe disappears.
          FavouriteStore.removeId(favIndex);
          if (previous.getTitle().compareTo("Favourites")==0) {
            app.display.setCurrent(new CocktailListScreen(app, ((CocktailListScreen)previous).previous, FavouriteStore.loadIds()));
          } else {
            app.display.setCurrent(new RecipeDetail(app, previous, recipes[index][0]));
          }
        }
    }
}
