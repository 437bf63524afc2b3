/*
 * Collects which recipe fields to search and a comma-separated keyword list, then hands both to
 * SearchProgress. The check box flags follow fieldNames order: title, ingredients, instructions.
 * Keywords are upper-cased, split on commas and trimmed, and empty entries are dropped before the
 * search starts.
 */
package unnamed;

import com.melvoNex.CocktailBook.Main;

import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class SearchForm extends Form implements CommandListener {
    private Command backCommand = new Command("Back", Command.EXIT, 1);
    private Command searchCommand = new Command("Search", Command.SCREEN, 2);
    private Main midlet;
    private Displayable previous;

    private ChoiceGroup fieldChoice;
    private TextField keywordField;
    private String[] fieldNames;

    public SearchForm(Main m, Displayable prev) {
        super("Search Criteria");
        midlet = m;
        previous = prev;

        this.addCommand(backCommand);
        this.addCommand(searchCommand);
        this.setCommandListener(this);

        fieldNames = new String[] {"Cocktail Title", "Cocktail Ingredients", "Mixing Instructions"};
        fieldChoice = new ChoiceGroup("Fields to Search:", Choice.MULTIPLE,
                fieldNames, null);

        // Input is capped at 30 characters.
        keywordField = new TextField("Keyword(s):", "", 30, TextField.ANY);

        this.append(fieldChoice);
        this.append(keywordField);
        this.append("(comma-separated list)");
    }
    
    /**
     * Handle user action per the command they selected.
     */
    public final void commandAction(Command c, Displayable d) {
        int i, j;
        char ch;

        if (c == backCommand) {
            midlet.display.setCurrent(previous);
            return;
        }

        if (c == searchCommand) {
            boolean[] selFlags = new boolean[fieldNames.length];
            // selFlags has one slot per fieldNames entry, in the same order, and each ticked box
            // sets its slot to true.
            fieldChoice.getSelectedFlags(selFlags);

            Vector keywords = new Vector();
            // The appended comma makes the loop below emit the last keyword.
            String keywordList = keywordField.getString().toUpperCase().trim() + ",";
            j = 0;
            
            for (i = 0; i < keywordList.length(); i++) {
                ch = keywordList.charAt(i);

                if (ch == ',') {
                    // After the first keyword, j points at the previous comma, so the slice starts
                    // with it and the replace plus trim remove it; e.g. "GIN, LIME," gives "GIN",
                    // then ", LIME", which becomes "LIME".
                    String kw = keywordList.substring(j, i);
                    if (kw != null) {
                        kw = kw.replace(',', ' ').trim();
                        // Empty slices, as from "A,,B" or blank input, add nothing, so keywords
                        // may be empty.
                        if (kw.length() > 0) {
                            keywords.addElement(kw);
                        }
                    }
                    
                    j = i;
                }
            }
            
            midlet.display.setCurrent(
                new SearchProgress(midlet, this, selFlags, keywords));
            return;
        }
    }
}
