// Plain stand-in of net.minecraft.block.state.IBlockProperties (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.block.state;

/** Shape and light answers of a block state (asked of its block). */
public interface IBlockProperties {
    /** isOpaqueCube: a fully opaque cube that hides its neighbours' faces. */
    boolean func_185914_p();

    /** isFullCube */
    boolean func_185917_h();

    /** getLightOpacity: 0..255 */
    int func_185891_c();
}
