package zalnovex.queuebox.utils;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/** Helper static functions */
public class Helpers
{
	/** Performs Casting from IBlockAccess to given TileEntity type.
	 * Returns null if casting failed.*/
	@SuppressWarnings("unchecked")
	public static <TileEntityType extends TileEntity> TileEntityType getTileEntity(Class<TileEntityType> clsTE, IBlockAccess world, BlockPos pos) {
		TileEntity te = world.func_175625_s(pos);
		// isInstance is false for null, so a missing tile entity and one of another type both
		// return null.
		if (clsTE.isInstance(te)) return clsTE.cast(te);
		return null;
	}
}
