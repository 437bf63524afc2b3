/*
 * Shows one row per complexity level of a two-level Hashtable: a level name maps to an inner table
 * whose keys map to Vectors of recipe indices. Each row reads "(N ingrds,M recipes)", where M adds
 * up the Vector sizes under that level. Rows are sorted as strings and get level icons by
 * position. Choosing a row extracts N from its text and opens ChapterList on that level's inner
 * table. A null or empty table yields a single "No cocktails found." row with only Back.
 */
package unnamed;

import com.melvoNex.CocktailBook.Main;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public final class ComplexityList extends List implements CommandListener {
    private Command backCommand = new Command("Back", Command.EXIT, 1);
    private Command selectCommand = new Command("Select", Command.SCREEN, 2);
    private Main midlet;
    private Displayable previous;
    /**
     * Kept for commandAction, which looks up the level again by the name parsed from the chosen
     * row.
     */
    private Hashtable rsorted;

    public ComplexityList(Main m, Displayable prev, Hashtable recipesByComplexity) {
        // The title stays blank unless there is data; the else branch sets it.
        super("", Choice.IMPLICIT);
        midlet = m;
        previous = prev;
        rsorted = recipesByComplexity;

        if ((rsorted == null) || (rsorted.size() < 1)) {
            Image bullet = null;
            try {
                bullet = Image.createImage("/icons/error.png");
            } catch (IOException e) {
                bullet = null;
            }

            this.append("No cocktails found.", bullet);
            this.addCommand(backCommand);
        } else {
            this.setTitle("Select Complexity");

            // Icons are /icons/l0.png to l5.png; if one fails to load, its slot is null and that
            // row has no icon.
            Image[] levelImages = new Image[6];
            for (int i = 0; i < levelImages.length; i++) {
                try {
                    levelImages[i] = Image.createImage("/icons/l" + i + ".png");
                } catch (IOException e) {
                    levelImages[i] = null;
                }
            }

            Enumeration fEnum = rsorted.keys();
            String[] fullList = new String[rsorted.size()];

            int index = 0;
            while (fEnum.hasMoreElements()) {
                String complexityName = (String)fEnum.nextElement();

                if (complexityName != null) {
                    Hashtable cocktailsperComplexity = (Hashtable)rsorted.get(complexityName);
                    if (cocktailsperComplexity != null) {
                        // This is the sum over every inner key; e.g. Vectors of sizes 2 and 3 give
                        // num 5 and the row "(3 ingrds,5 recipes)" for level "3".
                        int num = 0;
                        
                        Enumeration cEnum = cocktailsperComplexity.keys();
                        while ((cEnum != null) && cEnum.hasMoreElements()) {
                            String key = (String)cEnum.nextElement();
                            Vector recipeNums = (Vector)cocktailsperComplexity.get(key);
                            num += recipeNums.size();
                        }

                        // The level name must run from index 1 up to the first space, because
                        // commandAction recovers the key that way.
                        fullList[index] = "(" + complexityName + " ingrds," + num + " recipe" + ((num == 1) ? "" : "s") + ")";

                        index++;
                    }
                }
            }

            System.gc();

            // Sorting uses plain String.compareTo order over the whole row text.
            sort(fullList);

            for (int i=0; i<fullList.length; i++){
                // Rows past the sixth reuse the last icon, l5.png.
                this.append(fullList[i], ((i < levelImages.length) ? levelImages[i] : levelImages[levelImages.length - 1]));
            }
            System.gc();

            this.addCommand(backCommand);
            this.addCommand(selectCommand);
        }

        this.setCommandListener(this);
    }
    
    /**
     * Bubble sort of the list entries in ascending order.
     */
    private static void sort(String[] list) {
        boolean swapMade;
        
        do {
            swapMade = false;
            
            for (int i = 0; i < (list.length - 1); i++ ) {
                if (list[i].compareTo(list[i+1]) > 0) {
                    String temp = list[i + 1];
                    list[i + 1] = list[i];
                    list[i] = temp;

                    swapMade = true;
                }
            }
        } while (swapMade);
    }
    
    /**
     * Handle user action per the command they selected.
     */
    public final void commandAction(Command c, Displayable d) {
        if (c == selectCommand) {
            String item = this.getString(this.getSelectedIndex());

            midlet.display.setCurrent( new ChapterList(midlet, this,
                (Hashtable)rsorted.get(item.substring(1, item.indexOf(' ')))));
            return;
        }
        
        if (c == backCommand) {
            midlet.display.setCurrent(previous);
        }
    }
}
