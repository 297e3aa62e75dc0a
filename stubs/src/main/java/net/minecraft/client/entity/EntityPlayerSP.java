// Plain stand-in of net.minecraft.client.entity.EntityPlayerSP (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer {
    /** Stand-in: the server end of this player's connection (the game sets it); the client calls it directly. */
    public NetHandlerPlayServer connection;

    public EntityPlayerSP(World world, String name) {
        super(world, name);
    }

    /** closeScreen: tells the server, forgets the mouse stack (the server drops its own), closes the screen. */
    @Override
    public void func_71053_j() {
        if (connection != null && field_71070_bA != null) {
            // Calls the server handler at once, where the game sends a packet.
            connection.processCloseWindow(field_71070_bA.field_75152_c);
        }
        field_71071_by.func_70437_b(null);
        super.func_71053_j();
        Minecraft.func_71410_x().func_147108_a((GuiScreen) null);
    }
}
