// Plain stand-in start (the game's launcher, Minecraft 1.10.2 / Forge) so the mod can run here: loads the mod and prints what it registered.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.IStateMapper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.oredict.OreDictionary;

import zalnovex.queuebox.ModQB;

/**
 * Starts the game with the mod's main class through Game.start, then goes through the registries
 * once in a fixed order and prints each section to standard output. Blocks, items, sounds, block
 * sprites and baked models are narrowed to the mod's own resource domain, while tile entity
 * mappings, ore names, recipes, network registrations, inventory models and state mappers are
 * printed in full. Baked models are only counted, not listed.
 */
public class Start {
    public static void main(String[] args) {
        Game.start(ModQB.class.getName());
        String modid = ModQB.MODID;
        System.out.println("Loaded mods: " + Game.getMods().keySet());

        System.out.println("Blocks:");
        for (Block block : ForgeRegistries.BLOCKS.getValues()) {
            if (ours(block.getRegistryName(), modid)) {
                System.out.println("  " + block.getRegistryName() + "  " + block.getClass().getSimpleName() + "  "
                        + block.func_149739_a());
            }
        }
        System.out.println("Items:");
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            if (ours(item.getRegistryName(), modid)) {
                System.out.println("  " + item.getRegistryName() + "  " + item.getClass().getSimpleName());
            }
        }
        System.out.println("Tile entities:");
        for (Map.Entry<String, Class<? extends TileEntity>> e : TileEntity.getMappings().entrySet()) {
            System.out.println("  " + e.getKey() + "  " + e.getValue().getSimpleName());
        }
        System.out.println("Ore names:");
        for (String ore : OreDictionary.getOreNames()) {
            List<String> stacks = new ArrayList<>();
            for (ItemStack stack : OreDictionary.getOres(ore)) {
                stacks.add(describe(stack));
            }
            System.out.println("  " + ore + " = " + stacks);
        }
        System.out.println("Recipes:");
        for (IRecipe recipe : CraftingManager.getInstance().getRecipeList()) {
            System.out.println("  " + recipe.getClass().getSimpleName() + " -> " + describe(recipe.getRecipeOutput()));
        }
        System.out.println("Network messages:");
        for (SimpleNetworkWrapper channel : NetworkRegistry.INSTANCE.getChannels().values()) {
            for (SimpleNetworkWrapper.Registration r : channel.getRegistrations()) {
                System.out.println("  " + channel.getName() + " #" + r.discriminator + " "
                        + r.messageType.getSimpleName() + " -> " + r.handler.getClass().getName() + " on " + r.side);
            }
        }
        IGuiHandler guiHandler = NetworkRegistry.INSTANCE.getGuiHandler(ModQB.instance);
        System.out.println("GUI handler: " + (guiHandler == null ? "none" : guiHandler.getClass().getName()));
        System.out.println("Sounds:");
        for (SoundEvent sound : ForgeRegistries.SOUND_EVENTS.getValues()) {
            if (ours(sound.getRegistryName(), modid)) {
                System.out.println("  " + sound.getRegistryName());
            }
        }
        List<ItemStack> tab = new ArrayList<>();
        ModQB.creativeTab.func_78018_a(tab);
        List<String> tabStacks = new ArrayList<>();
        for (ItemStack stack : tab) {
            tabStacks.add(describe(stack));
        }
        System.out.println("Creative tab (icon " + ModQB.creativeTab.func_78016_d().getRegistryName() + "): " + tabStacks);
        System.out.println("Inventory models:");
        for (Map.Entry<Item, Map<Integer, ModelResourceLocation>> e : ModelLoader.getCustomModelResourceLocations()
                .entrySet()) {
            for (Map.Entry<Integer, ModelResourceLocation> m : e.getValue().entrySet()) {
                System.out.println("  " + e.getKey().getRegistryName() + "@" + m.getKey() + " -> " + m.getValue());
            }
        }
        System.out.println("Block sprites:");
        for (String sprite : Game.getModelManager().func_174952_b().getRegisteredSprites().keySet()) {
            if (sprite.startsWith(modid + ":")) {
                System.out.println("  " + sprite);
            }
        }
        int baked = 0;
        for (ModelResourceLocation location : Game.getModelManager().modelRegistry.getKeys()) {
            baked += ours(location, modid) ? 1 : 0;
        }
        System.out.println("Baked models of the mod's block states: " + baked);
        System.out.println("State mappers:");
        for (Map.Entry<Block, IStateMapper> e : ModelLoader.getCustomStateMappers().entrySet()) {
            System.out.println("  " + e.getKey().getRegistryName() + " -> " + e.getValue().getClass().getName());
        }
    }

    private static boolean ours(ResourceLocation name, String modid) {
        return name != null && modid.equals(name.getResourceDomain());
    }

    private static String describe(ItemStack stack) {
        if (stack == null) {
            return "nothing";
        }
        return stack.field_77994_a + "x" + stack.func_77973_b().getRegistryName() + "@" + stack.func_77960_j()
                + (stack.func_77978_p() == null ? "" : stack.func_77978_p());
    }
}
