/*
 * Draws a box component in a rectangle held by the element itself, with tooltips returned only
 * while visible and hovered. The constructor seeds that rectangle from its arguments, and setPos
 * and setSize then move or resize only the drawn box, leaving the position and size given to the
 * superclass as they were.
 */
package zalnovex.queuebox.gui.basic;

import java.util.ArrayList;
import java.util.List;

import zalnovex.queuebox.gui.GuiElement;
import zalnovex.queuebox.gui.components.BoxComponentInterface;
import zalnovex.queuebox.gui.components.ColorSelectionKeys;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

public class BasicBoxElement extends GuiElement<BasicBoxElement> {
    /**
     * Drawing rectangle, kept apart from the inherited position and size so the box can be moved
     * or resized without changing them.
     */
    private int _x, _y, _width, _height;
    private ArrayList<String> _toolTips = new ArrayList<>(1);
    private BoxComponentInterface _box = BoxComponentInterface.EMPTY;

    public BasicBoxElement(int x, int y, int width, int height, BoxComponentInterface box) {
        super(x, y, width, height, true, false); // Must be set visible
        _box = box;
        _x = x; _y = y; _width = width; _height = height;
    }

    public BasicBoxElement setPos(int x, int y) {
        _x = x; _y = y;
        return this;
    }
    public BasicBoxElement setSize(int width, int height) {
        _width = width; _height = height;
        return this;
    }

    public BasicBoxElement setToolTips(List<String> toolTips) {
        _toolTips.clear(); _toolTips.addAll(toolTips);
        return this;
    }
    public BasicBoxElement selectColorIndex(ColorSelectionKeys index) {
        // Colour choice is delegated to the box component; this element keeps no colour state of
        // its own.
        _box.selectColorIndex(index); return this;
    }

    @Override
    public ArrayList<String> getToolTips() {
        if (!isVisible() || !isMouseHover()) return EMPTY_TOOLTIP;
        return _toolTips;
    }

    @Override
    public void draw(Gui gui, Minecraft mc, ArrayList<Runnable> drawLaterList) {
        if (!isVisible()) return;

        _box.draw(gui, mc, _x, _y, _width, _height);
    }

    @Override
    protected BasicBoxElement getThis() {
        return this;
    }
}
