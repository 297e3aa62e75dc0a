/*
 * Lays out the filter's server-side slots in a fixed order: a row of recipe slots, then a row of
 * queue slots followed by ghost copies of them, then the player inventory. Each add step returns
 * the next free container index, which becomes the start of the next region, and the index fields
 * record the boundaries.
 */
package zalnovex.queuebox.blocks.queuefilter;

import zalnovex.queuebox.blocks.generic.GenericQueueContainer;
import zalnovex.queuebox.containerstuff.QueueSlot;
import zalnovex.queuebox.containerstuff.RecipeSlot;
import zalnovex.queuebox.queuestuff.QueueInventoryFiltered;
import zalnovex.queuebox.queuestuff.RecipeHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class QueueFilterContainer extends GenericQueueContainer
{
    private int _recipeIndexStart;
    private int _recipeIndexEnd;
    private int _queueIndexStart;
    private int _queueIndexEnd;
    private int _playerInventoryIndexStart;

    public QueueFilterContainer(QueueFilterTileEntity te, IInventory playerInventory, QueueInventoryFiltered queueHandler, RecipeHandler queueFilterRecipeHandler)
    {
        super(te, playerInventory);
        // Own slots have to be added before the player slots so that the player inventory begins
        // at _playerInventoryIndexStart.
        addOwnSlots(queueHandler, queueFilterRecipeHandler);
        addPlayerSlots(playerInventory, 8, 116);
    }

    private void addOwnSlots(QueueInventoryFiltered queueHandler, RecipeHandler queueFilterRecipe)
    {
        // With QUEUE_SIZE 9 the ranges come out as recipe 0 to 9, queue 9 to 27 (nine real and
        // nine ghost slots) and player inventory from 27, with each end exclusive.
        _recipeIndexStart = 0;
        _recipeIndexEnd = addRecipeSlots(_recipeIndexStart, queueFilterRecipe);
        _queueIndexStart = _recipeIndexEnd;
        _queueIndexEnd = addQueueSlots(_queueIndexStart, queueHandler);
        _playerInventoryIndexStart = _queueIndexEnd;
    }

    private int addRecipeSlots(int slotStartIndex, RecipeHandler queueFilterRecipeHandler)
    {
        int slotIndex = slotStartIndex;
        for (int col = 0; col < QueueFilterTileEntity.QUEUE_SIZE; ++col)
        {
            int x = 8 + col * 18;
            int y = 18 * 2;
            addSlot(new RecipeSlot(queueFilterRecipeHandler, slotIndex++, x, y, true, false));
        }
        return slotIndex;
    }

    private int addQueueSlots(int slotStartIndex, QueueInventoryFiltered queueHandler)
    {
        int slotIndex = slotStartIndex;
        QueueSlot [] qSlots = new QueueSlot[QueueFilterTileEntity.QUEUE_SIZE];
        for(int i = 0; i < QueueFilterTileEntity.QUEUE_SIZE; ++i)
        {
            int x = 8 + i * 18;
            int y = 18 * 4;
            // The slot takes i as its index in the queue handler, not the container index, and
            // only the first slot gets the last flag set. slotIndex is counted separately so that
            // the returned end is still correct.
            qSlots[i] = addSlot(new QueueSlot(queueHandler, i, x, y, false, i == 0));
            ++slotIndex;
        }

        for(int i = 0; i < QueueFilterTileEntity.QUEUE_SIZE; ++i)
        {
            // Ghost slots take handler indices 9 to 17, just after the nine real queue slots.
            addSlot(qSlots[i].createGhostSlot(i + QueueFilterTileEntity.QUEUE_SIZE));
            ++slotIndex;
        }
        return slotIndex;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer playerIn, int index) { return null; }
}
