// Plain stand-in of net.minecraftforge.items.IItemHandler (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.items;

import net.minecraft.item.ItemStack;

public interface IItemHandler
{
    int getSlots();

    /** The stack in the slot, or null. Callers must not change it. */
    ItemStack getStackInSlot(int slot);

    /** Inserts the stack; returns what is left over (null when all fit). */
    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

    /** Takes up to amount items; returns them (null when nothing was taken). */
    ItemStack extractItem(int slot, int amount, boolean simulate);
}
