// Plain stand-in of net.minecraft.client.Minecraft (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;

public class Minecraft {
    private static Minecraft instance;

    public WorldClient field_71441_e;
    public EntityPlayerSP field_71439_g;
    public PlayerControllerMP field_71442_b = new PlayerControllerMP();
    public FontRenderer field_71466_p = new FontRenderer();
    public GameSettings field_71474_y = new GameSettings();
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    public GuiScreen field_71462_r;

    private final TextureManager textureManager = new TextureManager();
    private final SoundHandler soundHandler = new SoundHandler();
    private final BlockColors blockColors = new BlockColors();
    private final RenderManager renderManager = new RenderManager();
    private final RenderItem renderItem = new RenderItem();
    private ModelManager modelManager;

    /** The game makes the client with its world and player; the newest one is the singleton. */
    public Minecraft(WorldClient world, EntityPlayerSP player) {
        field_71441_e = world;
        field_71439_g = player;
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    /** displayGuiScreen: closes the open screen, then sizes and initialises the new one (null just closes). */
    public void func_147108_a(GuiScreen screen) {
        // Unlike the game, a null screen is never swapped for the main menu or game-over screen,
        // and no Forge GuiOpenEvent is posted that could cancel or replace the new screen.
        GuiScreen old = field_71462_r;
        field_71462_r = screen;
        if (old != null) {
            old.func_146281_b();
        }
        if (screen != null && field_71462_r == screen) {
            ScaledResolution res = new ScaledResolution(this);
            screen.func_146280_a(this, res.getScaledWidth(), res.getScaledHeight());
        }
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public SoundHandler func_147118_V() {
        return soundHandler;
    }

    public BlockColors func_184125_al() {
        return blockColors;
    }

    public RenderManager func_175598_ae() {
        return renderManager;
    }

    public RenderItem func_175599_af() {
        return renderItem;
    }

    /**
     * This stays null until setModelManager is called, whereas the game's getter returns the
     * manager it builds during startup.
     */
    public ModelManager getModelManager() {
        return modelManager;
    }

    /** Stand-in: the game hands over the baked models. */
    public void setModelManager(ModelManager modelManager) {
        this.modelManager = modelManager;
    }
}
