/*
 * Registers every crafting recipe: a paint brush whose stack carries a tag, whitewash made from a
 * dyed stack plus one of two items, whitewashed planks, slabs and stairs matched by ore-dictionary
 * names, shapes built from white planks, and the queue blocks, two of which take another queue
 * block as an ingredient. It reads ModBlocks and ModItems fields, so it must run after their init.
 * ModQB calls it in the init phase, after preInit has created those objects and added the ore
 * entries.
 */
package zalnovex.queuebox;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.ShapedOreRecipe;

public class ModCrafting {
    public static void init() {
        ItemStack paintbrush = new ItemStack(ModItems.paintBrush);
        NBTTagCompound nbt = new NBTTagCompound();
        // The crafted brush always starts with FrameBlockState set to -1 in its tag, so the recipe
        // output is a tagged brush rather than a bare stack.
        nbt.func_74768_a("FrameBlockState", -1);
        paintbrush.func_77982_d(nbt);
        GameRegistry.addRecipe(paintbrush, "www","sis"," s ",
                'w', Blocks.field_150325_L, 's', Items.field_151055_y, 'i', Items.field_151042_j);
        // The metadata comes from EnumDyeColor.WHITE, so only that variant of the item matches as
        // an ingredient.
        ItemStack boneMeal = new ItemStack(Items.field_151100_aR, 1, EnumDyeColor.WHITE.func_176767_b());
        // One dye stack plus either of two items yields 4; four dye stacks plus the same item
        // yield 16. That is the same 4 per dye stack, done in a single craft.
        GameRegistry.addShapelessRecipe(new ItemStack(ModItems.whiteWash, 4), boneMeal, Items.field_151131_as);
        GameRegistry.addShapelessRecipe(new ItemStack(ModItems.whiteWash, 4), boneMeal, Items.field_151068_bn);
        GameRegistry.addShapelessRecipe(new ItemStack(ModItems.whiteWash, 16), boneMeal, boneMeal, boneMeal, boneMeal, Items.field_151131_as);
        GameRegistry.addShapelessRecipe(new ItemStack(ModItems.whiteWash, 16), boneMeal, boneMeal, boneMeal, boneMeal, Items.field_151068_bn);

        // 'p' is an ore-dictionary name, so any registered plank matches. ModOreDict also lists
        // white planks under plankWood, so eight white planks around whitewash give back eight
        // white planks.
        GameRegistry.addRecipe(new ShapedOreRecipe(
                new ItemStack(ModBlocks.whitePlank, 8),
                "ppp", "pdp", "ppp",
                'p', "plankWood", 'd', ModItems.whiteWash
                ));
        GameRegistry.addRecipe(new ShapedOreRecipe(
                new ItemStack(ModBlocks.whitePlankSlab, 8),
                "ppp", "pdp", "ppp",
                'p', "slabWood", 'd', ModItems.whiteWash
                ));
        GameRegistry.addRecipe(new ShapedOreRecipe(
                new ItemStack(ModBlocks.whitePlankStairs, 8),
                "ppp", "pdp", "ppp",
                'p', "stairWood", 'd', ModItems.whiteWash
                ));
        // A row of three white planks gives six half slabs; the half instance is the one the slab
        // item is keyed to.
        GameRegistry.addRecipe(new ItemStack(ModBlocks.whitePlankSlab, 6),
                "ppp", 'p', ModBlocks.whitePlank);
        GameRegistry.addRecipe(new ItemStack(ModBlocks.whitePlankStairs, 4),
                "p  ", "pp ", "ppp", 'p', ModBlocks.whitePlank);
        GameRegistry.addRecipe(new ItemStack(ModBlocks.frame, 4),
                "p p", " p ", "p p", 'p', ModBlocks.whitePlank);
        GameRegistry.addRecipe(new ItemStack(ModBlocks.queueChest),
                "wtw", "rcr", "wtw",
                'w', ModBlocks.whitePlank, 't', Blocks.field_150429_aA, 'r', Items.field_151137_ax, 'c', Blocks.field_150486_ae);
        GameRegistry.addRecipe(new ItemStack(ModBlocks.queueBox),
                "ttt", "rqc", " h ",
                't', Blocks.field_150429_aA, 'r', Items.field_151107_aW, 'q', ModBlocks.queueChest,
                'c', Items.field_151132_bS, 'h', Blocks.field_150438_bZ);
        // Mirror of the previous recipe with 'r' and 'c' swapped, so either side arrangement
        // crafts a queue box.
        GameRegistry.addRecipe(new ItemStack(ModBlocks.queueBox),
                "ttt", "cqr", " h ",
                't', Blocks.field_150429_aA, 'r', Items.field_151107_aW, 'q', ModBlocks.queueChest,
                'c', Items.field_151132_bS, 'h', Blocks.field_150438_bZ);
        GameRegistry.addRecipe(new ItemStack(ModBlocks.queueFilter),
                "wpw", "php", "wpw",
                'w', ModBlocks.whitePlank, 'p', Items.field_151121_aF, 'h', Blocks.field_150438_bZ);
        GameRegistry.addRecipe(new ItemStack(ModBlocks.processQueuer),
                "rtr", "qcq", "eoe",
                'r', Items.field_151107_aW, 't', Blocks.field_150462_ai, 'q', ModBlocks.queueFilter,
                'c', Blocks.field_150486_ae, 'e', Blocks.field_150451_bX, 'o', Items.field_151132_bS);
    }
}
