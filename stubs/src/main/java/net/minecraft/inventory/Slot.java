// Plain stand-in of net.minecraft.inventory.Slot (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class Slot
{
    private final int slotIndex;
    /** inventory */
    public final IInventory field_75224_c;
    /** slotNumber: index in the container, set by Container.func_75146_a */
    public int field_75222_d;
    /** xDisplayPosition */
    public int field_75223_e;
    /** yDisplayPosition */
    public int field_75221_f;

    public Slot(IInventory inventory, int index, int x, int y)
    {
        this.field_75224_c = inventory;
        this.slotIndex = index;
        this.field_75223_e = x;
        this.field_75221_f = y;
    }

    /** getStack */
    public ItemStack func_75211_c()
    {
        return field_75224_c.getStackInSlot(slotIndex);
    }

    /** getHasStack */
    public boolean func_75216_d()
    {
        return func_75211_c() != null;
    }

    /** putStack */
    public void func_75215_d(ItemStack stack)
    {
        field_75224_c.setInventorySlotContents(slotIndex, stack);
        func_75218_e();
    }

    /** onSlotChanged */
    public void func_75218_e()
    {
        field_75224_c.func_70296_d();
    }

    /** getSlotStackLimit */
    public int func_75219_a()
    {
        return field_75224_c.getInventoryStackLimit();
    }

    /** getItemStackLimit: most of this stack the slot holds */
    public int func_178170_b(ItemStack stack)
    {
        return func_75219_a();
    }

    /** decrStackSize */
    public ItemStack func_75209_a(int amount)
    {
        return field_75224_c.decrStackSize(slotIndex, amount);
    }

    /** isItemValid */
    public boolean func_75214_a(ItemStack stack)
    {
        return true;
    }

    /** canTakeStack */
    public boolean func_82869_a(EntityPlayer player)
    {
        return true;
    }

    /** onPickupFromSlot */
    public void func_82870_a(EntityPlayer player, ItemStack stack)
    {
        func_75218_e();
    }
}
