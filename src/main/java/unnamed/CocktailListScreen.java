/*
 * Lists cocktail names for the user to pick, either the recipes filed under one chapter key of a
 * search result or the saved favourites. Each row shows the name from column 0 of
 * CocktailData.recipes, looked up by an Integer recipe index held in a Vector. Select opens
 * RecipeDetail for the highlighted row's text, and Back returns to the screen passed in as prev.
 */
package unnamed;

import com.melvoNex.CocktailBook.Main;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public final class CocktailListScreen extends List implements CommandListener {
    private Command backCommand = new Command("Back", Command.EXIT, 1);
    private Command selectCommand = new Command("Select", Command.SCREEN, 2);
    private Main midlet;
    /**
     * Screen shown again by Back; both constructors set it.
     */
    public Displayable previous;

    public CocktailListScreen(Main m, Displayable prev, Hashtable selected, String chapter) {
        super("Select Cocktail", List.IMPLICIT);
        midlet = m;
        previous = prev;

        // selected maps a chapter key to a Vector of Integer indices into CocktailData.recipes;
        // rows keep that Vector's order.
        Vector recipeNums = (Vector)selected.get(chapter);

        Image recipeImage = null;
        try {
            // If the icon fails to load, the rows are text-only rather than the screen failing.
            recipeImage = Image.createImage("/icons/cocktail.png");

        } catch (IOException e) {
            recipeImage = null;
        }

        for (int i=0; i < recipeNums.size(); i++) {
            int num = ((Integer)recipeNums.elementAt(i)).intValue();
            this.append(CocktailData.recipes[num][0], recipeImage);
        }

        System.gc();

        this.addCommand(backCommand);
        this.addCommand(selectCommand);
        this.setCommandListener(this);
    }

  public CocktailListScreen(Main m, Displayable prev, Vector favourites) {
        super("Favourites", List.IMPLICIT);
        midlet = m;
        previous = prev;
        Image recipeImage = null;
        if ( favourites.size() > 0 ){
          try {
              recipeImage = Image.createImage("/icons/cocktail.png");
          } catch (IOException e) {
              recipeImage = null;
          }
          // Names are copied into an array first so they can be sorted alphabetically before being
          // appended, unlike in the chapter constructor.
          String[] fullList = new String[favourites.size()];
          for (int i = 0; i < favourites.size(); i++) {
              int num = ((Integer)favourites.elementAt(i)).intValue();
              fullList[i] = CocktailData.recipes[num][0];
          }
          ChapterList.sortStrings(fullList);
          for (int j=0; j<fullList.length; j++){
              this.append(fullList[j], recipeImage);
          }
          // Select is added only when there is a real cocktail row, so the placeholder row below
          // offers only Back.
          this.addCommand(selectCommand);
        }else{
            Image bullet = null;
            try {
                bullet = Image.createImage("/icons/error.png");
            } catch (IOException e) {
                bullet = null;
            }
            this.append("No cocktails found.", bullet);
        }
        System.gc();
        this.addCommand(backCommand);
        this.setCommandListener(this);
    }
    
    /**
     * Handle user action per the command they selected.
     */
    public final void commandAction(Command c, Displayable d) {
        if (c == selectCommand) {
            int selNum = this.getSelectedIndex();
            // RecipeDetail receives the row text, a recipe name, not the recipe index.
            midlet.display.setCurrent(new RecipeDetail(midlet, this, this.getString(selNum)));
            return;
        }
        
        if (c == backCommand) {
            midlet.display.setCurrent(previous);
        }
    }
}
