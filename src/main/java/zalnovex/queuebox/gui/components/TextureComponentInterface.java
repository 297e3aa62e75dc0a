/*
 * Declares the texture component API with no-op defaults; EMPTY relies on them, so drawing it does
 * nothing and selectColorIndex returns itself.
 */
package zalnovex.queuebox.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

/**
 * Interface for a single texture component.
 */
public interface TextureComponentInterface
{
    TextureComponentInterface EMPTY = new TextureComponentInterface() {};

    default TextureComponentInterface selectColorIndex(ColorSelectionKeys index) { return this; }
    default void draw(Gui gui, Minecraft mc, int x, int y) { }
}
