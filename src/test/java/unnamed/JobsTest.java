/*
 * Drives the MIDlet through the Phone helper the way a user would: each test starts at the main
 * menu, picks rows by their leading text, ticks choices, types keywords and presses commands by
 * label. It then checks the rows, form text or commands of the screen that follows. Phone records
 * the screen last acted on, so each wait for a title only succeeds once a new screen has appeared.
 * The expected rows hold only for the bundled data set of four recipes, in chapters A to D, and
 * for a favourites store that starts empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.util.RecordStoreImpl;

/** Each job of the MIDlet, started through its own start and driven through its screens. */
public class JobsTest {

    @Before
    public void startAtMenu() {
        // The first screen is a canvas; any key press leaves it, and the wait only succeeds on a
        // different screen titled Main Menu.
        Phone.start();
        assertTrue(Phone.current() instanceof Canvas);
        Phone.key();
        Phone.screen("Main Menu");
    }

    @After
    public void exit() throws Exception {
        // Stops the MIDlet only if it is still running, so a test that already exited through its
        // own command does not fail here.
        Phone.stop();
    }

    @Test
    public void startLeadsFromSplashToMenuOfSevenRows() {
        assertEquals("Browse by Name\nBrowse by Complexity\nSearch by Ingredients\nSearch by Keywords\n"
            + "Get Random Cocktail\nFavourites\nAbout...\n", Phone.rows());
    }

    @Test
    public void browseByNameShowsChaptersCocktailsAndRecipe() {
        // A row is picked by prefix, so "D" matches "D (1 recipe)".
        assertEquals("A (1 recipe)\nB (1 recipe)\nC (1 recipe)\nD (1 recipe)\n", Phone.open("Browse by Name", "Select Chapter"));
        assertEquals("DAIQUIRI\n", Phone.open("D", "Select Cocktail"));
        Phone.choose("DAIQUIRI");
        assertEquals("\"DAIQUIRI\"", Phone.recipe());
        assertEquals("Ingredients\n1 1/2 Oz Light Rum\nJuice of 1/2 Lime\n1 tbsp Powdered Sugar\n"
            + "Mixing instructions\nShake all ingredients with ice, strain into a cocktail glass and serve.\n",
            Phone.text());
    }

    @Test
    public void browseByComplexityLeadsThroughLevelAndChapter() {
        assertEquals("(2 ingrds,2 recipes)\n(3 ingrds,2 recipes)\n", Phone.open("Browse by Complexity", "Select Complexity"));
        // "(3" picks the three-ingredient level, because levels have no letter to match on.
        assertEquals("C (1 recipe)\nD (1 recipe)\n", Phone.open("(3", "Select Chapter"));
        assertEquals("CAFE ROYALE\n", Phone.open("C", "Select Cocktail"));
    }

    @Test
    public void searchByIngredientsListsRecipesHoldingEveryTicked() {
        Phone.choose("Search by Ingredients");
        Phone.screen("Select Ingredient(s)");
        Phone.tick("Sugar");
        Phone.press("Search");
        Phone.screen("Select Chapter");
        // Ticking Sugar alone matches the recipes in chapters C and D.
        assertEquals("C (1 recipe)\nD (1 recipe)\n", Phone.rows());
        Phone.press("Back");
        Phone.screen("Select Ingredient(s)");
        // Back returns to the same ingredient form; with Lime ticked now as well, only chapter D
        // remains.
        Phone.tick("Lime");
        Phone.press("Search");
        Phone.screen("Select Chapter");
        assertEquals("D (1 recipe)\n", Phone.rows());
    }

    @Test
    public void searchByKeywordsMatchesTickedFieldsOrFindsNothing() {
        Phone.choose("Search by Keywords");
        Phone.screen("Search Criteria");
        Phone.tick("Cocktail Ingredients");
        // Lowercase keywords with spaces around the comma still find the rum and lime recipe.
        Phone.type(" rum, lime ");
        Phone.press("Search");
        Phone.screen("Select Chapter");
        assertEquals("D (1 recipe)\n", Phone.rows());
        Phone.press("Back");
        Phone.screen("Search Criteria");
        // Typing replaces the whole field, so this search is for vermouth alone.
        Phone.type("vermouth");
        Phone.press("Search");
        Phone.screen("");
        assertEquals("No cocktails found.\n", Phone.rows());
        // The empty result list offers Back as its only command.
        assertEquals("Back\n", Phone.commands());
    }

    @Test
    public void randomCocktailShowsARecipeAndRefillsIt() {
        Phone.choose("Get Random Cocktail");
        Phone.recipe();
        assertShowsItsRecipe();
        // Adding a favourite shows the recipe again, and recipe() waits for that new screen.
        Phone.press("Add Fav");
        Phone.recipe();
        Phone.press("Back");
        Phone.screen("Main Menu");
        Phone.choose("Get Random Cocktail");
        Phone.recipe();
        // Draws enough for a favourite and another recipe to follow each other on the same screen.
        for (int i = 0; i < 40; i++) {
            Phone.press("Random");
            assertShowsItsRecipe();
        }
    }

    /** The recipe the title names, and the one favourite command that fits it. */
    private static void assertShowsItsRecipe() {
        String title = Phone.current().getTitle();
        // A title ending in " *" marks a favourite; exactly one of Del Fav or Add Fav must then be
        // offered.
        assertEquals(title, title.endsWith(" *"), Phone.commands().contains("Del Fav\n"));
        assertEquals(title, !title.endsWith(" *"), Phone.commands().contains("Add Fav\n"));
        for (int i = 0; i < CocktailData.recipes.length; i++) {
            // Column 0 is the name in the quoted title, and column 2 must be the last text on the
            // form.
            if (title.startsWith("\"" + CocktailData.recipes[i][0] + "\"")) {
                assertTrue(Phone.text().endsWith(CocktailData.recipes[i][2] + "\n"));
                return;
            }
        }
        // Reached only when the title names no known recipe.
        throw new AssertionError("no recipe " + title);
    }

    @Test
    public void favouritesAreAddedListedSortedAndDeleted() {
        // The in-memory store starts every run with no favourites.
        assertEquals("No cocktails found.\n", Phone.open("Favourites", "Favourites"));
        Phone.press("Back");
        Phone.screen("Main Menu");
        Phone.choose("Browse by Name");
        Phone.screen("Select Chapter");
        // D is added before A, yet the list shows "A. J." first, so favourites are listed sorted
        // rather than in the order they were added.
        String[] names = {"D", "A"};
        for (int i = 0; i < names.length; i++) {
            Phone.choose(names[i]);
            Phone.screen("Select Cocktail");
            Phone.choose(names[i]);
            Phone.recipe();
            Phone.press("Add Fav");
            assertTrue(Phone.recipe().endsWith("\" *"));
            assertTrue(Phone.commands().contains("Del Fav\n"));
            Phone.press("Back");
            Phone.screen("Select Cocktail");
            Phone.press("Back");
            Phone.screen("Select Chapter");
        }
        Phone.press("Back");
        Phone.screen("Main Menu");
        assertEquals("A. J.\nDAIQUIRI\n", Phone.open("Favourites", "Favourites"));
        Phone.choose("DAIQUIRI");
        assertEquals("\"DAIQUIRI\" *", Phone.recipe());
        // Deleting from a recipe opened through Favourites returns to that list, now without the
        // deleted recipe.
        Phone.press("Del Fav");
        Phone.screen("Favourites");
        assertEquals("A. J.\n", Phone.rows());
    }

    @Test
    public void aboutShowsCountAndMemoryAndGoesBack() {
        Phone.choose("About...");
        Phone.screen("About");
        String text = Phone.text();
        assertTrue(text, text.contains("Number of Cocktails: 4\n"));
        // Memory figures change from run to run, so only their labels are checked.
        assertTrue(text, text.contains("Total memory: ") && text.contains("Free memory: "));
        Phone.press("Back");
        Phone.screen("Main Menu");
    }

    @Test
    public void exitFromMenuAboutOrRecipeClosesStoreAndEnds() throws Exception {
        // Pass 0 exits from the main menu, pass 1 from About and pass 2 from a recipe screen.
        for (int way = 0; way < 3; way++) {
            // The @Before method ran only for the first pass; each earlier pass ended the MIDlet,
            // so the app must be started again.
            if (way > 0) startAtMenu();
            Phone.choose("Get Random Cocktail");
            Phone.recipe();
            if (way < 2) {
                Phone.press("Back");
                Phone.screen("Main Menu");
            }
            if (way == 1) {
                Phone.choose("About...");
                Phone.screen("About");
            }
            // A handle on the favourites store, taken before Exit, so its open state can be
            // checked once the MIDlet has ended.
            RecordStoreImpl store = (RecordStoreImpl) RecordStore.openRecordStore(FavouriteStore.storeName, false);
            Phone.press("Exit");
            Phone.ended();
            assertFalse("way " + way, store.isOpen());
        }
    }
}
