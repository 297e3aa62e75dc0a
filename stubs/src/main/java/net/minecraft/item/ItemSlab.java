// Plain stand-in of net.minecraft.item.ItemSlab (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** A slab item: placed onto a matching half slab it makes the double slab, else places a half slab. */
public class ItemSlab extends ItemBlock {
    private final BlockSlab singleSlab;
    private final BlockSlab doubleSlab;

    public ItemSlab(Block block, BlockSlab singleSlab, BlockSlab doubleSlab) {
        super(block);
        this.singleSlab = singleSlab;
        this.doubleSlab = doubleSlab;
        setHasSubtypes(true);
    }

    @Override
    public int getMetadata(int damage) {
        return damage;
    }

    @Override
    public String getUnlocalizedName(ItemStack stack) {
        return singleSlab.func_150002_b(stack.func_77960_j());
    }

    @Override
    public EnumActionResult func_180614_a(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumHand hand,
            EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Vanilla also returns FAIL when player.canPlayerEdit refuses the space beside the clicked
        // face, but this stub makes no such check.
        if (stack.field_77994_a <= 0) {
            return EnumActionResult.FAIL;
        }
        Comparable<?> type = singleSlab.func_185674_a(stack);
        IBlockState state = world.func_180495_p(pos);
        if (state.func_177230_c() == singleSlab) {
            BlockSlab.EnumBlockHalf half = state.func_177229_b(BlockSlab.field_176554_a);
            boolean onOpenFace = facing == EnumFacing.UP && half == BlockSlab.EnumBlockHalf.BOTTOM
                    || facing == EnumFacing.DOWN && half == BlockSlab.EnumBlockHalf.TOP;
            if (onOpenFace && sameType(state, type)) {
                // In vanilla, both here and at the neighbour below, the double slab is set only if
                // no entity blocks its collision box, and the place sound plays; this stub does
                // neither.
                if (world.func_180501_a(pos, doubleState(state), 3)) {
                    stack.field_77994_a--;
                }
                return EnumActionResult.SUCCESS;
            }
        }
        BlockPos next = pos.func_177972_a(facing);
        IBlockState nextState = world.func_180495_p(next);
        if (nextState.func_177230_c() == singleSlab && sameType(nextState, type)) {
            if (world.func_180501_a(next, doubleState(nextState), 3)) {
                stack.field_77994_a--;
            }
            return EnumActionResult.SUCCESS;
        }
        return super.func_180614_a(stack, player, world, pos, hand, facing, hitX, hitY, hitZ);
    }

    private boolean sameType(IBlockState state, Comparable<?> type) {
        return state.func_177229_b(singleSlab.func_176551_l()).equals(type);
    }

    /** The double slab with the same variant as the half slab. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private IBlockState doubleState(IBlockState halfState) {
        IProperty prop = singleSlab.func_176551_l();
        return doubleSlab.func_176223_P().func_177226_a(prop, (Comparable) halfState.func_177229_b(prop));
    }
}
