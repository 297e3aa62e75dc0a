/*
 * Base block for framed tile-entity blocks. It stores a horizontal FACING in the block's metadata.
 * On each extended-state query it copies the frame texture, paint and component values from the
 * tile entity into unlisted properties. func_180661_e declares which properties exist,
 * getExtendedState fills the unlisted ones from the tile entity that getTileEntity finds, and the
 * meta functions convert FACING to and from a two-bit number. Subclasses pass their tile-entity
 * class in through the constructor.
 */
package zalnovex.queuebox.blocks.generic;

import zalnovex.queuebox.blocks.frame.IFramedBlock;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.property.ExtendedBlockState;
import net.minecraftforge.common.property.IExtendedBlockState;
import net.minecraftforge.common.property.IUnlistedProperty;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public abstract class GenericFramedBlock<TileEntityType extends GenericFramedTileEntity> extends GenericTileEntityBlock<TileEntityType> implements IFramedBlock {

	/**
	 * Limited to the horizontal plane, so only four values ever need to fit into metadata.
	 */
	public static final PropertyDirection FACING = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);

	/**
	 * Static, so one array is shared by every framed block, while defaultChestSprites below
	 * belongs to each block instance.
	 */
	public static TextureAtlasSprite[] defaultFrameSprites;

	public TextureAtlasSprite[] defaultChestSprites;

	public GenericFramedBlock(Material materialIn, String name, Class<TileEntityType> clsTE) {
		super(materialIn, name, clsTE);
	}

	@Override
	protected BlockStateContainer func_180661_e() {
		// FACING is the only listed property and so the only one that reaches metadata; the five
		// unlisted properties are filled per position by getExtendedState.
		return new ExtendedBlockState(this,
									  new IProperty[]{FACING},
									  new IUnlistedProperty[]{TEX_BLOCKSTATE, TEX_FACING, PAINT_DIRECTION, PAINT_COVERAGE, COMPONENTS});
	}

	@Override
	public final IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
		IExtendedBlockState extendedBlockState = (IExtendedBlockState) state;
		final TileEntityType te = getTileEntity(world, pos);
		// Each value must pass its property's isValid check. If the tile entity is missing or any
		// check fails, none of the five is set and the state is returned as it came in.
		final boolean intact = null != te
							   && TEX_BLOCKSTATE.isValid(te.getFrameBlockState())
							   && TEX_FACING.isValid(te.getFrameFacing())
							   && PAINT_DIRECTION.isValid(te.getPaintDirection())
							   && PAINT_COVERAGE.isValid(te.getPaintCoverage())
							   && COMPONENTS.isValid(te.getComponents());
		if (intact) {
			extendedBlockState = extendedBlockState
					.withProperty(TEX_BLOCKSTATE, te.getFrameBlockState())
					.withProperty(TEX_FACING, te.getFrameFacing())
					.withProperty(PAINT_DIRECTION, te.getPaintDirection())
					.withProperty(PAINT_COVERAGE, te.getPaintCoverage())
					.withProperty(COMPONENTS, te.getComponents());
		}
		return extendedBlockState;
	}

	@Override public IBlockState func_176203_a(int meta) {
		// Only the low two bits are used, shifted up by two: meta 1 gives facing index 3, and meta
		// 5 also gives 3 because 5 & 3 is 1.
		return this.func_176223_P().func_177226_a(FACING, EnumFacing.func_82600_a((meta & 3) + 2));
	}

	@Override public int func_176201_c(IBlockState state) {
		// Subtracts the offset the decoder adds, so a facing with index 3 is stored as meta 1.
		return state.func_177229_b(FACING).func_176745_a() - 2;
	}

	@Override
	public IBlockState func_180642_a(World worldIn, BlockPos pos, EnumFacing facing,
									 float hitX, float hitY, float hitZ,
									 int meta, EntityLivingBase placer) {
		// The facing decoded from meta is replaced by one derived from the placer, so the item's
		// meta never decides the final facing.
		return this.func_176203_a(meta).func_177226_a(
				FACING,
				placer.func_174811_aO().func_176734_d());
	}

	@Override @SideOnly(Side.CLIENT)
	public TextureAtlasSprite[] getDefaultFrameSprites() {
		return defaultFrameSprites;
	}

	@Override @SideOnly(Side.CLIENT)
	public TextureAtlasSprite[] getDefaultChestSprites() {
		return defaultChestSprites;
	}
}
