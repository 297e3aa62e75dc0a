// Plain stand-in of net.minecraft.client.renderer.color.BlockColors (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.renderer.color;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.fml.common.registry.RegistryDelegate;

public class BlockColors {
    // the mod reads and edits this map by reflection under this exact name
    private final Map<RegistryDelegate<Block>, IBlockColor> blockColorMap = new HashMap<RegistryDelegate<Block>, IBlockColor>();

    public void registerBlockColorHandler(IBlockColor color, Block... blocks) {
        for (Block block : blocks) {
            blockColorMap.put(block.delegate, color);
        }
    }

    /** tint of the state for that tint index; -1 (white) when the block has no handler */
    public int colorMultiplier(IBlockState state, IBlockAccess world, BlockPos pos, int tintIndex) {
        IBlockColor color = blockColorMap.get(state.func_177230_c().delegate);
        return color == null ? -1 : color.colorMultiplier(state, world, pos, tintIndex);
    }
}
