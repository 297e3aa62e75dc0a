/*
 * Slab item that passes its block and its single and double slab blocks unchanged to the base slab
 * item.
 */
package zalnovex.queuebox.items;

import net.minecraft.block.Block;
import net.minecraft.block.BlockSlab;
import net.minecraft.item.ItemSlab;

public class ItemBlockWhitePlankSlab extends ItemSlab {

	public ItemBlockWhitePlankSlab(Block block, BlockSlab singleSlab, BlockSlab doubleSlab) {
		super(block, singleSlab, doubleSlab);
	}

}
