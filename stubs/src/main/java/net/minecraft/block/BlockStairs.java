// Plain stand-in of net.minecraft.block.BlockStairs (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.block;

import java.util.Locale;

import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Stairs made of another block's state: rising toward FACING, upright (bottom) or upside down (top). */
public class BlockStairs extends Block {
    public static final PropertyDirection FACING = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);
    public static final PropertyEnum<EnumHalf> HALF = PropertyEnum.func_177709_a("half", EnumHalf.class);

    /**
     * The game's constructor also puts stairs in the building-blocks creative tab; this stub sets
     * no tab.
     */
    protected BlockStairs(IBlockState modelState) {
        super(modelState.func_177230_c().blockMaterial);
        Block model = modelState.func_177230_c();
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH)
                .func_177226_a(HALF, EnumHalf.BOTTOM));
        this.blockHardness = model.blockHardness;
        this.blockResistance = model.blockResistance / 3.0F;
        this.blockSoundType = model.blockSoundType;
        this.field_149783_u = true;
        this.lightOpacity = 255;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // The game's stairs also list a SHAPE property for corner pieces; this stub's states have
        // only FACING and HALF.
        return new BlockStateContainer(this, FACING, HALF);
    }

    @Override
    public boolean isOpaqueCube(IBlockState state) {
        return false;
    }

    @Override
    public boolean isFullCube(IBlockState state) {
        return false;
    }

    /** Meta: bit 2 = upside down, bits 0-1 = facing (east, west, south, north). */
    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P()
                .func_177226_a(HALF, (meta & 4) != 0 ? EnumHalf.TOP : EnumHalf.BOTTOM)
                .func_177226_a(FACING, EnumFacing.func_82600_a(5 - (meta & 3)));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        int meta = 5 - state.func_177229_b(FACING).func_176745_a();
        return state.func_177229_b(HALF) == EnumHalf.TOP ? meta | 4 : meta;
    }

    /** Rises away from the placer; upside down when placed against a ceiling or the upper half of a side. */
    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ,
                                     int meta, EntityLivingBase placer) {
        boolean top = facing == EnumFacing.DOWN || (facing != EnumFacing.UP && hitY > 0.5F);
        return super.func_180642_a(world, pos, facing, hitX, hitY, hitZ, meta, placer)
                .func_177226_a(FACING, placer.func_174811_aO())
                .func_177226_a(HALF, top ? EnumHalf.TOP : EnumHalf.BOTTOM);
    }

    public enum EnumHalf implements IStringSerializable {
        TOP, BOTTOM;

        @Override
        public String func_176610_l() {
            return name().toLowerCase(Locale.ROOT);
        }

        @Override
        public String toString() {
            return func_176610_l();
        }
    }
}
