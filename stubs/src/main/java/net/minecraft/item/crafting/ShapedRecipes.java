// Plain stand-in of net.minecraft.item.crafting.ShapedRecipes (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** A shape of width x height ingredient stacks (null = empty), found anywhere in the grid, also mirrored. */
public class ShapedRecipes implements IRecipe {
    public final int recipeWidth;
    public final int recipeHeight;
    public final ItemStack[] recipeItems;
    private final ItemStack recipeOutput;

    public ShapedRecipes(int width, int height, ItemStack[] ingredients, ItemStack output) {
        this.recipeWidth = width;
        this.recipeHeight = height;
        this.recipeItems = ingredients;
        this.recipeOutput = output;
    }

    @Override
    public boolean matches(InventoryCrafting inv, World world) {
        for (int x = 0; x <= inv.getWidth() - recipeWidth; x++) {
            for (int y = 0; y <= inv.getHeight() - recipeHeight; y++) {
                if (matchesAt(inv, x, y, false) || matchesAt(inv, x, y, true)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean matchesAt(InventoryCrafting inv, int left, int top, boolean mirror) {
        for (int x = 0; x < inv.getWidth(); x++) {
            for (int y = 0; y < inv.getHeight(); y++) {
                int rx = x - left;
                int ry = y - top;
                ItemStack wanted = null;
                if (rx >= 0 && ry >= 0 && rx < recipeWidth && ry < recipeHeight) {
                    int col = mirror ? recipeWidth - rx - 1 : rx;
                    wanted = recipeItems[col + ry * recipeWidth];
                }
                if (!CraftingManager.ingredientMatches(wanted, inv.getStackInRowAndColumn(x, y))) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ItemStack getCraftingResult(InventoryCrafting inv) {
        // This stub always returns a plain copy of the output. Vanilla can also copy an
        // ingredient's NBT onto the result when the recipe is set to do so, and this stub has no
        // way to ask for that.
        return recipeOutput.func_77946_l();
    }

    @Override
    public int getRecipeSize() {
        return recipeWidth * recipeHeight;
    }

    @Override
    public ItemStack getRecipeOutput() {
        return recipeOutput;
    }
}
