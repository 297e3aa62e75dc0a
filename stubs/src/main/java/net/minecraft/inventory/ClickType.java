// Plain stand-in of net.minecraft.inventory.ClickType (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.inventory;

public enum ClickType
{
    PICKUP,
    QUICK_MOVE,
    SWAP,
    CLONE,
    THROW,
    QUICK_CRAFT,
    PICKUP_ALL
}
