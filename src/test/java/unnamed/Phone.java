package unnamed;

import static org.junit.Assert.fail;

import java.util.Enumeration;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Runs the suite in MicroEmulator's in-process host, with an empty in-memory record store, and
 * drives its screens as a user does: keys, rows, ticks and commands by their labels.
 */
final class Phone {
    /**
     * The screen shown when the last key or command went in. Waits skip it so they don't pass
     * before the MIDlet reacts.
     */
    private static Displayable left;

    static void start() {
        // "--rms memory" gives each run an empty record store that lives in memory.
        Headless.main(new String[] {"--rms", "memory", "com.melvoNex.CocktailBook.Main"});
        // Cleared so the first wait after a start accepts any screen.
        left = null;
        // The first screen appears asynchronously, so this waits for it.
        await(() -> current() != null, "a first screen");
    }

    static boolean running() {
        // No MIDlet access means no MIDlet is running.
        return MIDletBridge.getMIDletAccess() != null;
    }

    /** Ends the MIDlet as the host does, whatever screen it shows. */
    static void stop() throws Exception {
        if (running()) MIDletBridge.getMIDletAccess().destroyApp(true);
    }

    static void ended() {
        await(() -> !running(), "the MIDlet's end");
    }

    static Displayable current() {
        // Null while no MIDlet runs or no display exists yet.
        DisplayAccess display = running() ? MIDletBridge.getMIDletAccess().getDisplayAccess() : null;
        return display == null ? null : display.getCurrent();
    }

    /** Waits until a screen other than the one last acted on shows with this title. */
    static void screen(String title) {
        // Compares by reference, so a new screen with the old title also counts.
        await(() -> current() != left && title.equals(current().getTitle()), "screen " + title);
    }

    /** Waits for a recipe screen, titled with the recipe's name in quotes, and gives that title. */
    static String recipe() {
        // Only recipe screens have a title that starts with a quote mark.
        await(() -> current() != left && current().getTitle().startsWith("\""), "a recipe");
        return current().getTitle();
    }

    private static void await(BooleanSupplier done, String what) {
        // Polls every 20 ms for up to 10 seconds. The failure names the screen shown at that
        // moment.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) fail("no " + what + "; shown: " + (current() == null ? null : current().getTitle()));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static void key() {
        left = current();
        // Any key leaves the splash. '5' is just one key.
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed('5');
    }

    static void press(String label) {
        left = current();
        // Commands are matched by exact label, and the first match wins.
        Enumeration e = MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrentUI().getCommandsUI().elements();
        while (e.hasMoreElements()) {
            Command c = ((CommandUI) e.nextElement()).getCommand();
            if (c.getLabel().equals(label)) {
                // Delivered straight to the handler, with the screen that was shown when the press
                // happened.
                MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(c, left);
                return;
            }
        }
        fail("no command " + label + " on " + left.getTitle());
    }

    static String commands() {
        StringBuffer b = new StringBuffer();
        Enumeration e = MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrentUI().getCommandsUI().elements();
        while (e.hasMoreElements()) b.append(((CommandUI) e.nextElement()).getCommand().getLabel()).append('\n');
        return b.toString();
    }

    /** Picks the list row that starts with the text, and presses Select. */
    static void choose(String row) {
        List list = (List) current();
        for (int i = 0; i < list.size(); i++) {
            // Matches by prefix, so the first row starting with the text wins.
            if (list.getString(i).startsWith(row)) {
                list.setSelectedIndex(i, true);
                // The list must carry a command labelled Select.
                press("Select");
                return;
            }
        }
        fail("no row " + row);
    }

    /** Chooses the row, waits for the list of that title and gives its rows. */
    static String open(String row, String title) {
        choose(row);
        screen(title);
        return rows();
    }

    static String rows() {
        List list = (List) current();
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < list.size(); i++) b.append(list.getString(i)).append('\n');
        return b.toString();
    }

    /** Ticks the entry in whichever choice group of the shown form holds it. */
    static void tick(String entry) {
        Form form = (Form) current();
        for (int i = 0; i < form.size(); i++) {
            ChoiceGroup g = form.get(i) instanceof ChoiceGroup ? (ChoiceGroup) form.get(i) : null;
            for (int j = 0; g != null && j < g.size(); j++) {
                if (g.getString(j).equals(entry)) {
                    // Only ticks, never unticks, so earlier ticks stay on the form.
                    g.setSelectedIndex(j, true);
                    return;
                }
            }
        }
        fail("no choice " + entry);
    }

    static void type(String text) {
        Form form = (Form) current();
        for (int i = 0; i < form.size(); i++) {
            // Sets every text field on the form.
            if (form.get(i) instanceof TextField) ((TextField) form.get(i)).setString(text);
        }
    }

    /** The labels and texts of the shown form's items, a line each. */
    static String text() {
        Form form = (Form) current();
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < form.size(); i++) {
            Item item = form.get(i);
            // Empty labels are skipped, so headers such as "Ingredients" show as their own line.
            if (item.getLabel() != null && item.getLabel().length() > 0) b.append(item.getLabel()).append('\n');
            if (item instanceof StringItem) b.append(((StringItem) item).getText()).append('\n');
        }
        return b.toString();
    }
}
