package zalnovex.queuebox.gui;

public class GuiStyles {

    public static GuiStyle STYLE_DEFAULT = new GuiStyle(
            -1597585722, -1328097562, -792279354, -522791194, -13623264);

    public static GuiStyle STYLE_DARKER = new GuiStyle(
            -1599691098, -1330202938, -794384730, -524896570, -13623264);

    public static GuiStyle STYLE_TEST1 = new GuiStyle(-1599691098, -1330202938, -792279354, -522791194, -13623264);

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
