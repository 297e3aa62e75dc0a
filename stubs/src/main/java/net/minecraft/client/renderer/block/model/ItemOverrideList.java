// Plain stand-in of net.minecraft.client.renderer.block.model.ItemOverrideList (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.renderer.block.model;

public class ItemOverrideList {
    /** NONE: no item model overrides */
    public static final ItemOverrideList field_188022_a = new ItemOverrideList();

    private ItemOverrideList() {
    }
}
