/*
 * A block whose single SELECTION property takes one of ten values, s1 to s10, stored directly as
 * metadata 0 to 9. Using the block while field_72995_K is false lays out all ten variants in a
 * grid that starts at the used position, so each variant appears once.
 */
package zalnovex.queuebox.blocks.testandtemp;

import com.google.common.collect.Lists;

import zalnovex.queuebox.blocks.generic.GenericBlock;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TemplateBlock extends GenericBlock
{
    public TemplateBlock(String name)
    {
        super(Material.field_151575_d, name);
        
        func_149647_a(null);
        
        // The starting state has SELECTION at s1, the value that metadata 0 maps to.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(SELECTION, TemplateStates.s1));
    }

    public static final PropertyTemplate SELECTION = new PropertyTemplate("s");
    
    public static class PropertyTemplate extends PropertyEnum<TemplateStates>
    {
        public PropertyTemplate(String name)
        {
            // Every TemplateStates constant is an allowed value, in declaration order.
            super(name, TemplateStates.class, Lists.newArrayList(TemplateStates.values()));
        }
    }
    
    public enum TemplateStates implements IStringSerializable
    {
        s1, s2, s3, s4, s5, s6, s7, s8, s9, s10;
        
        public static TemplateStates[] VALUES = {s1, s2, s3, s4, s5, s6, s7, s8, s9, s10};
        
        @Override
        public String func_176610_l() 
        { 
            // Enum toString gives the constant name, so the serialized form is s1 through s10.
            return toString(); 
        }
        
        public static TemplateStates get(int index)
        {
            return VALUES[index];
        }
    }
    
    @Override
    protected final BlockStateContainer func_180661_e()
    {
        return new BlockStateContainer(this, new IProperty[] { SELECTION });
    }
    
    @Override
    public IBlockState func_176203_a(int meta)
    {
        // Metadata is the ordinal, so meta must lie in 0 to 9; func_176201_c gives the inverse.
        return this.func_176223_P().func_177226_a(SELECTION, TemplateStates.values()[meta]);
    }
    
    @Override
    public int func_176201_c(IBlockState state)
    {
        return state.func_177229_b(SELECTION).ordinal();
    }
    
    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, ItemStack heldItem, EnumFacing side, float hitX, float hitY, float hitZ)
    {
        // With field_72995_K set, nothing is placed but the use still counts as handled.
        if(worldIn.field_72995_K) return true;

        for(int x = 0; x < 10; x++)
        {
            // Places ten blocks in rows of four along x, two blocks apart in y. For example, x=6
            // gives offset (2, 2, 0) and SELECTION s7, and x=9 gives (1, 4, 0) and s10. At x=0 the
            // used block itself is overwritten with s1.
            BlockPos p = pos.func_177982_a(x%4, (x/4)*2, 0);
            worldIn.func_175656_a(p, state.func_177226_a(SELECTION, TemplateStates.get(x)));
        }
        
        return true;
    }
}
