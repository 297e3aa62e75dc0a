// Plain stand-in of net.minecraftforge.fml.client.config.GuiUtils (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.fml.client.config;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;

public class GuiUtils {
    /** Tooltip drawing: each line (wrapped to maxTextWidth if set) goes through the font beside the mouse; no box. */
    public static void drawHoveringText(List<String> textLines, int mouseX, int mouseY, int screenWidth, int screenHeight,
                                        int maxTextWidth, FontRenderer font) {
        int y = mouseY - 12;
        for (String line : textLines) {
            for (String part : maxTextWidth > 0 ? font.func_78271_c(line, maxTextWidth) : Collections.singletonList(line)) {
                font.func_78276_b(part, mouseX + 12, y, -1);
                y += 10;
            }
        }
    }
}
