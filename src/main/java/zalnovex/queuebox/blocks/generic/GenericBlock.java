/*
 * Base for simple blocks. The constructor passes "queuebox." + name to func_149663_c, uses the
 * bare name as the registry name and sets the mod's creative tab. It then registers the block and
 * a private GenericItemBlock under that same registry name. The item's func_77624_a first runs the
 * ItemBlock version, then hands the same line list to the block's addInformation, which adds
 * nothing unless a subclass overrides it. initModel binds the item's meta-0 inventory model on the
 * client only.
 */
package zalnovex.queuebox.blocks.generic;

import java.util.List;

import zalnovex.queuebox.ModQB;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class GenericBlock extends Block {

	public GenericBlock(Material materialIn, String name) {
		super(materialIn);
		func_149663_c("queuebox." + name);
		setRegistryName(name);
		func_149647_a(ModQB.creativeTab);
		GameRegistry.register(this);
		GameRegistry.register(new GenericItemBlock(this), getRegistryName());
	}

	@SideOnly(Side.CLIENT)
	public void initModel() {
		ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(this), 0, new ModelResourceLocation(getRegistryName(), "inventory"));
	}

	// Tooltip lines of the block's item; blocks add their own
	public void addInformation(ItemStack stack, EntityPlayer player, List<String> tooltip, boolean advanced) {
	}

	// The block's item hands its tooltip to the block
	private static class GenericItemBlock extends ItemBlock {
		/**
		 * Typed as GenericBlock so the item can reach the block's overridable addInformation.
		 */
		private final GenericBlock _block;

		public GenericItemBlock(GenericBlock block) {
			super(block);
			_block = block;
		}

		@Override
		@SideOnly(Side.CLIENT)
		public void func_77624_a(ItemStack stack, EntityPlayer playerIn, List<String> tooltip, boolean advanced) {
			super.func_77624_a(stack, playerIn, tooltip, advanced);
			_block.addInformation(stack, playerIn, tooltip, advanced);
		}
	}
}
