/*
 * Builds the About form. It shows a logo, a divider image, fixed text rows, the recipe count from
 * the recipes table this class gets through CocktailData, the divider again, and the total and
 * free heap sizes, read after a garbage-collection request. Back puts previous back on the
 * MIDlet's shared display; Exit shuts the MIDlet down through destroyApp.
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

public final class AboutForm
         extends Form
             implements CommandListener, CocktailData {

    /**
     * Command types only guide where the device places each command. commandAction tells Back and
     * Exit apart by object identity, so swapping their types would not change what they do.
     */
    private Command backCommand = new Command("Back", Command.EXIT, 1);
    private Command exitCommand = new Command("Exit", Command.SCREEN, 2);
    private Main             app;
    private Displayable previous;

    public AboutForm(Main app, Displayable previous) {
          super("About");
          this.app      = app;
          this.previous = previous;

          // Both start as null so each is defined when an image load throws.
          Image logoImage = null, lineImage = null;
          try {
            logoImage = Image.createImage("/images/logo.png");
            lineImage = Image.createImage("/images/ln.png");
          }
	        catch (IOException e) {
	            // If the logo fails, neither image is loaded; if only the line fails, the logo is
	            // kept.
          }

          // A null image from a failed load gives an item with no picture rather than an error.
          // The local is cleared once appended, so only the form holds the item.
          ImageItem logo = new ImageItem("",logoImage, ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_VCENTER | ImageItem.LAYOUT_NEWLINE_AFTER,"");
          append(logo); logo = null;
          ImageItem line = new ImageItem("",lineImage, ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_VCENTER | ImageItem.LAYOUT_NEWLINE_AFTER,"");
          append(line); line = null;
          append(new ImageItem("Cocktail Book", null, ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_VCENTER | ImageItem.LAYOUT_NEWLINE_AFTER, ""));
          append(new ImageItem("Version 1.4", null, ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_VCENTER | ImageItem.LAYOUT_NEWLINE_AFTER, ""));
          append(new ImageItem("Demo Edition", null, ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_VCENTER | ImageItem.LAYOUT_NEWLINE_AFTER, ""));
          append(new ImageItem("Number of Cocktails: " + recipes.length, null, ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_VCENTER | ImageItem.LAYOUT_NEWLINE_AFTER, ""));
          append(new ImageItem("Copyright (c) 2006-2009", null, ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_VCENTER | ImageItem.LAYOUT_NEWLINE_AFTER,""));
          append(new ImageItem("www.mixbook.example",null,ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_VCENTER | ImageItem.LAYOUT_NEWLINE_AFTER,""));
          append(new ImageItem("wap.mixbook.example",null,ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_VCENTER | ImageItem.LAYOUT_NEWLINE_AFTER,""));
          // The bottom divider reuses lineImage instead of loading the file a second time.
          append(new ImageItem("",lineImage, ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_VCENTER | ImageItem.LAYOUT_NEWLINE_AFTER,""));

          // Asking for a collection first keeps reclaimable garbage out of the free-memory row, as
          // far as the VM honours the request. Both figures are read once, when the form is built,
          // and are never refreshed.
          System.gc();
          long tm = Runtime.getRuntime().totalMemory();
          append(new ImageItem("Total memory: " + formatMemory(tm), null, ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_VCENTER | ImageItem.LAYOUT_NEWLINE_AFTER,""));
          tm = Runtime.getRuntime().freeMemory();
          append(new ImageItem("Free memory: " + formatMemory(tm), null, ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_VCENTER | ImageItem.LAYOUT_NEWLINE_AFTER, ""));

          addCommand(backCommand);
          addCommand(exitCommand);
          setCommandListener(this);

    }

    public final void commandAction(Command cmd, Displayable dbl) {
        if (cmd == backCommand) {
            app.display.setCurrent(previous);
        } else if (cmd == exitCommand) {
            // Main.destroyApp closes the favourite store and calls notifyDestroyed itself before
            // this second call runs. If destroyApp throws, the handler simply returns and the
            // MIDlet keeps running.
            try {
                app.destroyApp(false);
                app.notifyDestroyed();
            } catch (Exception ex) {
                return;
            }
        }
    }

    /**
     * Formats memory in bytes to a 'nice' display format.
     *
     * @param     mem     the amount of memory to display.
     * @return    the amount of memory in 'nice' format.
     */
    private static final String formatMemory(long mem) {
        // Thresholds are powers of 1024, and integer division truncates. For example, 1536 gives
        // "1 kB", 1048575 gives "1023 kB" and 1048576 gives "1 MB". The product 1024*1024*1024
        // still fits an int.
        if (mem < 1024) {
            return mem + " bytes";
        } else if (mem < 1024 * 1024) {
            return (mem / 1024) + " kB";
        } else if (mem < 1024 *1024 * 1024) {
            return (mem / (1024 * 1024)) + " MB";
        } else {
            return (mem / (1024 * 1024 * 1024)) + " GB";
        }
    }
}
