/*
 * Declares the box API with no-op defaults; EMPTY uses only those defaults, so drawing it does
 * nothing and selectColorIndex returns itself.
 */
package zalnovex.queuebox.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

/**
 * Interface of a solid color box component.
 */
public interface BoxComponentInterface
{
    BoxComponentInterface EMPTY = new BoxComponentInterface() {};

    default BoxComponentInterface selectColorIndex(ColorSelectionKeys index) { return this; }
    default void draw(Gui gui, Minecraft mc, int x, int y) {}
    default void draw(Gui gui, Minecraft mc, int x, int y, int width, int height) {}
}
