/*
 * Base for containers tied to a queue tile entity: it keeps that tile entity in te for subclasses
 * and lets its canInteractWith decide func_75145_c for each player.
 */
package zalnovex.queuebox.blocks.generic;

import zalnovex.queuebox.containerstuff.GenericContainer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;

public abstract class GenericQueueContainer extends GenericContainer {

	protected final GenericQueueTileEntity<?> te;

	public GenericQueueContainer(GenericQueueTileEntity<?> te, IInventory playerInventory) {
		super(playerInventory);
		this.te = te;
	}

	@Override
	public boolean func_75145_c(EntityPlayer playerIn) {
		return te.canInteractWith(playerIn);
	}
}
