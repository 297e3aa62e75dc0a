/*
 * A base container that lays out the player's 36 inventory slots and gives RecipeSlot entries
 * special click handling. Once func_75146_a has seen a RecipeSlot, func_184996_a snapshots the
 * stack the player holds before a click or drag on a recipe slot and puts it back afterward. Drag
 * state lives in fields across the several calls that one drag makes.
 */
package zalnovex.queuebox.containerstuff;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public abstract class GenericContainer extends Container
{
    public GenericContainer(IInventory playerInventory)
    {
        _playerInventory = playerInventory;
    }
    
    protected void addPlayerSlots(IInventory playerInventory, int startX, int startY) 
    {
        for(int row = 0; row < 3; row++) 
        {
            for(int col = 0; col < 9; col++) 
            {
                int x = startX + col * 18;
                // Rows are 18 pixels apart, so row 1, col 2 is inventory index 20 at (startX+36,
                // startY+18); indices 9 to 35 fill the three rows.
                int y = row * 18 + startY;
                func_75146_a(new Slot(playerInventory, col + row * 9 + 9, x, y));
            }
        }
        
        for(int col = 0; col < 9; col++) 
        {
            int x = startX + col * 18;
            // Hotbar indices 0 to 8 go at startY+58, leaving 4 pixels below the third row, which
            // ends at startY+54.
            int y = 58 + startY;
            func_75146_a(new Slot(playerInventory, col, x, y));
        }
    }
    
    public IInventory getPlayerInventory() { return _playerInventory; }
    
    @Override
    protected Slot func_75146_a(Slot slot)
    {
        super.func_75146_a(slot);
        
        // Recording recipe slots here means that slots added through addSlot or directly are both
        // noticed.
        if(slot instanceof RecipeSlot) _hasRecipeSlots = true;
        
        return slot;
    }
    
    protected <T extends Slot> T addSlot(T slot)
    {
        func_75146_a(slot);
        
        return slot;
    }
    
    // Clicking or dragging onto recipe slots leaves the stack held by the player unchanged
    @Override 
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickTypeIn, EntityPlayer player)
    {
        if(_hasRecipeSlots)
        {
            if(clickTypeIn == ClickType.QUICK_CRAFT)
            {
                int dragEvent = func_94532_c(dragType);
                // At drag event 0 the held stack is snapshotted, or null is stored if the hand is
                // empty.
                if(dragEvent == 0) _handStack = player.field_71071_by.func_70445_o() == null ? null : player.field_71071_by.func_70445_o().func_77946_l();
                else if(dragEvent == 2 && _recipeSlotDrag)
                {//put back
                    // At drag event 2, after a drag that touched a recipe slot, the normal
                    // handling runs first, then the snapshot is put back and the drag state is
                    // reset.
                    ItemStack ret = super.func_184996_a(slotId, dragType, clickTypeIn, player);
                    player.field_71071_by.func_70437_b(_handStack);
                    
                    _handStack = null;
                    _recipeSlotDrag = false;
                    return ret;
                }
            }
            
            // Negative ids are skipped before func_75139_a looks them up.
            if(slotId >= 0 && func_75139_a(slotId) instanceof RecipeSlot)
            {
                // A drag only flags the recipe slot here; the restore waits for drag event 2.
                if(clickTypeIn == ClickType.QUICK_CRAFT) _recipeSlotDrag = true;
                else _handStack = player.field_71071_by.func_70445_o() == null ? null : player.field_71071_by.func_70445_o().func_77946_l();
                
                ItemStack ret = super.func_184996_a(slotId, dragType, clickTypeIn, player);

                if(clickTypeIn != ClickType.QUICK_CRAFT)
                {//put back
                    player.field_71071_by.func_70437_b(_handStack);
                    _handStack = null;
                }
                
                return ret;
            }
        }
        
        return super.func_184996_a(slotId, dragType, clickTypeIn, player);
    }
    
    @Override        
    public boolean func_94530_a(ItemStack stack, Slot slotIn)
    {
        if(slotIn instanceof RecipeSlot) return false;
        
        return true;
    }
    
    private final IInventory _playerInventory;
    private boolean _hasRecipeSlots;
    private ItemStack _handStack;
    private boolean _recipeSlotDrag;
}
