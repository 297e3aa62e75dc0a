// Plain stand-in of net.minecraftforge.items.IItemHandlerModifiable (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.items;

import net.minecraft.item.ItemStack;

public interface IItemHandlerModifiable extends IItemHandler
{
    void setStackInSlot(int slot, ItemStack stack);
}
