/*
 * Registers the process_queuer queue block, tied to ProcessQueuerTileEntity and GUI id 2, and lets
 * it emit redstone. The signal is 15 on each side while its tile entity reports active output, and
 * 0 otherwise.
 */
package zalnovex.queuebox.blocks.processqueuer;

import zalnovex.queuebox.blocks.generic.GenericQueueBlock;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class ProcessQueuerBlock extends GenericQueueBlock<ProcessQueuerTileEntity> {
    public static final int GUI_ID = 2;

    public ProcessQueuerBlock() {
        super(Material.field_151575_d, "process_queuer", ProcessQueuerTileEntity.class, GUI_ID);
    }

    @Override
    public boolean func_149744_f(IBlockState state) {
        return true;
    }

    @Override
    public int func_180656_a(IBlockState blockState, IBlockAccess blockAccess, BlockPos pos, EnumFacing side) {
        TileEntity te = blockAccess.func_175625_s(pos);
        // A missing or different tile entity at pos yields 0 instead of a failed cast.
        if(!(te instanceof ProcessQueuerTileEntity)) {
            return 0;
        }
        ProcessQueuerTileEntity pqte = (ProcessQueuerTileEntity)te;
        return pqte.isRedstoneOutputActive() ? 15 : 0;
    }

    @Override
    public int func_176211_b(IBlockState blockState, IBlockAccess blockAccess, BlockPos pos, EnumFacing side) {
        // Strong power is the same 0 or 15 as the weak value above, whatever the side.
        return this.func_180656_a(blockState, blockAccess, pos, side);
    }
}
