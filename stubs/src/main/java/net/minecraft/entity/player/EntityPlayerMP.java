// Plain stand-in of net.minecraft.entity.player.EntityPlayerMP (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.entity.player;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {
    /** connection */
    public NetHandlerPlayServer field_71135_a;
    public int currentWindowId;

    /** A player already logged in: it gets its connection at once. */
    public EntityPlayerMP(World world, String name) {
        super(world, name);
        new NetHandlerPlayServer(new NetworkManager(), this);
    }

    /** The next window id (1-100) for a container this player opens. */
    public void getNextWindowId() {
        currentWindowId = currentWindowId % 100 + 1;
    }

    /** Closes the open container (its onContainerClosed runs). */
    public void closeContainer() {
        if (field_71070_bA != null) {
            field_71070_bA.func_75134_a(this);
        }
        field_71070_bA = null;
    }

    @Override
    public void func_71053_j() {
        closeContainer();
    }
}
