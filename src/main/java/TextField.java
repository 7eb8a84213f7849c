/*
 * Edits and draws a single-line text field. insertChar, replaceChar and deleteChar change the
 * buffer at the caret, and the changed flag lets replaceChar overwrite only the character that the
 * last insert added. paintField draws a framed box and advances scrollStart so the text before the
 * caret fits.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextField extends Widget {
    public int fieldWidth;
    public int fieldHeight;
    public Font font;
    public StringBuffer text;
    public boolean changed;
    public int scrollStart;
    public int caret;
    public int fullLength;
    public int maxLength; // -1 means unlimited

    public final void insertChar(char c) {
        changed = false;
        // With maxLength 5 and caret 5, nothing is inserted and changed stays false.
        if (caret < 0 || (caret >= this.maxLength && this.maxLength != -1))
            return;
        if (text.length() < this.maxLength || this.maxLength == -1) {
            text.insert(caret++, c);
            changed = true;
        }
    }

    public final void replaceChar(char c) {
        // Uses > rather than >= because it writes at caret - 1, the slot insertChar just filled.
        if (caret < 0 || (caret > this.maxLength && this.maxLength != -1))
            return;

        if (changed)
            text.setCharAt(caret - 1, c);
    }

    public final boolean deleteChar() {
        changed = false;
        // Works like backspace, removing the character before the caret.
        if (caret <= 0) return false;

        text.deleteCharAt(--caret);
        if (caret < scrollStart)
            scrollStart = caret;

        return true;
    }

    public final boolean isFull() {
        // Compares against fullLength, which is separate from the maxLength insert limit.
        return text.length() >= fullLength;
    }

    public final void paintField(Graphics g, int x, int y, boolean focused) {
        /* Draw background */
        g.setColor(0xFFFFEE); // Light yellow
        g.fillRect(x + 2, y + 2, fieldWidth - 4, fieldHeight - 4);
        g.setColor(0x808080); /* Gray */
        g.drawRect(x + 1, y + 1, fieldWidth - 3, fieldHeight - 3);
        g.setColor(0xCCCCCC); // Light gray
        g.drawRect(x, y, fieldWidth - 1, fieldHeight - 1);
        g.setColor(0);

        /* Draw text and caret */
        int carX = x + 2;
        char[] textArr = null;
        if (text.length() > 0) {
            textArr = new char[text.length()];
            text.getChars(0, text.length(), textArr, 0);
            if (caret < scrollStart) {
                scrollStart = caret;
            }

            // Scroll right until the text before the caret fits in the field
            int length = font.charsWidth(textArr, scrollStart, caret - scrollStart);
            // The room is fieldWidth - 6; with fieldWidth 50 and 60 pixels of text before the
            // caret, leading characters drop one per pass until at most 44 remain.
            while (length > fieldWidth - 6) {
                length = font.charsWidth(textArr, ++scrollStart, caret - scrollStart);
            }

            carX += length;
            g.setFont(font);
            g.clipRect(x + 2, y, fieldWidth - 6, fieldHeight);
            g.drawChars(textArr, scrollStart, textArr.length - scrollStart, x + 3, y + 3, Graphics.TOP | Graphics.LEFT);
        }

        if (focused) {
            // The caret spans one font height starting just below the text top at y + 3.
            y += 2;
            g.setColor(0xEE);
            g.drawLine(carX, y + 1, carX, y + font.getHeight());
        }
    }
}
