/*
 * A slot paired with a ghost slot at the same position that reads the same item handler at another
 * index. Whenever either slot's stack is read or set, visibility is recomputed, so the real slot
 * shows when it holds a stack, and the ghost shows only when the real slot is empty and the ghost
 * holds one.
 */
package zalnovex.queuebox.containerstuff;

import zalnovex.queuebox.utils.Visibility;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

public class QueueSlot extends SlotItemHandler implements Visibility
{
    public QueueSlot(IItemHandler itemHandler, int index, int x, int y, boolean visible, boolean takeable)
    {
        this(itemHandler, index, x, y, visible, takeable, false);
    }
    
    private QueueSlot(IItemHandler itemHandler, int index, int x, int y, boolean visible, boolean takeable, boolean ghost)
    {
        super(itemHandler, index, x, y);

        IsGhost = ghost;
        _visible = visible;
        _takeable = takeable;
    }
    
    public QueueGhostSlot createGhostSlot(int index)
    {
        // Must be called before func_75211_c or func_75215_d, because updateVisibility uses
        // _ghostSlot; the ghost starts hidden and not takeable.
        _ghostSlot = new QueueGhostSlot(getItemHandler(), index, field_75223_e, field_75221_f, false, false);
        
        return _ghostSlot;
    }
    
    @Override
    public boolean getVisible() { return _visible; }
    
    @Override
    public void setVisible(boolean visible) { _visible = visible; }
    
    @Override
    public boolean func_82869_a(EntityPlayer playerIn) { return _takeable; }
    
    @Override
    public ItemStack func_75209_a(int amount) 
    {
        return super.func_75209_a(amount);
    }
    
    @Override
    public ItemStack func_75211_c()
    {
        ItemStack ret = super.func_75211_c();
        updateVisibility(ret != null);
        return ret;
    }
    
    @Override
    public void func_75215_d(ItemStack stack)
    {
        super.func_75215_d(stack);
        updateVisibility(hasStack());
    }
    
    public void updateVisibility(boolean thisHasStack)
    {
        if(thisHasStack)
        {
            setVisible(true);
            _ghostSlot.setVisible(false);
        }
        else 
        {
            setVisible(false);
            _ghostSlot.setVisible(_ghostSlot.hasStack());
        }
    }
    
    /**
     * Reads through super so that checking for a stack does not trigger updateVisibility again.
     */
    protected boolean hasStack() { return super.func_75211_c() != null; }
    
    public class QueueGhostSlot extends QueueSlot
    {
        private QueueGhostSlot(IItemHandler itemHandler, int index, int x, int y, boolean visible, boolean takeable)
        {
            super(itemHandler, index, x, y, visible, takeable, true);
        }

        @Override
        public void updateVisibility(boolean thisHasStack)
        {
            // The same rule holds from the ghost side: the outer slot is visible exactly when it
            // has a stack, and the ghost is visible only when it has one and the outer slot does
            // not.
            boolean queueSlotHasStack = QueueSlot.this.hasStack();
            QueueSlot.this.setVisible(queueSlotHasStack);
            
            if(thisHasStack)
            {
                setVisible(!queueSlotHasStack);
            }
            else 
            {
                setVisible(false);
            }
        }
    }
    
    /**
     * True only for ghost slots made by createGhostSlot.
     */
    public final boolean IsGhost;
    private boolean _visible = true;
    private boolean _takeable = true;
    
    private QueueGhostSlot _ghostSlot;
}
