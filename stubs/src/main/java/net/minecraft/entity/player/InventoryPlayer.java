// Plain stand-in of net.minecraft.entity.player.InventoryPlayer (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

/** Slots 0-8 hotbar, 9-35 main, 36-39 armour, 40 off hand; plus the stack held on the mouse. */
public class InventoryPlayer implements IInventory {
    /** mainInventory */
    public final ItemStack[] field_70462_a = new ItemStack[36];
    public final ItemStack[] armorInventory = new ItemStack[4];
    public final ItemStack[] offHandInventory = new ItemStack[1];
    private final ItemStack[][] allInventories = {field_70462_a, armorInventory, offHandInventory};
    /** currentItem: selected hotbar slot */
    public int field_70461_c;
    public EntityPlayer player;
    private ItemStack itemStack;

    public InventoryPlayer(EntityPlayer player) {
        this.player = player;
    }

    /** getCurrentItem */
    public ItemStack func_70448_g() {
        return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a[field_70461_c] : null;
    }

    /** getItemStack: the stack held on the mouse. */
    public ItemStack func_70445_o() {
        return itemStack;
    }

    /** setItemStack: the stack held on the mouse. */
    public void func_70437_b(ItemStack stack) {
        this.itemStack = stack;
    }

    /**
     * addItemStackToInventory: tops up equal stacks in the 36 main slots (the selected one first), then fills empty
     * ones; lowers the given stack's size by what went in and says whether anything did.
     */
    public boolean func_70441_a(ItemStack stack) {
        if (stack == null || stack.field_77994_a <= 0) {
            return false;
        }
        // Unlike the game's version, this never tops up the off-hand slot. It also gives damaged
        // items no special case, where the game puts a damaged stack whole into the first empty
        // slot, and it has no creative-mode rule that accepts everything.
        int before = stack.field_77994_a;
        if (canMergeInto(func_70448_g(), stack)) {
            mergeInto(field_70462_a[field_70461_c], stack);
        }
        for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++) {
            if (canMergeInto(field_70462_a[i], stack)) {
                mergeInto(field_70462_a[i], stack);
            }
        }
        for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++) {
            if (field_70462_a[i] == null) {
                int n = Math.min(stack.field_77994_a, Math.min(stack.func_77976_d(), getInventoryStackLimit()));
                ItemStack put = stack.func_77946_l();
                put.field_77994_a = n;
                field_70462_a[i] = put;
                stack.field_77994_a -= n;
            }
        }
        return stack.field_77994_a < before;
    }

    private boolean canMergeInto(ItemStack slot, ItemStack stack) {
        return slot != null && slot.func_77969_a(stack) && ItemStack.func_77970_a(slot, stack) && slot.func_77985_e()
                && slot.field_77994_a < Math.min(slot.func_77976_d(), getInventoryStackLimit());
    }

    private void mergeInto(ItemStack slot, ItemStack stack) {
        int n = Math.min(stack.field_77994_a, Math.min(slot.func_77976_d(), getInventoryStackLimit()) - slot.field_77994_a);
        slot.field_77994_a += n;
        stack.field_77994_a -= n;
    }

    @Override
    public int getSizeInventory() {
        return field_70462_a.length + armorInventory.length + offHandInventory.length;
    }

    @Override
    public ItemStack getStackInSlot(int index) {
        for (ItemStack[] inv : allInventories) {
            if (index < inv.length) {
                return inv[index];
            }
            index -= inv.length;
        }
        return null;
    }

    @Override
    public void setInventorySlotContents(int index, ItemStack stack) {
        for (ItemStack[] inv : allInventories) {
            if (index < inv.length) {
                inv[index] = stack;
                return;
            }
            index -= inv.length;
        }
    }

    @Override
    public ItemStack decrStackSize(int index, int count) {
        ItemStack stack = getStackInSlot(index);
        if (stack == null || count <= 0) {
            return null;
        }
        if (stack.field_77994_a <= count) {
            setInventorySlotContents(index, null);
            return stack;
        }
        ItemStack taken = stack.func_77979_a(count);
        if (stack.field_77994_a == 0) {
            setInventorySlotContents(index, null);
        }
        return taken;
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    /** markDirty: nothing to save. */
    @Override
    public void func_70296_d() {
    }

    /** getDisplayName */
    @Override
    public ITextComponent func_145748_c_() {
        // This stub returns a fixed plain-text name, while the game names the player inventory by
        // the container.inventory key and returns a translation component.
        return new TextComponentString("Inventory");
    }
}
