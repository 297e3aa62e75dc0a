// Plain stand-in of net.minecraft.inventory.IInventory (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;

public interface IInventory
{
    int getSizeInventory();

    ItemStack getStackInSlot(int index);

    /** Takes up to count items out of the slot; null when it is empty. */
    ItemStack decrStackSize(int index, int count);

    void setInventorySlotContents(int index, ItemStack stack);

    int getInventoryStackLimit();

    /** markDirty */
    void func_70296_d();

    /** getDisplayName (from IWorldNameable) */
    ITextComponent func_145748_c_();
}
