// Plain stand-in of net.minecraft.client.renderer.block.model.ModelManager (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.BlockModelShapes;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.util.registry.IRegistry;
import net.minecraft.util.registry.RegistrySimple;

/** The baked models by location, the block atlas and the state-to-model lookup. Filled by ModelLoader.bakeAll. */
public class ModelManager {
    public static final ModelResourceLocation MODEL_MISSING = new ModelResourceLocation("builtin/missing", "missing");

    public final IRegistry<ModelResourceLocation, IBakedModel> modelRegistry = new RegistrySimple<ModelResourceLocation, IBakedModel>();
    private final TextureMap texMap;
    private final BlockModelShapes modelProvider;

    public ModelManager(TextureMap textures) {
        this.texMap = textures;
        this.modelProvider = new BlockModelShapes(this);
    }

    /** getTextureMap */
    public TextureMap func_174952_b() {
        return texMap;
    }

    /** getBlockModelShapes */
    public BlockModelShapes func_174954_c() {
        return modelProvider;
    }

    /** the model at that location, or the missing model */
    public IBakedModel getModel(ModelResourceLocation location) {
        IBakedModel model = modelRegistry.func_82594_a(location);
        return model == null ? getMissingModel() : model;
    }

    public IBakedModel getMissingModel() {
        // Null until the missing model is registered; the game keeps it from the last reload.
        return modelRegistry.func_82594_a(MODEL_MISSING);
    }
}
