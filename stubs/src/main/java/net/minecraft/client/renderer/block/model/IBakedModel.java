// Plain stand-in of net.minecraft.client.renderer.block.model.IBakedModel (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.renderer.block.model;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

public interface IBakedModel {
    /** getQuads: quads of one side (null side = quads not culled by a side) */
    List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand);

    /** isAmbientOcclusion */
    boolean func_177555_b();

    /** isGui3d */
    boolean func_177556_c();

    /** isBuiltInRenderer */
    boolean func_188618_c();

    /** getParticleTexture */
    TextureAtlasSprite func_177554_e();

    /** getItemCameraTransforms */
    ItemCameraTransforms func_177552_f();

    /** getOverrides */
    ItemOverrideList func_188617_f();
}
