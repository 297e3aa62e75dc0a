// Plain stand-in of net.minecraft.init.Blocks (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemBlock;
import net.minecraftforge.fml.common.registry.GameRegistry;

/** The vanilla blocks the mod names, as plain registered blocks, each with its ItemBlock (air has none). */
public class Blocks {
    /** air */
    public static final Block field_150350_a = register("air", "air", new Block(Material.field_151579_a), false);
    /** wool */
    public static final Block field_150325_L = register("wool", "cloth", new Block(Material.field_151580_n), true);
    /** redstone_torch */
    public static final Block field_150429_aA = register("redstone_torch", "notGate", new Block(Material.field_151594_q), true);
    /** hopper */
    public static final Block field_150438_bZ = register("hopper", "hopper", new Block(Material.field_151573_f), true);
    /** redstone_block */
    public static final Block field_150451_bX = register("redstone_block", "blockRedstone", new Block(Material.field_151573_f), true);
    /** crafting_table */
    public static final Block field_150462_ai = register("crafting_table", "workbench", new Block(Material.field_151575_d), true);
    /** chest */
    public static final Block field_150486_ae = register("chest", "chest", new Block(Material.field_151575_d), true);

    private static Block register(String name, String unlocalizedName, Block block, boolean withItem) {
        block.setRegistryName("minecraft", name);
        block.func_149663_c(unlocalizedName);
        GameRegistry.register(block);
        if (withItem) {
            GameRegistry.register(new ItemBlock(block).setRegistryName("minecraft", name));
        }
        return block;
    }
}
