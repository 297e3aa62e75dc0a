// Plain stand-in of net.minecraft.client.renderer.BlockModelShapes (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.renderer;

import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.BlockStateMapper;

/** Block state to baked model: the state mapper gives the model location, the model manager's registry the model. */
public class BlockModelShapes {
    private final BlockStateMapper blockStateMapper = new BlockStateMapper();
    private final ModelManager modelManager;

    public BlockModelShapes(ModelManager manager) {
        this.modelManager = manager;
    }

    /** getBlockStateMapper */
    public BlockStateMapper func_178120_a() {
        return blockStateMapper;
    }

    /** getModelForState: the state's baked model, or the missing model */
    public IBakedModel func_178125_b(IBlockState state) {
        // Recomputes the variants on each call; the game reads a map filled at model reload.
        Map<IBlockState, ModelResourceLocation> variants = blockStateMapper.func_188181_b(state.func_177230_c());
        ModelResourceLocation location = variants.get(state);
        return location == null ? modelManager.getMissingModel() : modelManager.getModel(location);
    }

    public ModelManager getModelManager() {
        return modelManager;
    }
}
