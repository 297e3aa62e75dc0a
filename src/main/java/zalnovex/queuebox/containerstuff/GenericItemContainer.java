/*
 * A GenericContainer with no slots of its own, whose func_75145_c returns true for every player.
 */
package zalnovex.queuebox.containerstuff;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;

public class GenericItemContainer extends GenericContainer
{
    public GenericItemContainer(IInventory playerInventory)
    {
        super(playerInventory);
    }
    
    @Override
    public boolean func_75145_c(EntityPlayer playerIn) { return true; }
}
