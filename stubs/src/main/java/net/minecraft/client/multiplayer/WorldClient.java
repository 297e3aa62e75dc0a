// Plain stand-in of net.minecraft.client.multiplayer.WorldClient (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.multiplayer;

import net.minecraft.block.state.IBlockState;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class WorldClient extends World {
    /** The client's connection, handed to tile entities with their update packets. */
    public final NetworkManager netManager = new NetworkManager();

    public WorldClient() {
        super(true);
    }

    /** A block change from the server. */
    public boolean invalidateRegionAndSetBlock(BlockPos pos, IBlockState state) {
        // Skips the region invalidation the game does before setting the block.
        return func_180501_a(pos, state, 3);
    }

    /** A tile entity update packet from the server goes to the tile entity at its position. */
    public void handleUpdateTileEntity(SPacketUpdateTileEntity packet) {
        TileEntity te = func_175625_s(packet.getPos());
        if (te != null) {
            te.onDataPacket(netManager, packet);
        }
    }
}
