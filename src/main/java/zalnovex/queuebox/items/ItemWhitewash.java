package zalnovex.queuebox.items;

import zalnovex.queuebox.ModQB;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Whitewash: the white dye of the mod (ore name dyeWhite), used to whiten planks, slabs and stairs
 */
public class ItemWhitewash extends Item {

	public ItemWhitewash() {

		final String name = "whitewash";
		func_77637_a(ModQB.creativeTab);
		this.setRegistryName(name);
		this.func_77655_b("queuebox." + name);
		GameRegistry.register(this);
	}

	@SideOnly(Side.CLIENT)
	public void initModel() {
		ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation(
				getRegistryName(), "inventory"));
	}
}
