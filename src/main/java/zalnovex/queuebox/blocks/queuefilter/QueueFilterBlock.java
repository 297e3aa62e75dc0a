/*
 * Registers the queue filter as a generic queue block, handing its material, name, tile entity
 * class and GUI id 4 to the base class.
 */
package zalnovex.queuebox.blocks.queuefilter;

import zalnovex.queuebox.blocks.generic.GenericQueueBlock;

import net.minecraft.block.material.Material;

public class QueueFilterBlock extends GenericQueueBlock<QueueFilterTileEntity>
{
    public static final int GUI_ID = 4;

    public QueueFilterBlock()
    {
        super(Material.field_151575_d, "queue_filter", QueueFilterTileEntity.class, GUI_ID);
    }
}
