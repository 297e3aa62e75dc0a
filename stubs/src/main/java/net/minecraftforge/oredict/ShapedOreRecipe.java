// Plain stand-in of net.minecraftforge.oredict.ShapedOreRecipe (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;

/** A shaped recipe whose ingredients may be ore names (any stack registered under the name fits). */
public class ShapedOreRecipe implements IRecipe {
    protected ItemStack output;
    /** Per slot: null (empty), an ItemStack, or a List<ItemStack> (an ore name's live list). */
    protected Object[] input;
    protected int width;
    protected int height;
    protected boolean mirrored = true;

    public ShapedOreRecipe(Block result, Object... recipe) {
        this(new ItemStack(result), recipe);
    }

    public ShapedOreRecipe(Item result, Object... recipe) {
        this(new ItemStack(result), recipe);
    }

    /** recipe: optional Boolean mirrored, rows (strings or a String[]), then key char / ingredient pairs. */
    public ShapedOreRecipe(ItemStack result, Object... recipe) {
        output = result.func_77946_l();
        int i = 0;
        if (recipe[i] instanceof Boolean) {
            mirrored = (Boolean) recipe[i++];
        }
        List<String> rows = new ArrayList<String>();
        if (recipe[i] instanceof String[]) {
            for (String row : (String[]) recipe[i++]) {
                rows.add(row);
            }
        } else {
            while (recipe[i] instanceof String) {
                rows.add((String) recipe[i++]);
            }
        }
        // Rows of unequal length are padded here with empty slots up to the longest row, for
        // example "ab" and "a" give a 2 by 2 grid; Forge's ShapedOreRecipe instead takes the last
        // row's length as the width and throws when width times height differs from the total
        // number of shape characters.
        for (String row : rows) {
            width = Math.max(width, row.length());
        }
        height = rows.size();
        Map<Character, Object> keys = new HashMap<Character, Object>();
        for (; i < recipe.length; i += 2) {
            Character key = (Character) recipe[i];
            Object in = recipe[i + 1];
            if (in instanceof ItemStack) {
                keys.put(key, ((ItemStack) in).func_77946_l());
            } else if (in instanceof Item) {
                keys.put(key, new ItemStack((Item) in));
            } else if (in instanceof Block) {
                keys.put(key, new ItemStack((Block) in, 1, OreDictionary.WILDCARD_VALUE));
            } else if (in instanceof String) {
                keys.put(key, OreDictionary.getOres((String) in));
            } else {
                throw new RuntimeException("Invalid shaped ore recipe: " + in);
            }
        }
        input = new Object[width * height];
        for (int y = 0; y < height; y++) {
            String row = rows.get(y);
            for (int x = 0; x < row.length(); x++) {
                input[x + y * width] = keys.get(row.charAt(x));
            }
        }
    }

    @Override
    public boolean matches(InventoryCrafting inv, World world) {
        for (int x = 0; x <= inv.getWidth() - width; x++) {
            for (int y = 0; y <= inv.getHeight() - height; y++) {
                if (checkMatch(inv, x, y, false) || mirrored && checkMatch(inv, x, y, true)) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    protected boolean checkMatch(InventoryCrafting inv, int startX, int startY, boolean mirror) {
        for (int x = 0; x < inv.getWidth(); x++) {
            for (int y = 0; y < inv.getHeight(); y++) {
                int subX = x - startX;
                int subY = y - startY;
                Object target = null;
                if (subX >= 0 && subY >= 0 && subX < width && subY < height) {
                    target = input[(mirror ? width - subX - 1 : subX) + subY * width];
                }
                ItemStack slot = inv.getStackInRowAndColumn(x, y);
                if (target instanceof ItemStack) {
                    if (!OreDictionary.itemMatches((ItemStack) target, slot, false)) {
                        return false;
                    }
                } else if (target instanceof List) {
                    boolean found = false;
                    for (ItemStack ore : (List<ItemStack>) target) {
                        found |= OreDictionary.itemMatches(ore, slot, false);
                    }
                    if (!found) {
                        return false;
                    }
                } else if (slot != null) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ItemStack getCraftingResult(InventoryCrafting inv) {
        return output.func_77946_l();
    }

    @Override
    public int getRecipeSize() {
        return input.length;
    }

    @Override
    public ItemStack getRecipeOutput() {
        return output;
    }
}
