// Plain stand-in of net.minecraft.client.renderer.block.model.ItemCameraTransforms (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.renderer.block.model;

public class ItemCameraTransforms {
    /** DEFAULT: identity transforms for every display context */
    public static final ItemCameraTransforms field_178357_a = new ItemCameraTransforms();

    private ItemCameraTransforms() {
    }
}
