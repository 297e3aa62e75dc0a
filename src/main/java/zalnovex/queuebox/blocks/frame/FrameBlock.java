/*
 * Defines a wooden frame block backed by FrameTileEntity. Its state adds an OPAQUE flag to FACING
 * and carries unlisted texture, paint and component properties. OPAQUE is packed into meta bit 4,
 * alongside whatever the superclass encodes. The custom state classes below read the flag to
 * answer two overridden queries. FrameTileEntity sets OPAQUE whenever the paint coverage changes.
 */
package zalnovex.queuebox.blocks.frame;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableTable;

import zalnovex.queuebox.blocks.generic.GenericFramedBlock;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.statemap.StateMap;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.property.ExtendedBlockState;
import net.minecraftforge.common.property.IUnlistedProperty;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class FrameBlock extends GenericFramedBlock<FrameTileEntity> {

    /**
     * OPAQUE is stored in meta bit 4 and set by FrameTileEntity from the paint coverage. Both
     * state-implementation overrides below read it.
     */
    public static PropertyBool OPAQUE = PropertyBool.func_177716_a("opaque");

    public FrameBlock() {
        super(Material.field_151575_d, "frame", FrameTileEntity.class);
        func_149672_a(SoundType.field_185848_a);
        func_149711_c(1.0f);
        func_149752_b(5.0f);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void initModel() {
        ModelLoader.setCustomStateMapper(this, new StateMap.Builder().func_178442_a(OPAQUE).func_178441_a());
        super.initModel();
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // FrameExtBlockState is used so that states holding unlisted values become
        // FrameExtStateImplementation. FACING comes from the superclass.
        return new FrameExtBlockState(this,
                new IProperty[] { FACING, OPAQUE },
                new IUnlistedProperty[] { TEX_BLOCKSTATE, TEX_FACING, PAINT_DIRECTION, PAINT_COVERAGE, COMPONENTS });
    }

    // Boxes of the twelve frame edges
    private AxisAlignedBB[] AABBs = new AxisAlignedBB[] {
        /*bottom edges*/
        new AxisAlignedBB(0, 0, 0, 1, .0625, .0625),
        new AxisAlignedBB(.9375, 0, .0625, 1, .0625, .9375),
        new AxisAlignedBB(0, 0, .9375, 1, .0625, 1),
        new AxisAlignedBB(0, 0, .0625, .0625, .0625, .9375),
    /*top edges*/
        new AxisAlignedBB(0, .9375, 0, 1, 1, .0625),
        new AxisAlignedBB(.9375, .9375, .0625, 1, 1, .9375),
        new AxisAlignedBB(0, .9375, .9375, 1, 1, 1),
        new AxisAlignedBB(0, .9375, .0625, .0625, 1, .9375),
    /*verticals*/
        new AxisAlignedBB(.9375, .0625, 0, 1, .9375, 0.0625),
        new AxisAlignedBB(0, .0625, 0, .0625, .9375, .0625),
        new AxisAlignedBB(.9375, .0625, .9375, 1, .9375, 1),
        new AxisAlignedBB(0, .0625, .9375, .0625, .9375, 1),
    };

    public static class FrameExtBlockState extends ExtendedBlockState {
        public FrameExtBlockState(Block blockIn, IProperty<?>[] properties, IUnlistedProperty<?>[] unlistedProperties) {
            super(blockIn, properties, unlistedProperties);
        }

        /**
         * States that carry unlisted values get the OPAQUE-aware implementation. A null or empty
         * unlisted map falls back to the base implementation.
         */
        @Override
        protected StateImplementation createState(Block block, ImmutableMap<IProperty<?>, Comparable<?>> properties, ImmutableMap<IUnlistedProperty<?>, Optional<?>> unlistedProperties) {
            if (unlistedProperties == null || unlistedProperties.isEmpty()) {
                return super.createState(block, properties, unlistedProperties);
            }
            return new FrameExtStateImplementation(block, properties, unlistedProperties, null);
        }

        protected static class FrameExtStateImplementation extends ExtendedBlockState.ExtendedStateImplementation {
            protected FrameExtStateImplementation(Block block, ImmutableMap<IProperty<?>, Comparable<?>> properties, ImmutableMap<IUnlistedProperty<?>, Optional<?>> unlistedProperties, ImmutableTable<IProperty<?>, Comparable<?>, IBlockState> table) {
                super(block, properties, unlistedProperties, table);
            }
            @Override
            public boolean func_185914_p() {
                // Reads OPAQUE directly, so a state with OPAQUE false returns false whatever paint
                // it carries.
                return this.func_177229_b(OPAQUE);
            }
            @Override
            public int func_185891_c() {
                // Returns 255 when OPAQUE is true and 0 otherwise, with no values in between.
                return this.func_177229_b(OPAQUE) ? 255 : 0;
            }
        }
    }
    /**
     * The superclass first decodes the whole meta, then bit 4 sets OPAQUE. Meta 6 gives the
     * superclass state for 6 with OPAQUE true, and meta 2 gives the state for 2 with OPAQUE false.
     */
    @Override
    public IBlockState func_176203_a(int meta) {
        return super.func_176203_a(meta).func_177226_a(OPAQUE, (meta & 4) != 0);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // ORs OPAQUE into bit 4 of the superclass value: a superclass value of 2 with OPAQUE true
        // gives 6. The superclass value must leave bit 4 clear for the round trip to hold.
        return super.func_176201_c(state) | ((state.func_177229_b(OPAQUE) ? 4 : 0));
    }
}
