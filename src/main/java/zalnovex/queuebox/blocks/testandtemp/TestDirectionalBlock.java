/*
 * A test block with one FACING property that covers the six EnumFacing directions, starts at
 * NORTH, is stored as metadata and is set on placement from the face that was clicked.
 */
package zalnovex.queuebox.blocks.testandtemp;

import zalnovex.queuebox.blocks.generic.GenericBlock;

import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TestDirectionalBlock extends GenericBlock
{
    public static final PropertyDirection FACING = PropertyDirection.func_177714_a("facing");

    public TestDirectionalBlock()
    {
        super(Material.field_151575_d, "test_directional_block");
        
        func_149672_a(SoundType.field_185848_a);
        func_149711_c(2.0F); // hardness
        func_149752_b(5.0F); // resistance

        func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH));
    }
    
    @Override
    protected final BlockStateContainer func_180661_e()
    {
        return new BlockStateContainer(this, new IProperty[] { FACING });
    }
    
    @Override
    public IBlockState func_176203_a(int meta)
    {
        // func_82600_a turns metadata into a facing, and func_176745_a in func_176201_c turns it
        // back. The two must stay inverse so that a stored state comes back with the same facing.
        return this.func_176223_P().func_177226_a(FACING, EnumFacing.func_82600_a(meta));
    }
    
    @Override
    public int func_176201_c(IBlockState state)
    {
        return state.func_177229_b(FACING).func_176745_a();
    }
    
    // Make the block face the side it was placed against
    @Override
    public IBlockState func_180642_a(World worldIn, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer)
    {
        // Hit position, meta and placer are ignored, so only the clicked face decides; clicking
        // the top of a block yields UP.
        return this.func_176223_P().func_177226_a(FACING, facing);
    }
}
