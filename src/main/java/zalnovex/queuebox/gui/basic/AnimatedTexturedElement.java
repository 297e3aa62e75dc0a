/*
 * Shows one frame of an animated texture component at the element's inherited X and Y, with a
 * fixed list of tooltips that is returned only while the element is visible and hovered. A texture
 * must be attached with setTexture before any frame query, frame change or visible draw, since
 * each of those reads _tex directly.
 */
package zalnovex.queuebox.gui.basic;

import java.util.ArrayList;
import java.util.List;

import zalnovex.queuebox.gui.GuiElement;
import zalnovex.queuebox.gui.components.TextureComponentAnimated;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

public class AnimatedTexturedElement extends GuiElement<AnimatedTexturedElement> {
    private ArrayList<String> _toolTips = new ArrayList<>(1);
    private TextureComponentAnimated _tex;

    public AnimatedTexturedElement(int x, int y, int width, int height) {
        super(x, y, width, height, true, false); // Must be set visible
    }

    // drawn at the element position; width and height are not used for drawing
    public AnimatedTexturedElement setTexture(TextureComponentAnimated tex) {
        _tex = tex;
        return this;
    }

    public int getTextureCount() {
        return _tex.getTextureCount();
    }

    public int getTextureIndex() {
        return _tex.getTextureIndex();
    }
    public AnimatedTexturedElement setTextureIndex(int i) {
        _tex.setTextureIndex(i);
        return this;
    }

    public AnimatedTexturedElement setToolTips(List<String> toolTips) {
        // Copies the given entries, so later changes to the caller's list do not leak in; the old
        // entries are cleared first.
        _toolTips.clear(); _toolTips.addAll(toolTips);
        return this;
    }

    @Override
    public ArrayList<String> getToolTips() {
        if (!isVisible() || !isMouseHover()) return EMPTY_TOOLTIP;
        return _toolTips;
    }

    @Override
    public void draw(Gui gui, Minecraft mc, ArrayList<Runnable> drawLaterList) {
        if (!isVisible()) return;

        _tex.draw(gui, mc, X, Y);
    }

    @Override
    protected AnimatedTexturedElement getThis() {
        return this;
    }
}
