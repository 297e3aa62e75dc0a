// Plain stand-in of net.minecraftforge.fml.common.registry.ForgeRegistries (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.init.Bootstrap;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class ForgeRegistries {
    /** Blocks; unknown names and ids give air. */
    public static final IForgeRegistry<Block> BLOCKS = new FMLControlledNamespacedRegistry<Block>(Block.class,
            new ResourceLocation("minecraft", "air"), block -> named(block.delegate, block));
    /** Items; registering an ItemBlock ties it to its block (Item.func_150898_a, Block.func_149634_a). */
    public static final IForgeRegistry<Item> ITEMS = new FMLControlledNamespacedRegistry<Item>(Item.class, null, item -> {
        named(item.delegate, item);
        if (item instanceof ItemBlock) {
            Item.BLOCK_TO_ITEM.put(((ItemBlock) item).getBlock(), item);
        }
    });
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new FMLControlledNamespacedRegistry<SoundEvent>(
            SoundEvent.class, null, null);

    static {
        // the vanilla blocks, items and sounds come first (air gets block id 0)
        Bootstrap.register();
    }

    private static void named(RegistryDelegate<?> delegate, IForgeRegistryEntry<?> entry) {
        if (delegate instanceof RegistryDelegate.Delegate) {
            ((RegistryDelegate.Delegate<?>) delegate).setName(entry.getRegistryName());
        }
    }
}
