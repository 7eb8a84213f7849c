/*
 * Multi-tap text entry: each digit key cycles through its characters in KEYS, inserting on the
 * first press and replacing on quick repeats. The field holds 20 characters, is as tall as the
 * font plus 6 pixels, and is inset 4 pixels from the item's edges.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class EditItem extends Item {
    private static final String[] KEYS = {" 0", ".,1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9"};

    public TextField field = new TextField();
    private int lastCode;
    private int tap;
    private long lastTime;

    public EditItem() {
        field.font = Font.getDefaultFont();
        field.text = new StringBuffer();
        field.maxLength = field.fullLength = 20;
        field.fieldHeight = field.font.getHeight() + 6;
        onResize(0);
    }

    public void onResize(int type) {
        field.fieldWidth = itemWidth - 8;
    }

    public void paint(Graphics g) {
        field.paintField(g, 4, 4, true);
    }

    public void onKey(int type, int code, char key) {
        if (type != 0) return;
        long now = System.currentTimeMillis();
        if (key < '0' || key > '9') {
            if (code == -8 || code == -6) field.deleteChar(); // clear key or "Clear"
            // Resetting the code means a digit pressed next never counts as a repeat.
            code = 0;
        } else {
            String chars = KEYS[key - '0'];
            // The same code within 1000 ms cycles, e.g. three quick '2' presses show a, b, c in
            // one slot; a fourth gives '2', a fifth wraps to a.
            if (code == lastCode && now - lastTime < 1000)
                field.replaceChar(chars.charAt(++tap % chars.length()));
            else
                field.insertChar(chars.charAt(tap = 0));
        }
        lastCode = code;
        lastTime = now;
    }
}
