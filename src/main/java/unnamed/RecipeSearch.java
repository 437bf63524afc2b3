/*
 * Searches and indexes the recipes table through static methods that the progress screens' worker
 * threads call. search keeps a recipe when every term occurs in its name, or, failing that, in its
 * upper-cased ingredients, or in its upper-cased instructions. Each field is tried only if its
 * flag is set. Matches are filed under the name's first character. buildIndex files every recipe
 * under its ingredient-entry count and then its first character. Both methods update an optional
 * gauge, stop once cancel() sets the volatile flag, and clear that flag before returning.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Item;

public final class RecipeSearch
    implements CocktailData {

  /**
   * The flag is volatile because the UI thread sets it through cancel() while a worker thread
   * reads it in the loops.
   */
  public static volatile boolean cancelled = false;


    /**
     * This is the search engine.
     */
    public static Hashtable search(boolean[] options, Vector ingredients, Gauge gauge, Hashtable matched) {

      // The caller's table is filled in place and returned, so a screen holding the same table
      // sees partial results during the run.
      if (matched == null) {
        matched = new Hashtable();
      }

      if (gauge != null) {
         gauge.setValue(0);
         // The maximum is length-1 so that setValue(i) on the last recipe fills the gauge: with 50
         // recipes, the maximum is 49 and the last value is 49.
         gauge.setMaxValue(recipes.length - 1);
      }

      boolean matchedall = false; 
      boolean found = false; 
      String nm, ing, ins;

      String ingredient;

      for (int i = 0; ((i < recipes.length) && !cancelled); i++) {

         matchedall =false; found = false; nm = ing = ins = "";

         //search recipes:

         if (options[0]) {
            matchedall = true; 
            found = false; 
            // The name is not upper-cased, unlike the fields below, so upper-cased terms only
            // match the name where it is upper case.
            nm = recipes[i][0]; 

            for (int j = 0; j < ingredients.size(); j++) {
              ingredient = (String)ingredients.elementAt(j);
              // A "*" term forces a match only if every earlier term matched the name. For ["*"],
              // every recipe matches; for ["X", "*"], a name without "X" breaks out before "*" is
              // reached.
              if (ingredient.equals("*")) {//special request to show all
                 matchedall = (found = true) | matchedall; 
                  break;
              }
              found = (nm.indexOf(ingredient) != -1);
              matchedall = found & matchedall; 
              if (!matchedall) {
                  break;
              }
            }
        }

         // search ingredients
         if (options[1]) {
            if (!matchedall) {
                matchedall = true; 
                found = false; 
                ing = recipes[i][1].toUpperCase();

                // With no terms this loop never runs and matchedall stays true, so every recipe
                // matches.
                for (int j = 0; j < ingredients.size(); j++) {
                  ingredient = (String)ingredients.elementAt(j);
                  found = (ing.indexOf(ingredient) != -1);
                  matchedall = found & matchedall; 
                  if (!matchedall) {
                      break;
                  }
                }
            }
         }

         // search mixing instructions:
         if (options[2]) {
            if (!matchedall) {
                matchedall = true; 
                found = false; 
                ins = recipes[i][2].toUpperCase();
                for (int j = 0; j < ingredients.size(); j++) {
                  ingredient = (String)ingredients.elementAt(j);
                  found = (ins.indexOf(ingredient) != -1);
                  matchedall = found & matchedall; 
                  if (!matchedall) {
                     break;
                  }
                }
            }
         }

         //update gauge:
         if (gauge != null) {
            gauge.setValue(i);
            // The label is integer percent of recipes done: i = 24 of 50 gives 100*25/50 = 50%.
            gauge.setLabel((100 * (i + 1) / recipes.length) + "%");
         }

         //append recipe:
         if (matchedall) {

            // Every recipe name must be non-empty, or charAt(0) throws.
            char firstChar = recipes[i][0].charAt(0);//the beginning character

            String key = "" + firstChar;

            if (matched.containsKey(key)) {
                 Vector v = (Vector)matched.get(key);
                 v.addElement(new Integer(i));
            }

            else {
                 Vector v1 = new Vector();
                 v1.addElement(new Integer(i));
                 matched.put(key, v1);
            }

          }

      }//end for loop

      cancelled = false;

      return matched;
    }


    /**
     * Groups all recipes by number of ingredients and by first letter.
     */
    public static Hashtable buildIndex(Gauge gauge, Hashtable matched) {

      if (matched == null) {
        matched = new Hashtable();
      }

      if (gauge != null) {
         gauge.setValue(0);
         gauge.setMaxValue(recipes.length - 1);
      }

      int entryCount;

      for (int i = 0; ((i < recipes.length) && !cancelled); i++) {

          //append recipe:
          entryCount = countEntries(recipes[i][1]);

          // The count becomes a decimal string key, e.g. "3", whose value is a nested table from
          // first character to a Vector of Integer recipe indices.
          String complexity = "" + entryCount;

          char firstChar = recipes[i][0].charAt(0);//the beginning character

          String key = "" + firstChar;

          if (matched.containsKey(complexity)) {

               Hashtable chapters = (Hashtable)matched.get(complexity);

               if (chapters.containsKey(key)) {
                  Vector v = (Vector)chapters.get(key);
                  v.addElement(new Integer(i));
               }

               else {
                  Vector v1 = new Vector();
                  v1.addElement(new Integer(i));
                  chapters.put(key, v1);
               }
          }

          else {
               Hashtable chapters = new Hashtable();
               Vector v1 = new Vector();
               v1.addElement(new Integer(i));
               chapters.put(key, v1);
               matched.put(complexity, chapters);
          }

      }//end for loop

      cancelled = false;

      return matched;
    }

    /**
     * Counts "@" separators plus one. "2 cl|Vodka@4 cl|Gin" gives 2, and text with no "@", even
     * empty text, gives 1.
     */
    private static int countEntries(String ings) {

          int counter = 0;

          int i = 0;
          int j = 0;
          String symb = "@";

          while ((j = ings.indexOf(symb, i)) != -1) {
             i = j + 1;
             counter++;
          }

          counter++;

          return counter;
    }


    public static void cancel() {
        cancelled = true;
    }

    public static int randomIndex() {
        int rn;
        // Math.abs(Integer.MIN_VALUE) stays negative, so the remainder can fall below zero, and
        // the loop draws again. recipes must be non-empty, or % throws ArithmeticException.
        while ((rn = Math.abs(new Random().nextInt()) % recipes.length) < 0 || rn >= recipes.length) {}
        return rn;
    }
}
