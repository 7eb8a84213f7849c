/*
 * Starts the app by showing a full-screen canvas whose only focused item is a text editor, with
 * "Clear" as the left label.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class App extends MIDlet {
    protected void startApp() {
        // This is set first because the next lines reach the screen through UiController.
        UiController.screen = new Screen();
        UiController.screen.setFocus(new EditItem());
        UiController.focused.setLabel("Clear", 0);
        Display.getDisplay(this).setCurrent(UiController.screen);
    }

    protected void pauseApp() {}
    protected void destroyApp(boolean unconditional) {}
}
