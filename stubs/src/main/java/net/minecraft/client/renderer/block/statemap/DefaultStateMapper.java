// Plain stand-in of net.minecraft.client.renderer.block.statemap.DefaultStateMapper (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.renderer.block.statemap;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;

/** "<registry name>#<prop=value,...>" for every state. */
public class DefaultStateMapper extends StateMapperBase {
    @Override
    protected ModelResourceLocation getModelResourceLocation(IBlockState state) {
        return new ModelResourceLocation(state.func_177230_c().getRegistryName(), getPropertyString(propertiesOf(state)));
    }
}
