// Plain stand-in of the game itself (Minecraft 1.10.2 client with its integrated server / Forge loader) so the mod can run here.
package standin;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ITickable;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The game: a client (Minecraft, client world, client player) and its integrated server (server world, server player)
 * in one thread. Mods are loaded once per JVM, the FML way; every start() makes fresh worlds and players.
 */
public class Game {
    /** The mod the start loads when none is named. */
    public static final String DEFAULT_MOD = "zalnovex.queuebox.ModQB";

    private static Game current;
    /** Loaded mods: modid -> instance, in load order. */
    private static final Map<String, Object> mods = new LinkedHashMap<>();
    private static List<String> loadedClassNames;
    private static ModelManager modelManager;

    public final World serverWorld;
    public final WorldClient clientWorld;
    public final EntityPlayerMP serverPlayer;
    public final EntityPlayerSP clientPlayer;
    public final Minecraft mc;

    /** Server open-container contents last sent to the client (vanilla Container.inventoryItemStacks). */
    private Container syncedContainer;
    private final List<ItemStack> syncedStacks = new ArrayList<>();
    /** Messages the server sent while it handled one from the client: the client takes them in at the next sync. */
    private final List<Runnable> laterToClient = new ArrayList<>();

    private Game() {
        serverWorld = callOn(Side.SERVER, () -> new World(false));
        clientWorld = new WorldClient();
        serverWorld.clientMirror = clientWorld;
        serverPlayer = callOn(Side.SERVER, () -> new EntityPlayerMP(serverWorld, "Player"));
        clientPlayer = new EntityPlayerSP(clientWorld, "Player");
        clientPlayer.setUniqueId(serverPlayer.func_110124_au());
        serverPlayer.setPosition(0.5, 64, 0.5);
        clientPlayer.setPosition(0.5, 64, 0.5);
        clientPlayer.connection = serverPlayer.field_71135_a;
        mc = new Minecraft(clientWorld, clientPlayer);
        mc.setModelManager(modelManager);
    }

    /** Starts a game with the default mod loaded. */
    public static Game start() {
        return start(DEFAULT_MOD);
    }

    /** Starts a game; the first start in a JVM loads the named @Mod classes, later ones must name the same. */
    public static synchronized Game start(String... modClassNames) {
        List<String> names = Arrays.asList(modClassNames);
        if (loadedClassNames != null && !loadedClassNames.equals(names)) {
            throw new IllegalStateException("Mods " + loadedClassNames + " are loaded already; cannot load " + names);
        }
        current = new Game();
        if (loadedClassNames == null) {
            loadedClassNames = names;
            loadMods(names);
            current.mc.setModelManager(modelManager);
        }
        return current;
    }

    /** The running game. */
    public static Game get() {
        if (current == null) {
            throw new IllegalStateException("No game is running: call standin.Game.start() first");
        }
        return current;
    }

    /** Loaded mods: modid -> instance. */
    public static Map<String, Object> getMods() {
        return Collections.unmodifiableMap(mods);
    }

    public static ModelManager getModelManager() {
        return modelManager;
    }

    // ------------------------------------------------------------------ sides

    /** Runs code as the given side (FMLCommonHandler.getEffectiveSide answers it meanwhile). */
    public <T> T callOn(Side side, Supplier<T> code) {
        Side before = FMLCommonHandler.instance().setEffectiveSide(side);
        try {
            return code.get();
        } finally {
            FMLCommonHandler.instance().setEffectiveSide(before);
        }
    }

    public void runOn(Side side, Runnable code) {
        callOn(side, () -> {
            code.run();
            return null;
        });
    }

    private World world(Side side) {
        return side == Side.SERVER ? serverWorld : clientWorld;
    }

    private EntityPlayer player(Side side) {
        return side == Side.SERVER ? serverPlayer : clientPlayer;
    }

    // ------------------------------------------------------------------ loading mods the FML way

    private static void loadMods(List<String> classNames) {
        for (String className : classNames) {
            Class<?> modClass;
            try {
                modClass = Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException("Mod class " + className + " not found", e);
            }
            Mod mod = modClass.getAnnotation(Mod.class);
            if (mod == null) {
                throw new IllegalArgumentException(className + " has no @Mod annotation");
            }
            GameRegistry.setActiveModId(mod.modid()); // registry names without a domain get the mod's id
            Object instance = newInstance(modClass);
            mods.put(mod.modid(), instance);
            injectFields(modClass, mod);
            for (Class<?> subscriber : eventBusSubscribers(modClass)) {
                MinecraftForge.EVENT_BUS.register(subscriber);
            }
            GameRegistry.setActiveModId(null);
        }

        // registries: blocks, items, sounds
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<Block>(new ResourceLocation("minecraft", "blocks"),
                Block.class, ForgeRegistries.BLOCKS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<Item>(new ResourceLocation("minecraft", "items"),
                Item.class, ForgeRegistries.ITEMS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<SoundEvent>(
                new ResourceLocation("minecraft", "soundevents"), SoundEvent.class, ForgeRegistries.SOUND_EVENTS));

        for (String modid : mods.keySet()) {
            callEventHandlers(modid, new FMLPreInitializationEvent(modid));
        }

        // client resources: texture stitch, model bake
        TextureMap map = new TextureMap("textures");
        MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(map));
        modelManager = ModelLoader.bakeAll(ForgeRegistries.BLOCKS.getValues(), map);
        MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Post(map));
        MinecraftForge.EVENT_BUS.post(new ModelBakeEvent(modelManager, modelManager.modelRegistry,
                new ModelLoader(modelManager)));

        for (String modid : mods.keySet()) {
            callEventHandlers(modid, new FMLInitializationEvent());
        }
        for (String modid : mods.keySet()) {
            callEventHandlers(modid, new FMLPostInitializationEvent());
        }
    }

    private static Object newInstance(Class<?> cls) {
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot make " + cls.getName(), e);
        }
    }

    /** @Mod.Instance fields get the mod's instance, @SidedProxy fields the client proxy. */
    private static void injectFields(Class<?> modClass, Mod mod) {
        for (Field field : modClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Object value = null;
            Mod.Instance instance = field.getAnnotation(Mod.Instance.class);
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (instance != null) {
                value = mods.get(instance.value().isEmpty() ? mod.modid() : instance.value());
            } else if (proxy != null) {
                String proxyClass = proxy.clientSide().isEmpty() ? modClass.getName() + "$ClientProxy" : proxy.clientSide();
                try {
                    value = newInstance(Class.forName(proxyClass, true, modClass.getClassLoader()));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("Proxy class " + proxyClass + " not found", e);
                }
            } else {
                continue;
            }
            try {
                field.setAccessible(true);
                field.set(null, value);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Calls the mod's @Mod.EventHandler methods that take this event, with the mod active in the registries. */
    private static void callEventHandlers(String modid, Object event) {
        Object mod = mods.get(modid);
        GameRegistry.setActiveModId(modid);
        for (Method method : mod.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterCount() == 1
                    && method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.setAccessible(true);
                    method.invoke(mod, event);
                } catch (InvocationTargetException e) {
                    throw rethrow(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        GameRegistry.setActiveModId(null);
    }

    /** Classes in the mod's package (and below, where the mod class was loaded from) marked @Mod.EventBusSubscriber for the client. */
    private static List<Class<?>> eventBusSubscribers(Class<?> modClass) {
        String packagePath = modClass.getName().substring(0, modClass.getName().lastIndexOf('.') + 1).replace('.', '/');
        List<String> classFiles = new ArrayList<>();
        URL location = modClass.getProtectionDomain().getCodeSource().getLocation();
        try {
            Path root = Paths.get(location.toURI());
            if (Files.isDirectory(root)) {
                Path dir = root.resolve(packagePath);
                try (Stream<Path> files = Files.walk(dir)) {
                    classFiles.addAll(files.map(p -> root.relativize(p).toString().replace('\\', '/'))
                            .filter(p -> p.endsWith(".class")).collect(Collectors.toList()));
                }
            } else {
                try (JarFile jar = new JarFile(root.toFile())) {
                    for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                        String entry = entries.nextElement().getName();
                        if (entry.startsWith(packagePath) && entry.endsWith(".class")) {
                            classFiles.add(entry);
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new RuntimeException("Cannot scan " + location + " for event bus subscribers", e);
        }
        Collections.sort(classFiles);
        List<Class<?>> subscribers = new ArrayList<>();
        for (String file : classFiles) {
            String name = file.substring(0, file.length() - ".class".length()).replace('/', '.');
            Class<?> cls;
            try {
                cls = Class.forName(name, false, modClass.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                continue; // a class that cannot load is no subscriber
            }
            Mod.EventBusSubscriber subscriber = cls.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Side.CLIENT)) {
                subscribers.add(cls);
            }
        }
        return subscribers;
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
        }
        if (t instanceof Error) {
            throw (Error) t;
        }
        throw new RuntimeException(t);
    }

    // ------------------------------------------------------------------ what the player does

    /** Sets the block on the server; the client gets the block and the tile entity's update tag (as with a loaded chunk). */
    public void placeBlock(BlockPos pos, IBlockState state) {
        runOn(Side.SERVER, () -> serverWorld.func_180501_a(pos, state, 3));
        IBlockState serverState = serverWorld.func_180495_p(pos);
        if (clientWorld.func_180495_p(pos) != serverState) {
            clientWorld.func_180501_a(pos, serverState, 3);
        }
        TileEntity serverTe = serverWorld.func_175625_s(pos);
        TileEntity clientTe = clientWorld.func_175625_s(pos);
        if (serverTe != null && clientTe != null) {
            clientTe.handleUpdateTag(callOn(Side.SERVER, serverTe::func_189517_E_));
        }
        syncToClient();
    }

    /** Puts a copy of the stack into both players' main hand (null empties it). */
    public void setHeldItem(ItemStack stack) {
        serverPlayer.func_184611_a(EnumHand.MAIN_HAND, stack == null ? null : stack.func_77946_l());
        clientPlayer.func_184611_a(EnumHand.MAIN_HAND, stack == null ? null : stack.func_77946_l());
    }

    public void setSneaking(boolean sneaking) {
        serverPlayer.setSneaking(sneaking);
        clientPlayer.setSneaking(sneaking);
    }

    /**
     * A right click on a block face with the main hand, first on the client, then on the server: the item's
     * onItemUseFirst, then (unless sneaking with an item) the block's onBlockActivated, then the item's onItemUse.
     * Gives the server's result.
     */
    public EnumActionResult rightClickBlock(BlockPos pos, EnumFacing face, float hitX, float hitY, float hitZ) {
        runOn(Side.CLIENT, () -> rightClickBlock(Side.CLIENT, pos, face, hitX, hitY, hitZ));
        EnumActionResult result = callOn(Side.SERVER, () -> rightClickBlock(Side.SERVER, pos, face, hitX, hitY, hitZ));
        syncToClient();
        return result;
    }

    public EnumActionResult rightClickBlock(BlockPos pos, EnumFacing face) {
        return rightClickBlock(pos, face, 0.5f, 0.5f, 0.5f);
    }

    private EnumActionResult rightClickBlock(Side side, BlockPos pos, EnumFacing face, float hitX, float hitY,
            float hitZ) {
        World world = world(side);
        EntityPlayer player = player(side);
        EnumHand hand = EnumHand.MAIN_HAND;
        ItemStack stack = player.func_184586_b(hand);
        if (stack != null) {
            EnumActionResult first = stack.func_77973_b().onItemUseFirst(stack, player, world, pos, face, hitX, hitY,
                    hitZ, hand);
            if (first != EnumActionResult.PASS) {
                clearEmptyHand(player);
                return first;
            }
        }
        if (!player.func_70093_af() || stack == null) {
            IBlockState state = world.func_180495_p(pos);
            if (state.func_177230_c().func_180639_a(world, pos, state, player, hand, stack, face, hitX, hitY, hitZ)) {
                return EnumActionResult.SUCCESS;
            }
        }
        if (stack == null) {
            return EnumActionResult.PASS;
        }
        EnumActionResult result = stack.func_77973_b().func_180614_a(stack, player, world, pos, hand, face, hitX, hitY,
                hitZ);
        clearEmptyHand(player);
        return result;
    }

    /** A right click into the air with the main hand (Item.onItemRightClick), client first, then server. */
    public EnumActionResult useItem() {
        runOn(Side.CLIENT, () -> useItem(Side.CLIENT));
        EnumActionResult result = callOn(Side.SERVER, () -> useItem(Side.SERVER));
        syncToClient();
        return result;
    }

    private EnumActionResult useItem(Side side) {
        EntityPlayer player = player(side);
        ItemStack stack = player.func_184586_b(EnumHand.MAIN_HAND);
        if (stack == null) {
            return EnumActionResult.PASS;
        }
        ActionResult<ItemStack> result = stack.func_77973_b().func_77659_a(stack, world(side), player,
                EnumHand.MAIN_HAND);
        player.func_184611_a(EnumHand.MAIN_HAND, result.getResult());
        clearEmptyHand(player);
        return result.getType();
    }

    private static void clearEmptyHand(EntityPlayer player) {
        ItemStack held = player.func_184586_b(EnumHand.MAIN_HAND);
        if (held != null && held.field_77994_a <= 0) {
            player.func_184611_a(EnumHand.MAIN_HAND, null);
        }
    }

    /**
     * The player breaks the block in survival: the client removes it (removedByPlayer without harvest), the server
     * asks removedByPlayer with harvest and, if it says removed, harvestBlock drops the items (World.drops).
     * Gives whether the server removed it.
     */
    public boolean breakBlock(BlockPos pos) {
        runOn(Side.CLIENT, () -> {
            IBlockState state = clientWorld.func_180495_p(pos);
            state.func_177230_c().removedByPlayer(state, clientWorld, pos, clientPlayer, false);
        });
        boolean removed = callOn(Side.SERVER, () -> {
            IBlockState state = serverWorld.func_180495_p(pos);
            TileEntity te = serverWorld.func_175625_s(pos);
            ItemStack tool = serverPlayer.func_184586_b(EnumHand.MAIN_HAND);
            boolean gone = state.func_177230_c().removedByPlayer(state, serverWorld, pos, serverPlayer, true);
            if (gone) {
                state.func_177230_c().func_180657_a(serverWorld, serverPlayer, pos, state, te,
                        tool == null ? null : tool.func_77946_l());
            }
            return gone;
        });
        IBlockState serverState = serverWorld.func_180495_p(pos);
        if (clientWorld.func_180495_p(pos) != serverState) {
            clientWorld.func_180501_a(pos, serverState, 3); // the server's block change reaches the client
        }
        syncToClient();
        return removed;
    }

    /** One game tick: server tile entities, server time, open-container check and sync; then the client's. */
    public void tick() {
        runOn(Side.SERVER, () -> {
            tickTileEntities(serverWorld);
            serverWorld.tickTime();
            Container open = serverPlayer.field_71070_bA;
            if (open != null && !open.func_75145_c(serverPlayer)) {
                serverPlayer.func_71053_j(); // the server closes the window ...
                clientPlayer.field_71071_by.func_70437_b(null); // ... and tells the client
                clientPlayer.field_71070_bA = null;
                mc.func_147108_a(null);
            } else if (open != null) {
                open.func_75142_b();
            }
        });
        syncToClient();
        runOn(Side.CLIENT, () -> {
            tickTileEntities(clientWorld);
            clientWorld.tickTime();
            GuiScreen screen = mc.field_71462_r;
            if (screen != null) {
                screen.func_73876_c();
            }
        });
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick();
        }
    }

    private static void tickTileEntities(World world) {
        for (TileEntity te : world.loadedTileEntities()) {
            if (te instanceof ITickable && !te.func_145837_r() && world.func_175625_s(te.func_174877_v()) == te) {
                ((ITickable) te).func_73660_a();
            }
        }
    }

    // ------------------------------------------------------------------ GUIs and containers

    /**
     * Forge's openGui. On the server: the mod's GUI handler makes the container, the player gets it with the next
     * window id, and the client opens the handler's screen with the same window id. Called on a client player, only
     * the client screen opens (no server container), as FML does.
     */
    public static void openGui(EntityPlayer player, Object mod, int modGuiId, World world, int x, int y, int z) {
        Game game = get();
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        if (handler == null) {
            throw new IllegalStateException("No GUI handler registered for " + mod);
        }
        if (!(player instanceof EntityPlayerMP)) {
            game.openClientGui(handler, modGuiId, x, y, z, 0);
            return;
        }
        EntityPlayerMP playerMP = (EntityPlayerMP) player;
        Object element = game.callOn(Side.SERVER,
                () -> handler.getServerGuiElement(modGuiId, playerMP, world, x, y, z));
        if (!(element instanceof Container)) {
            return;
        }
        Container container = (Container) element;
        playerMP.closeContainer();
        playerMP.getNextWindowId();
        container.field_75152_c = playerMP.currentWindowId;
        playerMP.field_71070_bA = container;
        if (playerMP == game.serverPlayer) {
            game.openClientGui(handler, modGuiId, x, y, z, playerMP.currentWindowId);
            game.syncedContainer = null;
            game.syncToClient();
        }
    }

    /** The client side of openGui: shows the handler's screen; its container (the client's open one) gets the window id. */
    private void openClientGui(IGuiHandler handler, int modGuiId, int x, int y, int z, int windowId) {
        runOn(Side.CLIENT, () -> {
            Container before = clientPlayer.field_71070_bA;
            Object screen = handler.getClientGuiElement(modGuiId, clientPlayer, clientWorld, x, y, z);
            mc.func_147108_a((GuiScreen) screen);
            Container open = clientPlayer.field_71070_bA;
            if (open != null && open != before) {
                open.field_75152_c = windowId;
            }
        });
    }

    /**
     * The mouse moves to (x, y) in the open screen's scaled GUI pixels: lwjgl's mouse event gets the display position
     * (no display feeds it here) and the screen handles the mouse input.
     */
    public void moveMouse(int x, int y) {
        GuiScreen screen = mc.field_71462_r;
        int w = screen.field_146294_l, h = screen.field_146295_m;
        try {
            Field eventX = org.lwjgl.input.Mouse.class.getDeclaredField("event_x");
            Field eventY = org.lwjgl.input.Mouse.class.getDeclaredField("event_y");
            eventX.setAccessible(true);
            eventY.setAccessible(true);
            eventX.setInt(null, (x * mc.field_71443_c + w - 1) / w); // lwjgl x runs right, y up from the bottom
            eventY.setInt(null, ((h - y - 1) * mc.field_71440_d + h - 1) / h);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        Side before = FMLCommonHandler.instance().setEffectiveSide(Side.CLIENT);
        try {
            screen.func_146274_d();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            FMLCommonHandler.instance().setEffectiveSide(before);
        }
    }

    /** The player clicks the open screen at (x, y) in GUI pixels (button 0 left, 1 right); the server's answers reach
     *  the client at the sync after it. */
    public void clickScreen(int x, int y, int button) {
        GuiScreen screen = mc.field_71462_r;
        runOn(Side.CLIENT, () -> {
            try {
                Method click = GuiScreen.class.getDeclaredMethod("func_73864_a", int.class, int.class, int.class);
                click.setAccessible(true);
                click.invoke(screen, x, y, button);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
        syncToClient();
    }

    /** The player closes the open window (client screen, then the server's container). */
    public void closeGui() {
        runOn(Side.CLIENT, clientPlayer::func_71053_j);
    }

    /** Stand-in: a message for the client that it takes in at the next sync. */
    public void toClientLater(Runnable delivery) {
        laterToClient.add(delivery);
    }

    /**
     * Vanilla detectAndSendChanges: slots of the server's open container that changed since last sent go into the
     * same slots of the client's open container (Slot.putStack); then the player's 36 inventory slots and the stack
     * on the mouse. Before that, the client takes in the messages held for it (toClientLater) and the server world's
     * block changes.
     */
    public void syncToClient() {
        List<Runnable> deliveries = new ArrayList<>(laterToClient);
        laterToClient.clear();
        deliveries.forEach(Runnable::run);
        serverWorld.sendBlockUpdates();
        Container server = serverPlayer.field_71070_bA;
        Container client = clientPlayer.field_71070_bA;
        if (server != syncedContainer) {
            syncedContainer = server;
            syncedStacks.clear();
        }
        if (server != null && client != null && client.field_75152_c == server.field_75152_c) {
            runOn(Side.CLIENT, () -> {
                for (int i = 0; i < server.field_75151_b.size(); i++) {
                    ItemStack stack = server.func_75139_a(i).func_75211_c();
                    if (i < syncedStacks.size() && ItemStack.func_77989_b(syncedStacks.get(i), stack)) {
                        continue;
                    }
                    ItemStack copy = stack == null ? null : stack.func_77946_l();
                    while (syncedStacks.size() <= i) {
                        syncedStacks.add(null);
                    }
                    syncedStacks.set(i, copy);
                    if (i < client.field_75151_b.size()) {
                        client.func_75139_a(i).func_75215_d(copy == null ? null : copy.func_77946_l());
                    }
                }
            });
        }
        ItemStack[] serverMain = serverPlayer.field_71071_by.field_70462_a;
        ItemStack[] clientMain = clientPlayer.field_71071_by.field_70462_a;
        for (int i = 0; i < serverMain.length; i++) {
            if (!ItemStack.func_77989_b(serverMain[i], clientMain[i])) {
                clientMain[i] = serverMain[i] == null ? null : serverMain[i].func_77946_l();
            }
        }
        ItemStack mouse = serverPlayer.field_71071_by.func_70445_o();
        if (!ItemStack.func_77989_b(mouse, clientPlayer.field_71071_by.func_70445_o())) {
            clientPlayer.field_71071_by.func_70437_b(mouse == null ? null : mouse.func_77946_l());
        }
    }
}
