/*
 * Builds the process queuer's slot layout and routes shift-clicks between its sections. The
 * constructor appends recipe slots, then real and ghost queue slots, then an 18-slot queuer
 * inventory, then the player's slots. Each of its own add methods returns the next free container
 * index, so the recorded bounds stay contiguous for the shift-click handler.
 */
package zalnovex.queuebox.blocks.processqueuer;

import javax.annotation.Nullable;

import zalnovex.queuebox.blocks.generic.GenericQueueContainer;
import zalnovex.queuebox.containerstuff.QueueSlot;
import zalnovex.queuebox.containerstuff.RecipeSlot;
import zalnovex.queuebox.queuestuff.QueueInventoryFiltered;
import zalnovex.queuebox.queuestuff.RecipeHandlers;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

public class ProcessQueuerContainer extends GenericQueueContainer {

    /**
     * Half-open container index ranges, start inclusive and end exclusive; the player section runs
     * from its start to the end of the slot list.
     */
    private int _recipeIndexStart;
    private int _recipeIndexEnd;
    private int _queueIndexStart;
    private int _queueIndexEnd;
    private int _queuerInventoryIndexStart;
    private int _queuerInventoryIndexEnd;
    private int _playerInventoryIndexStart;
    /**
     * Nine slots per recipe are stored here, so the QUEUE_SIZE dimension must be at least nine.
     */
    RecipeSlot[][] _recipeSlots = new RecipeSlot[ProcessQueuerTileEntity.RECIPE_COUNT][ProcessQueuerTileEntity.QUEUE_SIZE];

    public ProcessQueuerContainer(
        ProcessQueuerTileEntity te,
        IInventory playerInventory,
        ItemStackHandler queuerInventory,
        QueueInventoryFiltered queueHandler,
        RecipeHandlers recipeHandlers) {
        super(te, playerInventory);
        addOwnSlots(queuerInventory, queueHandler, recipeHandlers);
        addPlayerSlots(playerInventory, 25, 140);
    }

    private void addOwnSlots(
        ItemStackHandler queuerInventory,
        QueueInventoryFiltered queueHandler,
        RecipeHandlers recipeHandlers) {
        // Each section starts where the previous one ended, and shift-click routing relies on
        // these bounds matching the real slot indexes.
        this._recipeIndexStart = 0;
        this._recipeIndexEnd = addRecipeSlots(_recipeIndexStart, recipeHandlers);
        this._queueIndexStart = _recipeIndexEnd;
        this._queueIndexEnd = addQueueSlots(_queueIndexStart, queueHandler);
        this._queuerInventoryIndexStart = _queueIndexEnd;
        this._queuerInventoryIndexEnd = addInventorySlots(_queuerInventoryIndexStart, queuerInventory);
        this._playerInventoryIndexStart = _queuerInventoryIndexEnd;
    }

    private int addRecipeSlots(int slotStartIndex, RecipeHandlers recipeHandlers) {
        int slotIndex = slotStartIndex;
        for(int i = 0; i < ProcessQueuerTileEntity.RECIPE_COUNT; ++i) {
            slotIndex = addRecipeSlots(i, slotIndex, recipeHandlers);
        }
        return slotIndex;
    }

    /**
     * Lays out nine slots as a U-shaped path: y 18 at x 55, 73, 91, 109, 127, then back along y 36
     * at x 127, 109, 91, 73. Every recipe reuses these positions, and the container index doubles
     * as the recipeHandlers index.
     */
    private int addRecipeSlots(int recipeIndex, int slotStartIndex, RecipeHandlers recipeHandlers) {
        int slotIndex = slotStartIndex;
        int i = 0;
        int offsetX = 55;
        for(int col = 0; col < 5; ++col) {
            int x = offsetX + (col * 18);
            int y = 18;
            RecipeSlot slot = new RecipeSlot(recipeHandlers, slotIndex++, x, y, false, false);
            this._recipeSlots[recipeIndex][i++] = slot;
            addSlot(slot);
        }

        for(int col = 4; col > 0; --col) {
            int x = offsetX + (col * 18);
            int y = 36;
            RecipeSlot slot = new RecipeSlot(recipeHandlers, slotIndex++, x, y, false, false);
            this._recipeSlots[recipeIndex][i++] = slot;
            addSlot(slot);
        }
        return slotIndex;
    }

    private int addQueueSlots(int slotStartIndex, QueueInventoryFiltered queueHandler) {
        int slotIndex = slotStartIndex;
        for(int i = 0; i < ProcessQueuerTileEntity.QUEUE_SIZE; ++i) {
            int x = 25 + (i * 18);
            int y = 72;
            addSlot(new QueueSlot(queueHandler, i, x, y, false, i == 0));
            ++slotIndex;
        }
        // The real queue slots were the last ones added, so this is the container index of the
        // first of them.
        int firstQueueSlot = this.field_75151_b.size() - ProcessQueuerTileEntity.QUEUE_SIZE;

        for(int i = 0; i < ProcessQueuerTileEntity.QUEUE_SIZE; ++i) {
            // Each ghost is made from its real queue slot with index i + QUEUE_SIZE, so the ghosts
            // form one block after the real slots.
            addSlot(((QueueSlot)this.field_75151_b.get(firstQueueSlot + i)).createGhostSlot(i + ProcessQueuerTileEntity.QUEUE_SIZE));
            ++slotIndex;
        }
        return slotIndex;
    }

    private int addInventorySlots(int slotStartIndex, ItemStackHandler queuerInventory) {
        int slotIndex = slotStartIndex;
        for(int row = 0; row < 2; ++row) {
            for(int col = 0; col < 9; ++col) {
                int x = 25 + (col * 18);
                int y = (row * 18) + 94;
                addSlot(new SlotItemHandler(queuerInventory, col + (row * 9), x, y));
                ++slotIndex;
            }
        }
        return slotIndex;
    }

    /**
     * Handle when the stack in slot {@code index} is shift-clicked. Normally this moves the stack between the player
     * inventory and the other inventory(s).
     */
    @Nullable
    @Override
    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        // Null tells the caller nothing moved; otherwise a copy of the stack from before the merge
        // is returned.
        ItemStack ret = null;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack slotStack = slot.func_75211_c();

            ret = slotStack.func_77946_l();

            // The head of the queue, the only queue slot built with the final flag true, cannot be
            // shift-clicked.
            if (index == this._queueIndexStart) {
                return null;
            }

            if (index >= this._queuerInventoryIndexStart && index < this._queuerInventoryIndexEnd) {
                // The true flag merges into the player section from its last slot backward.
                if (!this.func_75135_a(slotStack, this._playerInventoryIndexStart, this.field_75151_b.size(), true)) {
                    return null;
                }
            }
            else if (index >= this._playerInventoryIndexStart) {
                // Recipe, other queue and ghost slots match neither branch and only reach the
                // update below.
                if (!this.func_75135_a(slotStack, this._queuerInventoryIndexStart, this._queuerInventoryIndexEnd, false)) {
                    return null;
                }
            }

            // A fully merged stack has size 0, so the slot is cleared; a partial merge only marks
            // the slot changed.
            if (slotStack.field_77994_a <= 0) {
                slot.func_75215_d(null);
            }
            else {
                slot.func_75218_e();
            }
        }
        return ret;
    }
}
