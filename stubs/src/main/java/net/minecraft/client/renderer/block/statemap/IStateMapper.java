// Plain stand-in of net.minecraft.client.renderer.block.statemap.IStateMapper (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.renderer.block.statemap;

import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;

public interface IStateMapper {
    /** the model location of every state of the block */
    Map<IBlockState, ModelResourceLocation> putStateModelLocations(Block block);
}
