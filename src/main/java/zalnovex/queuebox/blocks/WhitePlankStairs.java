/*
 * Builds stairs from the block state it is given. The constructor names the block, puts it in the
 * mod's creative tab and registers both the block and an ItemBlock for it with GameRegistry, so
 * every new instance registers itself. It then applies a sound and two numeric settings.
 * initModel, client only, binds the item's meta-0 inventory model to the block's registry name.
 */
package zalnovex.queuebox.blocks;

import zalnovex.queuebox.ModQB;

import net.minecraft.block.BlockStairs;
import net.minecraft.block.SoundType;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class WhitePlankStairs extends BlockStairs {
    public WhitePlankStairs(IBlockState modelState) {
        super(modelState);
        String name = "white_plank_stairs";
        func_149663_c("queuebox." + name);
        setRegistryName(name);
        func_149647_a(ModQB.creativeTab);
        GameRegistry.register(this);
        // The item is registered under getRegistryName(), so setRegistryName above must already
        // have run.
        GameRegistry.register(new ItemBlock(this), getRegistryName());
        func_149672_a(SoundType.field_185848_a);
        func_149711_c(2.0f);
        func_149752_b(5.0f);
    }

    @SideOnly(Side.CLIENT)
    public void initModel() {
        ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(this), 0, new ModelResourceLocation(getRegistryName(), "inventory"));
    }
}
