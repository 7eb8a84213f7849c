/*
 * Runs App in a headless emulator before each test, waits until the canvas shows, then calls its
 * key methods directly. Results are read from the editor's field, from a log kept by a stub item,
 * or from pixels painted into an off-screen image. Labels are measured by white pixels in each
 * half of the bar.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.junit.Test;

public class AppTest {
    static Screen screen;

    @Before
    public void start() throws Exception {
        org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "App"});
        screen = UiController.screen;
        while (!screen.isShown()) Thread.sleep(20);
    }

    /** Paints; pixels of a colour in a rectangle */
    static int count(int color, int x, int y, int w, int h) {
        // The image spans the item area plus the 16-pixel bar.
        Image image = Image.createImage(Item.itemWidth, Item.itemHeight + 16);
        screen.paint(image.getGraphics());
        int[] rgb = new int[w * h];
        image.getRGB(rgb, 0, w, x, y, w, h);
        int n = 0;
        // Alpha is masked off so only RGB is compared.
        for (int c : rgb) if ((c & 0xFFFFFF) == color) n++;
        return n;
    }

    /** White pixels in the left (0) or right (1) half of the bar */
    static int label(int position) {
        return count(0xFFFFFF, position * Item.itemWidth / 2, Item.itemHeight, Item.itemWidth / 2, 16);
    }

    /** Presses keys, a space pausing */
    static TextField type(String keys) throws Exception {
        for (char key : keys.toCharArray()) {
            // 1100 ms exceeds the 1000 ms multi-tap window, so the next press inserts a new
            // character.
            if (key == ' ') Thread.sleep(1100);
            else screen.keyPressed(key);
        }
        return ((EditItem) UiController.focused).field;
    }

    String log = "";
    final Item item = new Item() {
        public void onSelect(int index) { log += " s" + index; }
        public void onKey(int type, int code, char key) { log += " k" + type + code + key; }
        public void onFocus() { log += "f"; }
        public void onScroll(int dir) { log += " u" + dir; }
    };

    @Test
    public void startShowsClearAndLabels() {
        assertEquals("Clear", UiController.focused.labels[0]);
        assertTrue(label(0) > 10);
        assertEquals(0, label(1));
        item.setLabel("Menu", 1);
        assertEquals("Menu", item.labels[1]);
        assertEquals(0, label(1));
        UiController.focused.setLabel("Back", 1);
        assertTrue(label(1) > 10);
        UiController.screen = null;
        item.setLabel("Gone", 0);
        assertEquals(null, item.labels[0]);
    }

    @Test
    public void eventsAndIndexReachFocusedItem() {
        screen.setFocus(item);
        item.setIndex(7);
        new Item().setIndex(3);
        screen.keyPressed(-5);
        screen.keyReleased(-5);
        screen.keyPressed('2');
        screen.keyRepeated('8');
        screen.keyReleased(-6);
        screen.keyPressed(-1);
        screen.keyRepeated(-4);
        screen.keyReleased(-4);
        // The release of -5 is dropped, '2' arrives as code 50 with char '2', -6 is not a
        // direction so it reaches onKey with char 0, and the release of -4 is dropped.
        assertEquals("f s7 k0502 k1568 k2-6\0 u1 u5", log);
    }

    @Test
    public void typing() throws Exception {
        // 44 gives h, 33 e, 555 l, the pause ends that slot, then 555 l and 666 o.
        TextField field = type("4433555 555666");
        assertEquals("hello", field.text.toString());
        screen.keyPressed(-8);
        screen.keyPressed(-6);
        assertEquals("hel", field.text.toString());
        // After two deletes leave "hel", these presses fill the field to exactly 20 characters.
        type("22322222" + "3232323232324" + "33" + "2");
        assertEquals("helbdadadadadadadage", field.text.toString());
        assertTrue(field.isFull());
    }

    @Test
    public void paintScrollsToCaret() throws Exception {
        // At 100 pixels wide, 19 characters overflow, so the field must scroll.
        screen.sizeChanged(100, screen.getHeight());
        TextField field = type("2323232323232323232");
        assertEquals(0, label(1));
        int x = 6 + field.font.substringWidth(field.text.toString(), field.scrollStart, 19 - field.scrollStart);
        assertTrue(field.scrollStart > 0 && x < 96);
        // The caret column is expected to hold exactly one font height of 0xEE pixels.
        assertEquals(field.font.getHeight(), count(0xEE, x, 0, 1, 30));
        assertEquals(3, count(0xCCCCCC, 4, 4, 1, 1) + count(0x808080, 5, 5, 1, 1) + count(0xFFFFEE, 6, 6, 1, 1));
        assertTrue(count(0, 6, 6, 88, 10) > 20);
    }
}
