/*
 * Holds the atlas location that every GUI texture builder here reads from.
 */
package zalnovex.queuebox.gui.templates;

import net.minecraft.util.ResourceLocation;

public final class Constants
{
    public static final ResourceLocation GuiElements = new ResourceLocation("queuebox", "textures/gui/gui_elements.png");
}
