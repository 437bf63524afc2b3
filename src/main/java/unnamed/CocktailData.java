package unnamed;

/**
 * This is the main database for all cocktail recipes and their ingredients.
 */
public interface CocktailData {

    /**
     * The ingredients list for search.
     */
    public static final String[][] ingredients = {
      {
        "Amaretto", "Bailey's", "Beer", "Bourbon", "Brandy", "Campari",
        "Champagne", "Cognac", "Cointreau", "Curacao", "Galliano", "Gin",
        "Kahlua", "Kummel", "Lager", "Liqueur", "Maraschino", "Rum",
        "Schnapps", "Scotch", "Tequila", "Vermouth", "Vodka", "Whiskey",
        "Wine"
      },

      {
        "7-Up", "Coffee", "Coke", "Cola", "Cream", "Juice", "Milk", "Pepsi",
        "Soda", "Syrup", "Tonic", "Water"
      },

      {
        "Apple", "Apricot", "Banana", "Cherry", "Grapefruit", "Grenadine",
        "Lemon", "Lime", "Orange", "Pineapple", "Raspberry"
      },

      {
        "Almond", "Cacao", "Chocolate", "Cinnamon", "Coconut", "Egg",
        "Horseradish", "Ice", "Maple", "Menthe", "Olive", "Onion",
        "Oyster", "Pepper", "Peppermint", "Sugar", "Tabasco", "Tomato",
        "Vanilla", "Worcestershire", "Yogurt", "Yolk"
      }
    };

    /** The recipes: name, ingredients and mixing instructions.
     */
    public static final String[][] recipes = { 
        {"A. J.", "1.5 Oz|Applejack@1 Oz|Grapefruit Juice", "Shake ingredients with ice, strain into a cocktail glass and serve."}, 
      {"BLACK KENTUCKY", "1 Oz|Blended Whiskey@0.5 Oz|Black Sambuca", "Pour Sambuca into a shot glass. Gently float Whiskey on top."}, 
      {"CAFE ROYALE", "4|Sugar Cubes@1 Pint|Hot, Strong Black Coffee@4 Oz|100 Proof Bourbon", "Place sugar cube in each of 4 warmed demitasse cups and fill almost full of hot coffee. Carefully float 1 Oz of bourbon in each cup, ignite and flame for a few seconds. Stir with spoon to extinguish the flames. Serves four."}, 
{"DAIQUIRI", "1 1/2 Oz|Light Rum@Juice of 1/2|Lime@1 tbsp|Powdered Sugar", "Shake all ingredients with ice, strain into a cocktail glass and serve."}, 
};

}
