/**
 * Shared static state: the screen and the item receiving events.
 */
public class UiController {
    public static Screen screen;
    public static Item focused;
}
