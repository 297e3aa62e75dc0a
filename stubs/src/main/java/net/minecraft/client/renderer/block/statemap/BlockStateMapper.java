// Plain stand-in of net.minecraft.client.renderer.block.statemap.BlockStateMapper (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.renderer.block.statemap;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;

/**
 * Which model location each block state uses: the block's own state mapper if one is registered, else the default;
 * none for built-in blocks (drawn without a model).
 */
public class BlockStateMapper {
    private final Map<Block, IStateMapper> blockStateMap = new HashMap<Block, IStateMapper>();
    private final Set<Block> setBuiltInBlocks = new HashSet<Block>();

    public void registerBlockStateMapper(Block block, IStateMapper mapper) {
        blockStateMap.put(block, mapper);
    }

    public void registerBuiltInBlocks(Block... blocks) {
        Collections.addAll(setBuiltInBlocks, blocks);
    }

    public boolean isBuiltIn(Block block) {
        return setBuiltInBlocks.contains(block);
    }

    /** getVariants */
    public Map<IBlockState, ModelResourceLocation> func_188181_b(Block block) {
        if (setBuiltInBlocks.contains(block)) {
            return Collections.emptyMap();
        }
        IStateMapper mapper = blockStateMap.get(block);
        if (mapper == null) {
            mapper = new DefaultStateMapper();
        }
        return mapper.putStateModelLocations(block);
    }
}
