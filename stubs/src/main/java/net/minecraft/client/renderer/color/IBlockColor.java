// Plain stand-in of net.minecraft.client.renderer.color.IBlockColor (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.renderer.color;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public interface IBlockColor {
    int colorMultiplier(IBlockState state, IBlockAccess world, BlockPos pos, int tintIndex);
}
