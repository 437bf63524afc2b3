/*
 * Lists search results as chapters. The constructor takes a table from keys to Vectors of recipe
 * indices and turns each key into a "key (n recipes)" row. The rows are sorted and appended with a
 * chapter icon. A null or empty table gives a single "No cocktails found." row with only Back.
 * Select opens a CocktailListScreen for the chosen row's first character, and Back restores
 * previous.
 */
package unnamed;

import com.melvoNex.CocktailBook.Main;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public final class ChapterList
    extends List
        implements CommandListener {

    private Command backCommand = new Command("Back", Command.EXIT, 1);
    private Command selectCommand = new Command("Select", Command.SCREEN, 2);

    private Main app;
    private Displayable previous;
    private Hashtable chapters;

    public ChapterList(Main app, Displayable previous, Hashtable results) {
        super("", List.IMPLICIT);
        this.app = app;
        this.previous = previous;
        chapters = results;

        Image image;
        try {
            image = Image.createImage("/icons/chapter.png");
        }
        catch (IOException e) {
            image = null;
        }

        // In the empty case the title stays empty and no Select command is added.
        if (results == null || results.size() <= 0) {
            Image image1;
            try {
                image1 = Image.createImage("/icons/error.png");
            }
	        catch (IOException e) {
	            image1 = null;
            }
            append("No cocktails found.", image1);
            addCommand(backCommand);
        }

        else {
            setTitle("Select Chapter");
            Enumeration names = results.keys();
            String[] entries = new String[results.size()];
            String key;
            Vector result;
            String countText;
            int index = 0, size;
            while (names.hasMoreElements()) {
                key = (String)names.nextElement();
                // Hashtable refuses null keys and values, so neither check ever skips, and every
                // slot of entries is filled before sorting.
                if (key == null) continue;
                result = (Vector)results.get(key);
                if (result == null) continue;
                size = result.size();
                // A key "M" whose Vector holds three indices yields "M (3 recipes)"; a Vector with
                // one index yields "M (1 recipe)".
                countText = "(" + size + " recipe" + (size == 1 ? "" : "s") + ")";
                entries[index] = key + " " + countText;
                index++;
            }

            names = null;
            System.gc();
            // Hashtable enumeration order is unspecified, so the rows are sorted here into
            // String.compareTo order, where upper-case letters come before lower-case.
            sortStrings(entries);

            for (int i = 0; i < entries.length; i++) {
                append(entries[i], image);
            }

            entries = null;
            System.gc();
            addCommand(backCommand);
            addCommand(selectCommand);
        }

        setCommandListener(this);
    }

    /**
     * In-place bubble sort. Passes repeat until one makes no swap, so an already sorted array
     * costs one pass, and arrays of length 0 or 1 return at once. Every element must be non-null.
     */
    public static final void sortStrings(String[] strings) {
        String temp;
        while (true) {
            boolean flag = false;

            for (int i=0; i < strings.length - 1; i++) {
                if (strings[i].compareTo(strings[i + 1]) > 0) {
                    temp = strings[i + 1];
                    strings[i + 1] = strings[i];
                    strings[i] = temp;
                    flag = true;
                }
            }

            if (!flag) break;
        }
    }

    public final void commandAction(Command cmd, Displayable dbl) {

      // Only the added Select command opens a chapter. The implicit List.SELECT_COMMAND matches
      // neither branch and is ignored.
      if (cmd == selectCommand) {
         // The row's first character serves as the chapter key: "M (3 recipes)" gives "M". This
         // matches the single-character keys that RecipeSearch.search builds.
         app.display.setCurrent(new CocktailListScreen(app, this, chapters, getString(getSelectedIndex()).substring(0, 1)));

      } else if (cmd == backCommand) {
         app.display.setCurrent(previous);
      }
    }

}
