/*
 * Full-screen canvas that paints the focused item above a 16-pixel black bar with left and right
 * labels, and routes keys to that item. Negative codes mapped to FIRE become selections, and those
 * mapped to a direction become scrolls. Every other key goes to onKey with the code as a
 * character. sizeChanged gives items the height minus the bar.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class Screen extends Canvas {
    /**
     * Index passed to onSelect on FIRE.
     */
    public int focused;
    private String[] labels = {"", ""};

    public Screen() {
        setFullScreenMode(true);
    }

    public void setLabel(String label, int position) {
        labels[position] = label;
        repaint();
    }

    public void setFocus(Item item) {
        UiController.focused = item;
        item.onFocus();
    }

    protected void paint(Graphics g) {
        int w = getWidth();
        int y = getHeight() - 16;
        UiController.focused.paint(g);

        // The item may have narrowed the clip.
        g.setClip(0, y, w, 16);
        g.setColor(0);
        g.fillRect(0, y, w, 16);
        g.setColor(0xFFFFFF);
        g.drawString(labels[0], 2, y, Graphics.TOP | Graphics.LEFT);
        g.drawString(labels[1], w - 2, y, Graphics.TOP | Graphics.RIGHT);
    }

    protected void sizeChanged(int w, int h) {
        Item.itemWidth = w;
        Item.itemHeight = h - 16;
        UiController.focused.onResize(0);
    }

    /* onKey's type: 0 pressed, 1 repeated, 2 released */
    protected void keyPressed(int code) {
        key(0, code);
    }

    protected void keyRepeated(int code) {
        key(1, code);
    }

    protected void keyReleased(int code) {
        key(2, code);
    }

    private void key(int type, int code) {
        // Many devices map digit keys to game actions too, so only negative codes navigate.
        int action = code < 0 ? getGameAction(code) : 0;
        // Only the press selects; repeats and releases of FIRE are dropped.
        if (action == FIRE) {
            if (type == 0) UiController.focused.onSelect(focused);
        } else if (action > 0 && action < FIRE) { // UP, LEFT, RIGHT or DOWN
            if (type < 2) UiController.focused.onScroll(action);
        } else {
            // Negative codes reach onKey with the character 0.
            UiController.focused.onKey(type, code, code > 0 ? (char) code : 0);
        }
        repaint();
    }
}
