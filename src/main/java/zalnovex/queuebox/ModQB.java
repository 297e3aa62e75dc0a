/*
 * Mod entry point: Forge fills the proxy and instance fields and calls the three phase handlers,
 * which only store the logger and pass each phase to the proxy. The common proxy creates blocks,
 * items, ore entries and the network channel in preInit, and registers recipes and the GUI handler
 * in init. The client proxy adds model setup after the common preInit steps. The creative tab
 * lists a fixed set of items and blocks, read from ModBlocks and ModItems when the tab is shown.
 */
package zalnovex.queuebox;

import java.util.Collections;
import java.util.List;

import zalnovex.queuebox.network.QueueBoxMessages;
import zalnovex.queuebox.proxies.GuiProxy;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.Mod.EventHandler;
import net.minecraftforge.fml.common.Mod.Instance;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;

import org.apache.logging.log4j.Logger;

@Mod(
        modid = ModQB.MODID, name = ModQB.MODNAME, version = ModQB.MODVERSION,
        dependencies = "required-after:Forge@[12.18.2.2112,)",
        useMetadata = false, acceptedMinecraftVersions = "[1.10.2]")

public class ModQB {
    public static final String MODID = "queuebox";
    public static final String MODNAME = "Queue Box";
    public static final String MODVERSION = "1.0.5";

    /**
     * Forge fills this with the subclass for the running side; CommonProxy holds the steps both
     * sides share.
     */
    @SidedProxy
    public static CommonProxy proxy;

    @Instance
    public static ModQB instance;

    public static Logger logger;

    /**
     * Built during class loading, before any block exists; both overrides read ModBlocks and
     * ModItems only when called, so the tab can be created this early.
     */
    public static CreativeTabs creativeTab = new CreativeTabs("tab_queuebox") {
        public Item func_78016_d() {
            return Item.func_150898_a(ModBlocks.queueBox);
        }

        // Fills the tab with exactly these ten stacks in this order; the double slab, template and
        // test blocks are never listed.
        public void func_78018_a(List<ItemStack> list) {
            Collections.addAll(list,
                    new ItemStack(ModItems.paintBrush),
                    new ItemStack(ModItems.whiteWash),
                    new ItemStack(ModBlocks.whitePlank),
                    new ItemStack(ModBlocks.whitePlankStairs),
                    new ItemStack(ModBlocks.whitePlankSlab),
                    new ItemStack(ModBlocks.frame),
                    new ItemStack(ModBlocks.queueChest),
                    new ItemStack(ModBlocks.queueBox),
                    new ItemStack(ModBlocks.queueFilter),
                    new ItemStack(ModBlocks.processQueuer)
                    );
        }
    };

    @EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // The logger is stored before the proxy runs, because later handlers such as the model
        // bake handler log through it.
        logger = event.getModLog();
        proxy.preInit(event);
    }

    @EventHandler
    public void init(FMLInitializationEvent e) {
        proxy.init(e);
    }

    @EventHandler
    public void postInit(FMLPostInitializationEvent e) {
        proxy.postInit(e);
    }

    public static class CommonProxy {
        public void preInit(FMLPreInitializationEvent e) {
            // Order matters: items need the slab blocks, ore entries need both, and the channel is
            // then named after MODNAME.
            ModBlocks.init();
            ModItems.init();
            ModOreDict.init();
            QueueBoxMessages.registerNetworkMessages(NetworkRegistry.INSTANCE.newSimpleChannel(MODNAME));
        }
        public void init(FMLInitializationEvent e) {
            ModCrafting.init();
            // Registered against the mod instance, so this mod's GUI requests are answered by
            // GuiProxy.
            NetworkRegistry.INSTANCE.registerGuiHandler(instance, new GuiProxy());
        }
        public void postInit(FMLPostInitializationEvent e) {
        }
    }

    public static class ClientProxy extends CommonProxy {
        @Override
        public void preInit(FMLPreInitializationEvent e) {
            // Common setup runs first, so the blocks and items whose models are set up below
            // already exist.
            super.preInit(e);
            ModBlocks.initModels();
            ModItems.initModels();
            ModRenderers.preInit();
        }
    }

    public static class ServerProxy extends CommonProxy {
    }
}
