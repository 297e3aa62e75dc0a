// Plain stand-in of net.minecraftforge.oredict.OreDictionary (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** Ore names: each names a list of interchangeable stacks (metadata WILDCARD_VALUE = any). */
public class OreDictionary {
    public static final int WILDCARD_VALUE = Short.MAX_VALUE;

    private static final List<String> idToName = new ArrayList<String>();
    private static final Map<String, Integer> nameToId = new HashMap<String, Integer>();
    private static final List<List<ItemStack>> idToStack = new ArrayList<List<ItemStack>>();

    static {
        // the vanilla entries Forge registers, for the vanilla objects present here
        registerOre("ingotIron", Items.field_151042_j);
        registerOre("stickWood", Items.field_151055_y);
        registerOre("dustRedstone", Items.field_151137_ax);
        registerOre("blockRedstone", Blocks.field_150451_bX);
        registerOre("workbench", Blocks.field_150462_ai);
        registerOre("chest", Blocks.field_150486_ae);
        registerOre("chestWood", Blocks.field_150486_ae);
        for (EnumDyeColor color : EnumDyeColor.values()) {
            ItemStack dye = new ItemStack(Items.field_151100_aR, 1, color.func_176767_b());
            String name = color.getName();
            StringBuilder camel = new StringBuilder("dye");
            for (String part : name.equals("silver") ? new String[] { "light", "gray" } : name.split("_")) {
                camel.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            registerOre(camel.toString(), dye);
            registerOre("dye", dye);
        }
    }

    public static int getOreID(String name) {
        Integer id = nameToId.get(name);
        if (id == null) {
            id = idToName.size();
            idToName.add(name);
            nameToId.put(name, id);
            idToStack.add(new ArrayList<ItemStack>());
        }
        return id;
    }

    public static String[] getOreNames() {
        return idToName.toArray(new String[0]);
    }

    /** A live, read-only view of the stacks registered under the name (later registrations show up). */
    public static List<ItemStack> getOres(String name) {
        return Collections.unmodifiableList(idToStack.get(getOreID(name)));
    }

    /** target fits input: same item and metadata, or target's metadata is the wildcard (unless strict). */
    public static boolean itemMatches(ItemStack target, ItemStack input, boolean strict) {
        if (target == null || input == null) {
            return target == input;
        }
        return target.func_77973_b() == input.func_77973_b()
                && (target.func_77960_j() == WILDCARD_VALUE && !strict || target.func_77960_j() == input.func_77960_j());
    }

    public static void registerOre(String name, Item ore) {
        registerOre(name, new ItemStack(ore));
    }

    /** A block counts with any metadata. */
    public static void registerOre(String name, Block ore) {
        registerOre(name, new ItemStack(ore, 1, WILDCARD_VALUE));
    }

    public static void registerOre(String name, ItemStack ore) {
        if (name == null || name.isEmpty() || ore == null || ore.func_77973_b() == null) {
            throw new IllegalArgumentException("Invalid registration attempt for an Ore Dictionary item with name "
                    + name + " has occurred.");
        }
        idToStack.get(getOreID(name)).add(ore.func_77946_l());
    }
}
