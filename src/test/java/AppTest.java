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
        Image image = Image.createImage(Item.itemWidth, Item.itemHeight + 16);
        screen.paint(image.getGraphics());
        int[] rgb = new int[w * h];
        image.getRGB(rgb, 0, w, x, y, w, h);
        int n = 0;
        for (int c : rgb) if ((c & 0xFFFFFF) == color) n++;
        return n;
    }

    /** White pixels in the left (0) or right (1) half of the bar */
    static int label(int position) {
        return count(0xFFFFFF, position * Item.itemWidth / 2, Item.itemHeight, Item.itemWidth / 2, 16);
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
        assertEquals("f s7 k0502 k1568 k2-6\0 u1 u5", log);
    }
}
