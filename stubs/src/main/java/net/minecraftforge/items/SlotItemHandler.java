// Plain stand-in of net.minecraftforge.items.SlotItemHandler (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.items;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;

/** A container slot backed by one slot of an IItemHandler. */
public class SlotItemHandler extends Slot
{
    private static final IInventory NO_INVENTORY = new NoInventory();

    private final IItemHandler itemHandler;
    private final int index;

    public SlotItemHandler(IItemHandler itemHandler, int index, int x, int y)
    {
        super(NO_INVENTORY, index, x, y);
        this.itemHandler = itemHandler;
        this.index = index;
    }

    public IItemHandler getItemHandler()
    {
        return itemHandler;
    }

    @Override
    public boolean func_75214_a(ItemStack stack)
    {
        if (stack == null) return false;
        ItemStack left = itemHandler.insertItem(index, stack, true);
        return left == null || left.field_77994_a < stack.field_77994_a;
    }

    @Override
    public ItemStack func_75211_c()
    {
        return itemHandler.getStackInSlot(index);
    }

    @Override
    public void func_75215_d(ItemStack stack)
    {
        ((IItemHandlerModifiable) itemHandler).setStackInSlot(index, stack);
        func_75218_e();
    }

    /** What the slot would hold of this stack: its current count plus what a full stack could still add. */
    @Override
    public int func_178170_b(ItemStack stack)
    {
        ItemStack full = stack.func_77946_l();
        full.field_77994_a = full.func_77976_d();
        ItemStack current = itemHandler.getStackInSlot(index);
        ItemStack left = itemHandler.insertItem(index, full, true);
        int added = full.field_77994_a - (left == null ? 0 : left.field_77994_a);
        return (current == null ? 0 : current.field_77994_a) + added;
    }

    @Override
    public ItemStack func_75209_a(int amount)
    {
        return itemHandler.extractItem(index, amount, false);
    }

    /** The empty inventory every item-handler slot formally points at. */
    private static class NoInventory implements IInventory
    {
        public int getSizeInventory() { return 0; }
        public ItemStack getStackInSlot(int i) { return null; }
        public ItemStack decrStackSize(int i, int count) { return null; }
        public void setInventorySlotContents(int i, ItemStack stack) {}
        public int getInventoryStackLimit() { return 64; }
        public void func_70296_d() {}
        public ITextComponent func_145748_c_() { return null; }
    }
}
