/*
 * Stores two labels and an index for a UI element, pushing changes to UiController.screen only
 * when this item is UiController.focused. Subclasses override the empty paint and event hooks.
 */
import javax.microedition.lcdui.Graphics;

public class Item {
    public static int itemWidth = 240;
    public static int itemHeight = 304;

    public String[] labels = new String[2];
    public int index = 1;

    public final void setLabel(String label, int position) {
        // While no screen exists the call is ignored entirely, so the label is not even stored.
        if (UiController.screen == null) return;

        // Position must be 0 or 1, the only two slots.
        labels[position] = label;
        if (this == UiController.focused) {
            UiController.screen.setLabel(label, position);
        }
    }

    public final void setIndex(int index) {
        if (UiController.screen == null) return;

        this.index = index;
        if (this == UiController.focused) {
            UiController.screen.focused = index;
        }
    }

    public void paint(Graphics g) {}
    public void onResize(int type) {}
    public void onSelect(int item) {}
    public void onKey(int type, int code, char key) {}
    public void onFocus() {}
    public void onScroll(int dir) {}
}
