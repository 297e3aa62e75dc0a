// Plain stand-in of net.minecraft.block.BlockSlab (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.block;

import java.util.Locale;
import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** A half block (top or bottom) or, when isDouble, the full block two halves make. */
public abstract class BlockSlab extends Block {
    /** HALF */
    public static final PropertyEnum<EnumBlockHalf> field_176554_a = PropertyEnum.func_177709_a("half", EnumBlockHalf.class);

    public BlockSlab(Material material) {
        super(material);
        this.fullBlock = func_176552_j();
        this.lightOpacity = 255;
    }

    /** isDouble */
    public abstract boolean func_176552_j();

    /** getUnlocalizedName for a variant meta */
    public abstract String func_150002_b(int meta);

    /** getVariantProperty */
    public abstract IProperty<?> func_176551_l();

    /** getTypeForItem: the variant value of a slab stack */
    public abstract Comparable<?> func_185674_a(ItemStack stack);

    @Override
    public boolean isOpaqueCube(IBlockState state) {
        return func_176552_j();
    }

    @Override
    public boolean isFullCube(IBlockState state) {
        return func_176552_j();
    }

    /** A half slab goes to the top half when placed against a block's underside or the upper half of its side. */
    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ,
                                     int meta, EntityLivingBase placer) {
        IBlockState state = super.func_180642_a(world, pos, facing, hitX, hitY, hitZ, meta, placer);
        if (func_176552_j()) {
            return state;
        }
        boolean top = facing == EnumFacing.DOWN || (facing != EnumFacing.UP && hitY > 0.5F);
        return state.func_177226_a(field_176554_a, top ? EnumBlockHalf.TOP : EnumBlockHalf.BOTTOM);
    }

    @Override
    public int quantityDropped(Random random) {
        return func_176552_j() ? 2 : 1;
    }

    public enum EnumBlockHalf implements IStringSerializable {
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
