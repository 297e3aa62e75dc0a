// Plain stand-in of net.minecraftforge.items.ItemStackHandler (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.items;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.common.util.INBTSerializable;

/** An item handler over a plain array of stacks (null = empty slot). */
public class ItemStackHandler implements IItemHandlerModifiable, INBTSerializable<NBTTagCompound>
{
    protected ItemStack[] stacks;

    public ItemStackHandler()
    {
        this(1);
    }

    public ItemStackHandler(int size)
    {
        stacks = new ItemStack[size];
    }

    public void setSize(int size)
    {
        stacks = new ItemStack[size];
    }

    @Override
    public int getSlots()
    {
        return stacks.length;
    }

    @Override
    public ItemStack getStackInSlot(int slot)
    {
        validateSlotIndex(slot);
        return stacks[slot];
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack)
    {
        validateSlotIndex(slot);
        if (ItemStack.func_77989_b(stacks[slot], stack)) return;
        stacks[slot] = stack;
        onContentsChanged(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate)
    {
        if (stack == null || stack.field_77994_a <= 0) return null;
        validateSlotIndex(slot);

        ItemStack present = stacks[slot];
        int room = getStackLimit(slot, stack);
        if (present != null)
        {
            if (!ItemHandlerHelper.canItemStacksStack(stack, present)) return stack;
            room -= present.field_77994_a;
        }
        if (room <= 0) return stack;

        int moved = Math.min(room, stack.field_77994_a);
        if (!simulate)
        {
            // A copy is always stored; Forge stores the caller's own stack when all of it fits, so
            // later changes to that stack show in the slot there but not here.
            if (present == null) stacks[slot] = ItemHandlerHelper.copyStackWithSize(stack, moved);
            else present.field_77994_a += moved;
            onContentsChanged(slot);
        }
        return ItemHandlerHelper.copyStackWithSize(stack, stack.field_77994_a - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate)
    {
        if (amount <= 0) return null;
        validateSlotIndex(slot);

        ItemStack present = stacks[slot];
        if (present == null) return null;

        int taken = Math.min(amount, Math.min(present.field_77994_a, present.func_77976_d()));
        if (!simulate)
        {
            stacks[slot] = ItemHandlerHelper.copyStackWithSize(present, present.field_77994_a - taken);
            onContentsChanged(slot);
        }
        // A copy is always returned; Forge hands back the slot's own stack when the whole of it is
        // taken.
        return ItemHandlerHelper.copyStackWithSize(present, taken);
    }

    @Override
    public NBTTagCompound serializeNBT()
    {
        NBTTagList items = new NBTTagList();
        for (int i = 0; i < stacks.length; i++)
        {
            if (stacks[i] == null) continue;
            NBTTagCompound item = new NBTTagCompound();
            item.func_74768_a("Slot", i);
            stacks[i].func_77955_b(item);
            items.func_74742_a(item);
        }
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74782_a("Items", items);
        nbt.func_74768_a("Size", stacks.length);
        return nbt;
    }

    @Override
    public void deserializeNBT(NBTTagCompound nbt)
    {
        setSize(nbt.func_150297_b("Size", Constants.NBT.TAG_INT) ? nbt.func_74762_e("Size") : stacks.length);
        NBTTagList items = nbt.func_150295_c("Items", Constants.NBT.TAG_COMPOUND);
        for (int i = 0; i < items.func_74745_c(); i++)
        {
            NBTTagCompound item = items.func_150305_b(i);
            int slot = item.func_74762_e("Slot");
            if (slot >= 0 && slot < stacks.length) stacks[slot] = ItemStack.func_77949_a(item);
        }
        onLoad();
    }

    protected void validateSlotIndex(int slot)
    {
        if (slot < 0 || slot >= stacks.length)
            throw new RuntimeException("Slot " + slot + " not in valid range - [0," + stacks.length + ")");
    }

    /** Most items of this stack the slot may hold. */
    protected int getStackLimit(int slot, ItemStack stack)
    {
        return stack.func_77976_d();
    }

    protected void onLoad()
    {
    }

    protected void onContentsChanged(int slot)
    {
    }
}
