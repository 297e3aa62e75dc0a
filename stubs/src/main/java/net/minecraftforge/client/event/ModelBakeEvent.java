// Plain stand-in of net.minecraftforge.client.event.ModelBakeEvent (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.util.registry.IRegistry;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.eventhandler.Event;

/** Posted after all models are baked; handlers may replace models in the registry. */
public class ModelBakeEvent extends Event {
    private final ModelManager modelManager;
    private final IRegistry<ModelResourceLocation, IBakedModel> modelRegistry;
    private final ModelLoader modelLoader;

    public ModelBakeEvent(ModelManager modelManager, IRegistry<ModelResourceLocation, IBakedModel> modelRegistry, ModelLoader modelLoader) {
        this.modelManager = modelManager;
        this.modelRegistry = modelRegistry;
        this.modelLoader = modelLoader;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    public IRegistry<ModelResourceLocation, IBakedModel> getModelRegistry() {
        return modelRegistry;
    }
}
