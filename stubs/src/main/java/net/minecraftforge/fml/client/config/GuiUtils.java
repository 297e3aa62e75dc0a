// Plain stand-in of net.minecraftforge.fml.client.config.GuiUtils (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.fml.client.config;

import java.util.List;

import net.minecraft.client.gui.FontRenderer;

public class GuiUtils {
    /** Tooltip drawing; nothing is drawn here. */
    public static void drawHoveringText(List<String> textLines, int mouseX, int mouseY, int screenWidth, int screenHeight,
                                        int maxTextWidth, FontRenderer font) {
    }
}
