/*
 * Defines the queue chest block, passing a material, the name queue_chest, its tile entity class
 * and GUI id 3 to GenericQueueBlock.
 */
package zalnovex.queuebox.blocks.queuechest;

import zalnovex.queuebox.blocks.generic.GenericQueueBlock;

import net.minecraft.block.material.Material;

public class QueueChestBlock extends GenericQueueBlock<QueueChestTileEntity> {
    public static final int GUI_ID = 3;

    public QueueChestBlock() {
        super(Material.field_151575_d, "queue_chest", QueueChestTileEntity.class, GUI_ID);
    }
}
