// Plain stand-in of net.minecraft.client.gui.Gui (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.gui;

/** Drawing helpers; nothing is drawn here. */
public class Gui {
    protected float field_73735_i;

    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
    }

    protected void func_73733_a(int left, int top, int right, int bottom, int startColor, int endColor) {
    }

    public void func_73729_b(int x, int y, int textureX, int textureY, int width, int height) {
    }
}
