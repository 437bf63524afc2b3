/*
 * Calls the MIDlet's search, complexity index, chapter sort and favourites store directly, with no
 * screens involved. The search and index results are turned into strings of sorted chapter keys,
 * so that results from an unordered Hashtable compare reliably. Only the store test starts the
 * emulator host, which provides the in-memory record store, and it stops the host again
 * afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

/** The rules the jobs rest on: search, complexity index, chapter sort and the favourites store. */
public class RulesTest {

    private static String search(boolean name, boolean ingredients, boolean instructions, String keywords) {
        Vector v = new Vector();
        // Keywords are split on commas with no trimming, so each test passes them uppercase and
        // without spaces.
        String[] words = keywords.split(",");
        for (int i = 0; i < words.length; i++) v.addElement(words[i]);
        // The flags are, in order, name, ingredients and instructions.
        return chapters(RecipeSearch.search(new boolean[] {name, ingredients, instructions}, v, null, null));
    }

    /** A table of chapters as its sorted keys, each with its recipe indices, such as "A[0]B[1]". */
    private static String chapters(Object table) {
        Hashtable found = (Hashtable) table;
        String[] keys = (String[]) found.keySet().toArray(new String[0]);
        // Hashtable key order is unspecified; sorting gives a stable string, for example chapter A
        // holding the Vector [0] prints as "A[0]".
        Arrays.sort(keys);
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < keys.length; i++) b.append(keys[i]).append(found.get(keys[i]));
        return b.toString();
    }

    @Test
    public void searchNeedsEveryKeywordInOneTickedField() {
        // "*" searched on names alone matches all four recipes.
        assertEquals("A[0]B[1]C[2]D[3]", search(true, false, false, "*"));
        assertEquals("D[3]", search(true, true, true, "RUM,LIME"));
        // RUM is in the ingredients and SHAKE in the instructions, but no single field holds both
        // words, so nothing is found.
        assertEquals("", search(true, true, true, "RUM,SHAKE"));
        assertEquals("B[1]", search(true, true, true, "KENTUCKY"));
        assertEquals("", search(true, false, false, "BLACK,RUM"));
        assertEquals("D[3]", search(true, true, false, "LIME"));
        assertEquals("C[2]", search(false, false, true, "SPOON"));
        // With no field ticked, nothing can match.
        assertEquals("", search(false, false, false, "RUM"));
    }

    @Test
    public void cancelStopsOneSearchOnly() {
        RecipeSearch.cancel();
        // A cancel made before a search empties that search's result, and the following search
        // runs in full.
        assertEquals("", search(true, false, false, "*"));
        assertEquals("A[0]B[1]C[2]D[3]", search(true, false, false, "*"));
    }

    @Test
    public void indexGroupsByIngredientCountThenLetter() {
        // The index is keyed by ingredient count, "2" and "3", and each value is itself a table of
        // chapters.
        Hashtable index = RecipeSearch.buildIndex(null, null);
        assertEquals(2, index.size());
        assertEquals("A[0]B[1]", chapters(index.get("2")));
        assertEquals("C[2]D[3]", chapters(index.get("3")));
    }

    @Test
    public void chapterSortOrdersAnyLength() {
        String[] rows = {"D (1 recipe)", "B (2 recipes)", "A (1 recipe)", "C (1 recipe)"};
        ChapterList.sortStrings(rows);
        assertEquals("A (1 recipe)B (2 recipes)C (1 recipe)D (1 recipe)", String.join("", rows));
        // Sorting happens in place; empty and single-element arrays must pass without error.
        ChapterList.sortStrings(new String[0]);
        String[] one = {"A"};
        ChapterList.sortStrings(one);
        assertEquals("A", one[0]);
    }

    @Test
    public void favouriteStoreFindsAddsRemovesAndLoads() throws Exception {
        // The record store needs the running host.
        Phone.start();
        try {
            assertEquals(-1, FavouriteStore.findRecordId(3));
            FavouriteStore.addId(3);
            FavouriteStore.addId(1);
            int id = FavouriteStore.findRecordId(3);
            // Each added id gets its own record, so the two lookups differ.
            assertTrue(id != -1 && id != FavouriteStore.findRecordId(1));
            Vector ids = FavouriteStore.loadIds();
            assertEquals(2, ids.size());
            assertTrue(ids.contains(new Integer(3)) && ids.contains(new Integer(1)));
            FavouriteStore.removeId(id);
            // Removing the absent record id -1 must not throw.
            FavouriteStore.removeId(-1);
            assertEquals(-1, FavouriteStore.findRecordId(3));
            assertEquals("[1]", FavouriteStore.loadIds().toString());
        } finally {
            // The store is closed before the host stops.
            FavouriteStore.closeStore();
            Phone.stop();
        }
    }
}
