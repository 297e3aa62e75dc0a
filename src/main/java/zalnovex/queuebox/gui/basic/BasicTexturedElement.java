/*
 * Draws a texture component at a position held by the element, with tooltips returned only while
 * visible and hovered. The position starts as the constructor's x and y, and setPos moves only the
 * drawn texture; width and height go solely to the superclass.
 */
package zalnovex.queuebox.gui.basic;

import java.util.ArrayList;
import java.util.List;

import zalnovex.queuebox.gui.GuiElement;
import zalnovex.queuebox.gui.components.TextureComponentInterface;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

public class BasicTexturedElement extends GuiElement<BasicTexturedElement> {
    private int _x, _y;
    private ArrayList<String> _toolTips = new ArrayList<>(1);
    private TextureComponentInterface _tex = TextureComponentInterface.EMPTY;

    public BasicTexturedElement(int x, int y, int width, int height, TextureComponentInterface texture) {
        super(x, y, width, height, true, false); // Must be set visible
        _tex = texture;
        _x = x;
        _y = y;
    }

    public BasicTexturedElement setPos(int x, int y) {
        _x = x; _y = y;
        return this;
    }

    public BasicTexturedElement setToolTips(List<String> toolTips) {
        _toolTips.clear(); _toolTips.addAll(toolTips);
        return this;
    }

    @Override
    public ArrayList<String> getToolTips() {
        if (!isVisible() || !isMouseHover()) return EMPTY_TOOLTIP;
        // Returns the internal list itself, so a caller that edits it changes what this element
        // shows next time.
        return _toolTips;
    }

    @Override
    public void draw(Gui gui, Minecraft mc, ArrayList<Runnable> drawLaterList) {
        if (!isVisible()) return;

        _tex.draw(gui, mc, _x, _y);
    }

    @Override
    protected BasicTexturedElement getThis() {
        return this;
    }
}
