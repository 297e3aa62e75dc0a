// Plain stand-in of net.minecraft.item.crafting.CraftingManager (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

/** All crafting recipes, and the lookup of a grid's result. */
public class CraftingManager {
    private static final CraftingManager INSTANCE = new CraftingManager();
    private final List<IRecipe> recipes = new ArrayList<IRecipe>();

    public static CraftingManager getInstance() {
        return INSTANCE;
    }

    /**
     * A shaped recipe: rows (strings or a String[]), then pairs of a key char and an ingredient (Item, Block = any
     * metadata, or ItemStack). Keys the rows don't use are ignored; ' ' is an empty slot.
     */
    public ShapedRecipes addRecipe(ItemStack output, Object... params) {
        List<String> rows = new ArrayList<String>();
        int i = 0;
        if (params[i] instanceof String[]) {
            Collections.addAll(rows, (String[]) params[i++]);
        } else {
            while (params[i] instanceof String) {
                rows.add((String) params[i++]);
            }
        }
        Map<Character, ItemStack> keys = new HashMap<Character, ItemStack>();
        for (; i < params.length; i += 2) {
            keys.put((Character) params[i], ingredient(params[i + 1], true));
        }
        int width = 0;
        for (String row : rows) {
            width = Math.max(width, row.length());
        }
        int height = rows.size();
        ItemStack[] items = new ItemStack[width * height];
        for (int y = 0; y < height; y++) {
            String row = rows.get(y);
            for (int x = 0; x < row.length(); x++) {
                ItemStack stack = keys.get(row.charAt(x));
                items[x + y * width] = stack == null ? null : stack.func_77946_l();
            }
        }
        ShapedRecipes recipe = new ShapedRecipes(width, height, items, output);
        recipes.add(recipe);
        return recipe;
    }

    /** A shapeless recipe of ingredients (ItemStack, Item or Block). */
    public void addShapelessRecipe(ItemStack output, Object... params) {
        List<ItemStack> items = new ArrayList<ItemStack>();
        for (Object o : params) {
            items.add(ingredient(o, false));
        }
        recipes.add(new ShapelessRecipes(output, items));
    }

    public void addRecipe(IRecipe recipe) {
        recipes.add(recipe);
    }

    /** The result of the first recipe the grid matches, or null. */
    public ItemStack findMatchingRecipe(InventoryCrafting grid, World world) {
        for (IRecipe recipe : recipes) {
            if (recipe.matches(grid, world)) {
                return recipe.getCraftingResult(grid);
            }
        }
        return null;
    }

    public List<IRecipe> getRecipeList() {
        return recipes;
    }

    private static ItemStack ingredient(Object o, boolean blockAnyMeta) {
        if (o instanceof ItemStack) {
            return ((ItemStack) o).func_77946_l();
        }
        if (o instanceof Item) {
            return new ItemStack((Item) o);
        }
        if (o instanceof Block) {
            return new ItemStack((Block) o, 1, blockAnyMeta ? OreDictionary.WILDCARD_VALUE : 0);
        }
        throw new IllegalArgumentException("Invalid recipe ingredient: " + o);
    }

    /** A grid stack fits a recipe ingredient: both empty, or same item and metadata (wildcard = any). */
    static boolean ingredientMatches(ItemStack wanted, ItemStack present) {
        if (wanted == null || present == null) {
            return wanted == present;
        }
        return OreDictionary.itemMatches(wanted, present, false);
    }
}
