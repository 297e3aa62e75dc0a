/*
 * Block base with one tile entity per position, created by reflection from the class given to the
 * constructor and looked up by that same class.
 */
package zalnovex.queuebox.blocks.generic;

import javax.annotation.Nullable;

import zalnovex.queuebox.utils.Helpers;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.GameRegistry;

public abstract class GenericTileEntityBlock<TileEntityType extends TileEntity> extends GenericBlock {

	private final Class<TileEntityType> _clsTE;

	public GenericTileEntityBlock(Material materialIn, String name, Class<TileEntityType> clsTE) {
		super(materialIn, name);
		this._clsTE = clsTE;
		// Registers the class under the prefixed block name, so the name box gives queuebox_box;
		// this runs once for each block constructed.
		GameRegistry.registerTileEntity(clsTE, "queuebox_" + name);
	}

	@Override
	public boolean hasTileEntity(IBlockState state) {
		return true;
	}

	@Override
	public TileEntity createTileEntity(World world, IBlockState state) {
		try {
			// Needs a no-argument constructor the reflection can reach; reflection failures are
			// rethrown as unchecked exceptions.
			return _clsTE.newInstance();
		} catch (InstantiationException | IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Nullable
	protected TileEntityType getTileEntity(IBlockAccess world, BlockPos pos) {
		// May return null; the callers shown check for it before use.
		return Helpers.getTileEntity(_clsTE, world, pos);
	}
}
