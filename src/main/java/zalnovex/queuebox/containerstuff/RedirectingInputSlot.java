/*
 * A slot over a QueueInventoryFiltered that ignores its own index. It shows the handler's input
 * slot, appends whatever is put into it, and can never be taken from.
 */
package zalnovex.queuebox.containerstuff;

import zalnovex.queuebox.queuestuff.QueueInventoryFiltered;
import zalnovex.queuebox.utils.Visibility;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.SlotItemHandler;

public class RedirectingInputSlot extends SlotItemHandler implements Visibility
{
    public RedirectingInputSlot(QueueInventoryFiltered queueHandler, int slotIndex, int xPosition, int yPosition) 
    {
        super(queueHandler, slotIndex, xPosition, yPosition);
        
        _queueHandler = queueHandler;
    }

    /**
     * Always visible; setVisible below is ignored.
     */
    @Override
    public boolean getVisible() { return true; }
    @Override
    public void setVisible(boolean visible) {}
    
    @Override
    public boolean func_75214_a(ItemStack stack)
    {
        // Acceptance depends only on the handler's canInsert, never on the stack.
        return _queueHandler.canInsert();
    }
    
    @Override
    public ItemStack func_75211_c() 
    {
        return _queueHandler.getStackInSlot(_queueHandler.getInputSlotIndex());
    }
    
    @Override
    public void func_75215_d(ItemStack stack)
    {
        // The stack is appended to the queue rather than stored at this slot's index.
        _queueHandler.appendItemStack(stack, false);
    }
    
    @Override
    public int func_178170_b(ItemStack stack)
    {
        // Simulates appending a full-size copy. If func_77976_d is 64 and the simulated append
        // returns 24, the slot takes up to 40.
        return stack.func_77976_d() - _queueHandler.appendItemStack(ItemHandlerHelper.copyStackWithSize(stack, stack.func_77976_d()), true);
    }
    
    @Override
    public boolean func_82869_a(EntityPlayer playerIn) { return false; }
    
    @Override
    public ItemStack func_75209_a(int amount) 
    {
        return null;
    }

    private final QueueInventoryFiltered _queueHandler;
}
