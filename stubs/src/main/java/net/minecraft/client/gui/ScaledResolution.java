// Plain stand-in of net.minecraft.client.gui.ScaledResolution (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int scaleFactor;
    private final int scaledWidth;
    private final int scaledHeight;

    public ScaledResolution(Minecraft mc) {
        int w = mc.field_71443_c;
        int h = mc.field_71440_d;
        int wanted = mc.field_71474_y.field_74335_Z == 0 ? Integer.MAX_VALUE : mc.field_71474_y.field_74335_Z;
        // grow the scale while the next one still leaves at least 320x240 GUI pixels
        int scale = 1;
        while (scale < wanted && w / (scale + 1) >= 320 && h / (scale + 1) >= 240) {
            scale++;
        }
        scaleFactor = scale;
        scaledWidth = (w + scale - 1) / scale;
        scaledHeight = (h + scale - 1) / scale;
    }

    public int func_78325_e() {
        return scaleFactor;
    }

    public int getScaledWidth() {
        return scaledWidth;
    }

    public int getScaledHeight() {
        return scaledHeight;
    }
}
