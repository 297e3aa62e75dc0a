/*
 * Holds predefined five-color palettes and one process-wide active style that selectStyle replaces
 * and getActive returns, so every reader of getActive sees the latest selection.
 */
package zalnovex.queuebox.gui;

public class GuiStyles {

    public static GuiStyle STYLE_DEFAULT = new GuiStyle(
            0xa0c6c6c6, 0xb0d6d6e6, 0xd0c6c6c6, 0xe0d6d6e6, 0xff302020);

    public static GuiStyle STYLE_DARKER = new GuiStyle(
            0xa0a6a6a6, 0xb0b6b6c6, 0xd0a6a6a6, 0xe0b6b6c6, 0xff302020);

    /**
     * Takes STYLE_DARKER's normal and hover values with STYLE_DEFAULT's active, active-hover and
     * text values.
     */
    public static GuiStyle STYLE_TEST1 = new GuiStyle(0xa0a6a6a6, 0xb0b6b6c6, 0xd0c6c6c6, 0xe0d6d6e6, 0xff302020);

    /**
     * Starts as STYLE_DEFAULT until selectStyle is called.
     */
    private static GuiStyle _activeStyle = STYLE_DEFAULT;

    public static void selectStyle(GuiStyle style) {
        _activeStyle = style;
    }

    public static GuiStyle getActive() {
        return _activeStyle;
    }

    public static class GuiStyle {

        public final int COLOR_NORMAL, COLOR_HOVER, COLOR_ACTIVE, COLOR_ACTIVE_HOVER, COLOR_TEXT_NORMAL;

        public GuiStyle(int c_normal, int c_hover, int c_active, int c_active_hover, int c_text_normal) {

            COLOR_NORMAL = c_normal;
            COLOR_HOVER = c_hover;
            COLOR_ACTIVE = c_active;
            COLOR_ACTIVE_HOVER = c_active_hover;
            COLOR_TEXT_NORMAL = c_text_normal;
        }
    }
}
