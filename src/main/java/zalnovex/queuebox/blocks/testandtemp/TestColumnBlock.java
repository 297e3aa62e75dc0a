/*
 * Defines a block with one axis property, kept in the block metadata and chosen at placement from
 * the clicked face; the two meta methods must stay inverse for the three axis values.
 */
package zalnovex.queuebox.blocks.testandtemp;

import zalnovex.queuebox.blocks.generic.GenericBlock;

import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TestColumnBlock extends GenericBlock
{
    public static final PropertyEnum<EnumFacing.Axis> AXIS = PropertyEnum.func_177709_a("axis", EnumFacing.Axis.class);

    public TestColumnBlock()
    {
        super(Material.field_151575_d, "test_column_block");
        
        func_149672_a(SoundType.field_185848_a);
        func_149711_c(2.0F); // hardness
        func_149752_b(5.0F); // resistance

        func_180632_j(field_176227_L.func_177621_b().func_177226_a(AXIS, EnumFacing.Axis.Y));
    }
    
    @Override
    protected final BlockStateContainer func_180661_e()
    {
        return new BlockStateContainer(this, new IProperty[] { AXIS });
    }
    
    @Override
    public IBlockState func_176203_a(int meta)
    {
        // Only the two low bits count and 3 wraps to index 0, so meta 1 gives Y while meta 3 or 7
        // gives X; any meta from 0 to 15 yields a valid state.
        return this.func_176223_P().func_177226_a(AXIS, EnumFacing.Axis.values()[(meta & 3) % 3]);
    }
    
    @Override
    public int func_176201_c(IBlockState state)
    {
        return state.func_177229_b(AXIS).ordinal();
    }
    
    // Make the column run along the axis of the side it was placed against
    @Override
    public IBlockState func_180642_a(World worldIn, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer)
    {
        // Hit position, meta and placer play no part; a click on the top or bottom face gives a Y
        // column.
        return this.func_176223_P().func_177226_a(AXIS, facing.func_176740_k());
    }
}
