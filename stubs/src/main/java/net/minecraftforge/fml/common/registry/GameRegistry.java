// Plain stand-in of net.minecraftforge.fml.common.registry.GameRegistry (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class GameRegistry {
    private static String activeModId = "minecraft";

    /** Stand-in: the mod being loaded (the game sets it); names without a domain get it. */
    public static void setActiveModId(String modId) {
        activeModId = modId == null ? "minecraft" : modId;
    }

    public static String getActiveModId() {
        return activeModId;
    }

    /** Registers a block, item or sound event in its registry under its registry name. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static <K extends IForgeRegistryEntry<?>> K register(K object) {
        IForgeRegistry registry;
        if (object instanceof Block) {
            registry = ForgeRegistries.BLOCKS;
        } else if (object instanceof Item) {
            registry = ForgeRegistries.ITEMS;
        } else if (object instanceof SoundEvent) {
            registry = ForgeRegistries.SOUND_EVENTS;
        } else {
            // Only blocks, items and sound events have a registry here; Forge looks the registry
            // up by the entry's type and also covers biomes, potions and enchantments.
            throw new IllegalArgumentException("No registry for " + object.getClass().getName());
        }
        registry.register((IForgeRegistryEntry) object);
        return object;
    }

    public static <K extends IForgeRegistryEntry<?>> K register(K object, ResourceLocation name) {
        object.setRegistryName(name);
        return register(object);
    }

    public static void registerTileEntity(Class<? extends TileEntity> tileEntityClass, String id) {
        TileEntity.addMapping(tileEntityClass, id);
    }

    public static void addRecipe(IRecipe recipe) {
        CraftingManager.getInstance().addRecipe(recipe);
    }

    public static void addRecipe(ItemStack output, Object... params) {
        addShapedRecipe(output, params);
    }

    public static IRecipe addShapedRecipe(ItemStack output, Object... params) {
        return CraftingManager.getInstance().addRecipe(output, params);
    }

    public static void addShapelessRecipe(ItemStack output, Object... params) {
        CraftingManager.getInstance().addShapelessRecipe(output, params);
    }
}
