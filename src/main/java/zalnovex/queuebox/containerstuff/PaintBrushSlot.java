/*
 * A one-item recipe slot that accepts only block items whose block's default state passes
 * UnlistedPropertyBlockState.isValidState.
 */
package zalnovex.queuebox.containerstuff;

import zalnovex.queuebox.paintableframe.UnlistedPropertyBlockState;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

public class PaintBrushSlot extends RecipeSlot
{
    public PaintBrushSlot(IItemHandler itemHandler, int index, int xPosition, int yPosition) 
    {
        // Visible from the start, and stackSize1 trims whatever is put in to a single item.
        super(itemHandler, index, xPosition, yPosition, true, true);
    }
    
    @Override
    public int func_178170_b(ItemStack stack)
    {
        return 1;
    }
    
    @Override
    public int func_75219_a() 
    {
        return 1;
    }
    
    @Override
    public boolean func_75214_a(ItemStack stack)
    {
        // Non-block items fail the instanceof check before any block lookup happens.
        return stack.func_77973_b() instanceof ItemBlock && UnlistedPropertyBlockState.isValidState(Block.func_149634_a(stack.func_77973_b()).func_176223_P());
    }
}
