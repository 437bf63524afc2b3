/*
 * Ingredient picker. Four multiple-choice groups are built from rows 0 to 3 of the ingredients
 * table, and each group uses one icon for all its entries. Search gathers every checked label from
 * all groups, upper-cased, into a Vector. It then opens SearchProgress with flags {false, true,
 * false}, so RecipeSearch.search matches only against each recipe's upper-cased ingredient text.
 * Back restores previous.
 */
package unnamed;

import com.melvoNex.CocktailBook.Main;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

public final class IngredientForm
    extends Form
        implements CommandListener, CocktailData {

    private Command backCommand = new Command("Back", Command.EXIT, 1);
    private Command searchCommand = new Command("Search", Command.SCREEN, 2);

    private Main      app;
    private Displayable previous;
    private ChoiceGroup alcoholGroup;
    private ChoiceGroup softDrinksGroup;
    private ChoiceGroup fruitGroup;
    private ChoiceGroup otherGroup;

    public IngredientForm(Main app, Displayable previous) {
        super("Select Ingredient(s)");
        this.app      = app;
        this.previous = previous;

        Image imageBottle, imageCan, imageFruit, imageOther;
        // The four loads share one try block, so if any load fails, all four icons become null,
        // including those that had already loaded.
        try {
          imageBottle = Image.createImage("/icons/bottle.png");
          imageCan = Image.createImage("/icons/can.png");
          imageFruit = Image.createImage("/icons/fruit.png");
          imageOther = Image.createImage("/icons/nut.png");
        }
	    catch (IOException e) {
	        imageBottle = null;
	        imageCan = null;
	        imageFruit = null;
	        imageOther = null;
	    }

        // ALCOHOL
        Image[] images1 = new Image[this.ingredients[0].length];
        // ChoiceGroup needs an image array as long as its string array. Each slot points at the
        // group's single icon, which is null when loading failed.
        for (int i=0; i<this.ingredients[0].length; i++) {
            images1[i] = imageBottle;
        }

        // The ingredients table must have at least four rows of non-null labels, or this
        // construction fails.
        alcoholGroup = new ChoiceGroup("Alcohol:", ChoiceGroup.MULTIPLE, this.ingredients[0], images1);
        append(alcoholGroup);

        //SOFT DRINKS
        Image[] images2 = new Image[this.ingredients[1].length];
        for (int i=0; i<this.ingredients[1].length; i++) {
            images2[i] = imageCan;
        }

        softDrinksGroup = new ChoiceGroup("Soft Drinks:", ChoiceGroup.MULTIPLE, this.ingredients[1], images2);
        append(softDrinksGroup);

        // FRUITS
        Image[] images3 = new Image[this.ingredients[2].length];
        for (int i=0; i<this.ingredients[2].length; i++) {
            images3[i] = imageFruit;
        }

        fruitGroup = new ChoiceGroup("Fruits or Flavour:", ChoiceGroup.MULTIPLE, this.ingredients[2], images3);
        append(fruitGroup);

        // OTHER
        Image[] images4 = new Image[this.ingredients[3].length];
        for (int i=0; i<this.ingredients[3].length; i++) {
            images4[i] = imageOther;
        }

        otherGroup = new ChoiceGroup("Other:", ChoiceGroup.MULTIPLE, this.ingredients[3], images4);
        append(otherGroup);

        addCommand(backCommand);
        addCommand(searchCommand);
        setCommandListener(this);
    }

    public final void commandAction(Command cmd, Displayable dbl) {

			if (cmd == searchCommand) {

        //look at the alcohol:
        Vector ingredients = new Vector();
        // getSelectedFlags needs an array at least as long as the group, hence sizing by
        // alcoholGroup.size().
        boolean[] alcohol = new boolean[alcoholGroup.size()];
        alcoholGroup.getSelectedFlags(alcohol);

        for (int i=0; i < alcohol.length; i++) {
            if (alcohol[i] == true) {
                // search compares terms with indexOf against upper-cased recipe text, so the
                // labels are upper-cased to make matching case-blind. Matching is by substring, so
                // "LIME" also hits an entry such as "Lime juice".
                ingredients.addElement(alcoholGroup.getString(i).toUpperCase());
            }
        }

        alcohol = null;
        System.gc();

        //look at the soft drinks:
        boolean[] softDrinks = new boolean[softDrinksGroup.size()];
        softDrinksGroup.getSelectedFlags(softDrinks);

        for (int i=0; i < softDrinks.length; i++) {
            if (softDrinks[i] == true) {
                ingredients.addElement(softDrinksGroup.getString(i).toUpperCase());
            }
        }

        softDrinks = null;
        System.gc();

        //look at the fruits:
        boolean[] fruits = new boolean[fruitGroup.size()];
        fruitGroup.getSelectedFlags(fruits);

        for (int i=0; i < fruits.length; i++) {
            if (fruits[i] == true) {
                ingredients.addElement(fruitGroup.getString(i).toUpperCase());
            }
        }

        fruits = null;
        System.gc();

       //look at the others:
        boolean[] others = new boolean[otherGroup.size()];
        otherGroup.getSelectedFlags(others);

        for (int i=0; i < others.length; i++) {
            if (others[i] == true) {
                ingredients.addElement(otherGroup.getString(i).toUpperCase());
            }
        }

        others = null;
        System.gc();

        // This form is passed as previous, so Back on the progress screen returns here. With
        // nothing checked, the Vector is empty and search's term loop never runs, so every recipe
        // matches.
        app.display.setCurrent(new SearchProgress(app, this, new boolean[]{false, true, false}, ingredients));

        } else if (cmd == backCommand) {
            app.display.setCurrent(previous);
        }
    }

}
