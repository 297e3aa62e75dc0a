// Plain stand-in of net.minecraftforge.items.ItemHandlerHelper (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.items;

import net.minecraft.item.ItemStack;

public class ItemHandlerHelper
{
    /** Offers the stack to each slot in turn; returns what is left (null when all went in). */
    public static ItemStack insertItem(IItemHandler dest, ItemStack stack, boolean simulate)
    {
        if (dest == null || stack == null) return stack;
        for (int i = 0; i < dest.getSlots() && stack != null; i++)
            stack = dest.insertItem(i, stack, simulate);
        return stack;
    }

    /** Same item, metadata and NBT: the two may share one stack. */
    public static boolean canItemStacksStack(ItemStack a, ItemStack b)
    {
        if (a == null || b == null) return false;
        return a.func_77969_a(b) && ItemStack.func_77970_a(a, b);
    }

    /** A copy with the given count; null for a count of zero or less. */
    public static ItemStack copyStackWithSize(ItemStack stack, int size)
    {
        if (stack == null || size <= 0) return null;
        ItemStack copy = stack.func_77946_l();
        copy.field_77994_a = size;
        return copy;
    }

    /** Tops up stacks of the same kind first, then uses empty slots; returns what is left. */
    public static ItemStack insertItemStacked(IItemHandler inventory, ItemStack stack, boolean simulate)
    {
        if (inventory == null || stack == null) return stack;
        if (!stack.func_77985_e()) return insertItem(inventory, stack, simulate);

        for (int i = 0; i < inventory.getSlots() && stack != null; i++)
        {
            if (canItemStacksStack(inventory.getStackInSlot(i), stack))
                stack = inventory.insertItem(i, stack, simulate);
        }
        for (int i = 0; i < inventory.getSlots() && stack != null; i++)
        {
            if (inventory.getStackInSlot(i) == null)
                stack = inventory.insertItem(i, stack, simulate);
        }
        return stack;
    }
}
