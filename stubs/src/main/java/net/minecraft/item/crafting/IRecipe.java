// Plain stand-in of net.minecraft.item.crafting.IRecipe (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public interface IRecipe {
    /** The grid holds this recipe's ingredients. */
    boolean matches(InventoryCrafting inv, World world);

    /** A new stack of the result for the grid. */
    ItemStack getCraftingResult(InventoryCrafting inv);

    /** Number of ingredient slots. */
    int getRecipeSize();

    ItemStack getRecipeOutput();
}
