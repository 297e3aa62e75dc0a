// Plain stand-in of net.minecraftforge.fml.common.FMLCommonHandler (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.fml.common;

import net.minecraft.client.Minecraft;
import net.minecraft.network.INetHandler;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.util.IThreadListener;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    /** The side whose code runs now; standin.Game switches it while it runs server code (client otherwise). */
    private final ThreadLocal<Side> effectiveSide = ThreadLocal.withInitial(() -> Side.CLIENT);

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    /**
     * This reads a per-thread flag that starts as client; Forge decides the side from the calling
     * thread.
     */
    public Side getEffectiveSide() {
        return effectiveSide.get();
    }

    /** Stand-in: sets the side whose code runs now and gives back the one before. */
    public Side setEffectiveSide(Side side) {
        Side before = effectiveSide.get();
        effectiveSide.set(side);
        return before;
    }

    /** The main thread of the connection's side: the server player's world, or the client world. */
    public IThreadListener getWorldThread(INetHandler net) {
        if (net instanceof NetHandlerPlayServer) {
            return ((NetHandlerPlayServer) net).field_147369_b.field_70170_p;
        }
        return Minecraft.func_71410_x().field_71441_e;
    }
}
