/*
 * A slot with a settable visibility flag that players may click but that never hands out items,
 * and that can cap what it stores to one item.
 */
package zalnovex.queuebox.containerstuff;

import zalnovex.queuebox.utils.Visibility;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

public class RecipeSlot extends SlotItemHandler implements Visibility
{
    public RecipeSlot(IItemHandler itemHandler, int index, int xPosition, int yPosition, boolean visible, boolean stackSize1)
    {
        super(itemHandler, index, xPosition, yPosition);

        _visible = visible;
        _stackSize1 = stackSize1;
    }
    
    @Override
    public boolean getVisible() { return _visible; }
    
    @Override
    public void setVisible(boolean visible) { _visible = visible; }
    
    @Override
    public boolean func_82869_a(EntityPlayer playerIn) { return true; }
    
    @Override
    public ItemStack func_75209_a(int amount) 
    {
        // The amount is still removed from the handler, but null is returned, so taking from this
        // slot yields nothing.
        super.func_75209_a(amount);
        
        return null;
    }
    
    @Override
    public void func_75215_d(ItemStack stack)
    {
        // The count is forced to 1 on the passed stack object itself, before it is stored.
        if(stack != null && _stackSize1) stack.field_77994_a = 1;
        super.func_75215_d(stack);
    }
    
    private boolean _visible;
    private boolean _stackSize1;
}
