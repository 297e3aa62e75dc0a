/*
 * Draws a box with an optional line of text over it, plus a tooltip list returned only while
 * visible and hovered. setString stores the text and then calls the registered change callback,
 * which can read the new value through getString. A null string draws no text, and the box is
 * drawn with position only.
 */
package zalnovex.queuebox.gui.basic;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import zalnovex.queuebox.gui.GuiElement;
import zalnovex.queuebox.gui.components.BoxComponent;
import zalnovex.queuebox.gui.components.BoxComponentInterface;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

public class Label extends GuiElement<Label> {
    /**
     * Called after every setString, including when the text is unchanged or set to null; a null
     * action means no callback.
     */
    private Consumer<Label> _action = null;
    private String _str = null;
    private StringAlignment _alignment;
    /**
     * Offsets and colour stay 0 until set.
     */
    private int _offsetX, _offsetY, _strColor;
    private ArrayList<String> _toolTips = new ArrayList<>(1);

    private BoxComponentInterface _box = BoxComponentInterface.EMPTY;

    public Label(int x, int y, int width, int height) {
        super(x, y, width, height, true, false); // Must be set visible
    }

    public Label setBox(BoxComponent box) {
        _box = box;
        return getThis();
    }

    public Label setActionOnTextChange(Consumer<Label> action) {
        _action = action;
        return this;
    }

    public Label setStringColor(int color) {
        _strColor = color;
        return this;
    }
    public Label setStringAlignment(StringAlignment alignment) {
        _alignment = alignment;
        return this;
    }
    public Label setStringOffset(int x, int y) {
        _offsetX = x; _offsetY = y;
        return this;
    }

    public Label setString(String str) {
        // Stored before the callback runs so the callback sees the new text.
        _str = str;
        if (_action != null) _action.accept(this);
        return this;
    }
    public Label setToolTips(List<String> toolTips) {
        _toolTips.clear(); _toolTips.addAll(toolTips);
        return this;
    }

    public String getString() {
        return _str;
    }

    @Override
    public ArrayList<String> getToolTips() {
        if (!isVisible() || !isMouseHover()) return EMPTY_TOOLTIP;
        // Returns the internal list, not a copy.
        return _toolTips;
    }

    @Override
    public void draw(Gui gui, Minecraft mc, ArrayList<Runnable> drawLaterList) {
        if (!isVisible()) return;

        _box.draw(gui, mc, X, Y);
        if (_str != null) drawAlignedString(
                mc,
                _str, _alignment, _strColor,
                X, Y, Width, Height,
                _offsetX, _offsetY
        );
    }

    @Override
    protected Label getThis() {
        return this;
    }
}
