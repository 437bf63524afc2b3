/*
 * Entry point of the MIDlet. The first startApp call gets the Display and passes it, with a
 * MainMenu built on this MIDlet, to a SplashCanvas. Later calls, such as a resume after pauseApp,
 * find display already set and rebuild nothing. destroyApp closes the favourite store before
 * signalling destruction, and any command sent to this listener quits.
 */
package com.melvoNex.CocktailBook;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.FavouriteStore;
import unnamed.MainMenu;
import unnamed.SplashCanvas;

public class Main extends MIDlet
	implements CommandListener {

	public Display display;

	public void destroyApp(boolean unconditional)
		throws MIDletStateChangeException {
		FavouriteStore.closeStore();
		quit();
	}

	public void pauseApp() {
	}

	public void startApp() throws MIDletStateChangeException {
		if (display == null) {
			initDisplay();
		}
	}

	private void initDisplay() {
		display = Display.getDisplay(this);
		new SplashCanvas(display, new MainMenu(this));
	}

	public final void quit() {
		notifyDestroyed();
	}

	public void commandAction(Command command, Displayable displayable) {
		quit();
	}

}
