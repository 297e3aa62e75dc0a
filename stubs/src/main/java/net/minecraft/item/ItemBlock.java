// Plain stand-in of net.minecraft.item.ItemBlock (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** The item form of a block; using it places the block. */
public class ItemBlock extends Item {
    protected final Block block;

    public ItemBlock(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public String getUnlocalizedName() {
        return block.func_149739_a();
    }

    @Override
    public String getUnlocalizedName(ItemStack stack) {
        return block.func_149739_a();
    }

    /** onItemUse: places the block in the clicked space if it is air, else next to it on the clicked face. */
    @Override
    public EnumActionResult func_180614_a(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumHand hand,
            EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (world.func_180495_p(pos).func_177230_c() != Blocks.field_150350_a) {
            pos = pos.func_177972_a(facing);
        }
        if (stack.field_77994_a <= 0 || world.func_180495_p(pos).func_177230_c() != Blocks.field_150350_a) {
            return EnumActionResult.FAIL;
        }
        int meta = getMetadata(stack.func_77960_j());
        IBlockState state = block.func_180642_a(world, pos, facing, hitX, hitY, hitZ, meta, player);
        if (placeBlockAt(stack, player, world, pos, facing, hitX, hitY, hitZ, state)) {
            stack.field_77994_a--;
        }
        return EnumActionResult.SUCCESS;
    }

    /** Forge: sets the state, then tells the block who placed it. */
    public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side,
            float hitX, float hitY, float hitZ, IBlockState newState) {
        if (!world.func_180501_a(pos, newState, 3)) {
            return false;
        }
        IBlockState state = world.func_180495_p(pos);
        if (state.func_177230_c() == block) {
            block.func_180633_a(world, pos, state, player, stack);
        }
        return true;
    }
}
