/*
 * Frame tile entity that ties the block's OPAQUE flag and its model components to the paint
 * coverage. Any coverage other than FRAME_ONLY makes the block opaque and returns Frame_Chest
 * instead of Frame.
 */
package zalnovex.queuebox.blocks.frame;

import zalnovex.queuebox.ModBlocks;
import zalnovex.queuebox.blocks.generic.GenericFramedTileEntity;
import zalnovex.queuebox.items.paintbrush.ItemPaintBrush;
import zalnovex.queuebox.paintableframe.ComponentEnumSet;

import net.minecraft.block.state.IBlockState;

public class FrameTileEntity extends GenericFramedTileEntity {

    @Override
    protected void onPaintCoverageChangedTo(ItemPaintBrush.PaintCoverage cov){
        super.onPaintCoverageChangedTo(cov);
        // The superclass handler has already run; the block state is rewritten only where
        // field_72995_K is false.
        if(this.func_145831_w().field_72995_K)
            return;

        IBlockState curState = this.func_145831_w().func_180495_p(func_174877_v());
        // Skips the update if the block at this position is no longer ModBlocks.frame, since only
        // FrameBlock declares OPAQUE.
        if(curState.func_177230_c() != ModBlocks.frame)
            return;
        // OPAQUE is true for every coverage except FRAME_ONLY, matching the choice made in
        // getComponents below.
        this.func_145831_w().func_175656_a(func_174877_v(), curState.func_177226_a(FrameBlock.OPAQUE, cov != ItemPaintBrush.PaintCoverage.FRAME_ONLY));
    }

    @Override
    public ComponentEnumSet getComponents(){
        if(this.getPaintCoverage() == ItemPaintBrush.PaintCoverage.FRAME_ONLY)
            return ComponentEnumSet.Frame;
        else
            return ComponentEnumSet.Frame_Chest;
    }
}
