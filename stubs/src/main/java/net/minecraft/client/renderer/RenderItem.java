// Plain stand-in of net.minecraft.client.renderer.RenderItem (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.renderer;

import net.minecraft.item.ItemStack;

public class RenderItem {
    /** renderItemAndEffectIntoGUI: the renderer draws nothing here. */
    public void func_180450_b(ItemStack stack, int x, int y) {
    }
}
