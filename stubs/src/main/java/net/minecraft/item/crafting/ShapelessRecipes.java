// Plain stand-in of net.minecraft.item.crafting.ShapelessRecipes (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** Ingredients in any slots: every grid stack uses up one ingredient and none is left over. */
public class ShapelessRecipes implements IRecipe {
    private final ItemStack recipeOutput;
    public final List<ItemStack> recipeItems;

    public ShapelessRecipes(ItemStack output, List<ItemStack> inputList) {
        this.recipeOutput = output;
        this.recipeItems = inputList;
    }

    @Override
    public boolean matches(InventoryCrafting inv, World world) {
        List<ItemStack> left = new ArrayList<ItemStack>(recipeItems);
        for (int i = 0; i < inv.getSizeInventory(); i++) {
            ItemStack stack = inv.getStackInSlot(i);
            if (stack == null) {
                continue;
            }
            boolean used = false;
            for (int j = 0; j < left.size() && !used; j++) {
                if (CraftingManager.ingredientMatches(left.get(j), stack)) {
                    left.remove(j);
                    used = true;
                }
            }
            if (!used) {
                return false;
            }
        }
        return left.isEmpty();
    }

    @Override
    public ItemStack getCraftingResult(InventoryCrafting inv) {
        return recipeOutput.func_77946_l();
    }

    @Override
    public int getRecipeSize() {
        return recipeItems.size();
    }

    @Override
    public ItemStack getRecipeOutput() {
        return recipeOutput;
    }
}
