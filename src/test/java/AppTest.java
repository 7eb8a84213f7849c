import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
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

    /** Paints the screen; pixels of a colour in a rectangle */
    static int count(int color, int x, int y, int w, int h) {
        int n = 0;
        Image image = Image.createImage(Item.itemWidth, Item.itemHeight + 16);
        screen.paint(image.getGraphics());
        int[] rgb = new int[w * h];
        image.getRGB(rgb, 0, w, x, y, w, h);
        for (int i = 0; i < rgb.length; i++)
            if ((rgb[i] & 0xFFFFFF) == color) n++;
        return n;
    }

    /** White pixels in the left (0) or right (1) half of the bar */
    static int label(int position) {
        return count(0xFFFFFF, position * Item.itemWidth / 2, Item.itemHeight, Item.itemWidth / 2, 16);
    }

    final StringBuffer log = new StringBuffer();
    final Item item = new Item() {
        public void paint(Graphics g) { g.setColor(0xFF0000); g.fillRect(0, 0, 10, 10); }
        public void onResize(int type) { log.append("resize " + itemWidth + "x" + itemHeight); }
        public void onSelect(int index) { log.append(" select " + index); }
        public void onKey(int type, int code, char key) { log.append(" key " + type + code + key); }
        public void onFocus() { log.append("focus"); }
        public void onScroll(int dir) { log.append(" scroll " + dir); }
    };

    @Test
    public void startShowsClear() {
        assertEquals("Clear", UiController.focused.labels[0]);
        assertTrue(label(0) > 10);
        assertEquals(0, label(1));
    }

    @Test
    public void labels() {
        item.setLabel("Menu", 1);
        assertEquals("Menu", item.labels[1]);
        assertEquals(0, label(1));
        UiController.focused.setLabel("Back", 1);
        assertTrue(label(1) > 10);
        UiController.screen = null;
        item.setLabel("Gone", 0);
        assertNull(item.labels[0]);
    }

    @Test
    public void indexGoesToSelect() {
        screen.setFocus(item);
        item.setIndex(7);
        new Item().setIndex(3);
        assertEquals(7, screen.focused);
        screen.keyPressed(-5);
        screen.keyReleased(-5);
        assertEquals("focus select 7", log.toString());
    }

    @Test
    public void eventsReachFocusedItem() {
        screen.setFocus(item);
        screen.keyPressed('2');
        screen.keyRepeated('8');
        screen.keyReleased(-6);
        screen.keyPressed(-1);
        screen.keyRepeated(-4);
        screen.keyReleased(-4);
        assertEquals(100, count(0xFF0000, 0, 0, 20, 20));
        screen.sizeChanged(240, 320);
        assertEquals("focus key 0502 key 1568 key 2-6\0 scroll 1 scroll 5resize 240x304", log.toString());
    }
}
