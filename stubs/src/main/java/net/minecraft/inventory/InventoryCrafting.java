// Plain stand-in of net.minecraft.inventory.InventoryCrafting (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

/** A crafting grid of width x height slots (slot = x + y * width). */
public class InventoryCrafting implements IInventory {
    private final ItemStack[] stackList;
    private final int inventoryWidth;
    private final int inventoryHeight;
    private final Container eventHandler;

    public InventoryCrafting(Container eventHandler, int width, int height) {
        this.stackList = new ItemStack[width * height];
        this.eventHandler = eventHandler;
        this.inventoryWidth = width;
        this.inventoryHeight = height;
    }

    @Override
    public int getSizeInventory() {
        return stackList.length;
    }

    @Override
    public ItemStack getStackInSlot(int index) {
        return index >= 0 && index < stackList.length ? stackList[index] : null;
    }

    /** The stack at column `row` (x) and line `column` (y), as vanilla names them; null outside the grid. */
    public ItemStack getStackInRowAndColumn(int row, int column) {
        if (row >= 0 && row < inventoryWidth && column >= 0 && column < inventoryHeight) {
            return getStackInSlot(row + column * inventoryWidth);
        }
        return null;
    }

    @Override
    public ItemStack decrStackSize(int index, int count) {
        ItemStack stack = getStackInSlot(index);
        if (stack == null || count <= 0) {
            return null;
        }
        ItemStack taken;
        if (stack.field_77994_a <= count) {
            taken = stack;
            stackList[index] = null;
        } else {
            taken = stack.func_77979_a(count);
        }
        return taken;
    }

    @Override
    public void setInventorySlotContents(int index, ItemStack stack) {
        // Vanilla also calls eventHandler.onCraftMatrixChanged(this) here and after a successful
        // decrStackSize, but this stub never notifies eventHandler.
        stackList[index] = stack;
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public void func_70296_d() {
    }

    @Override
    public ITextComponent func_145748_c_() {
        // Vanilla returns a TextComponentTranslation of this key, but this plain text shows the
        // key untranslated.
        return new TextComponentString("container.crafting");
    }

    public int getWidth() {
        return inventoryWidth;
    }

    public int getHeight() {
        return inventoryHeight;
    }
}
