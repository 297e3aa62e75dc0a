/*
 * Defines the queue box block, which passes GenericQueueBlock its registry name "queue_box",
 * QueueBoxTileEntity as its tile class and GUI id 1.
 */
package zalnovex.queuebox.blocks.queuebox;

import zalnovex.queuebox.blocks.generic.GenericQueueBlock;

import net.minecraft.block.material.Material;

public class QueueBoxBlock extends GenericQueueBlock<QueueBoxTileEntity> {
    public static final int GUI_ID = 1;
    public QueueBoxBlock() {
        super(Material.field_151575_d,  "queue_box", QueueBoxTileEntity.class, GUI_ID);
    }

}
