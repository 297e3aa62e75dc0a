// Plain stand-in of net.minecraft.network.play.server.SPacketUpdateTileEntity (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

/**
 * Unlike the real packet, nothing here serializes or processes it.
 */
public class SPacketUpdateTileEntity {
    private final BlockPos blockPos;
    private final int metadata;
    private final NBTTagCompound nbt;

    public SPacketUpdateTileEntity(BlockPos pos, int tileEntityType, NBTTagCompound nbt) {
        this.blockPos = pos;
        this.metadata = tileEntityType;
        this.nbt = nbt;
    }

    public BlockPos getPos() {
        return blockPos;
    }

    /** getNbtCompound */
    public NBTTagCompound func_148857_g() {
        return nbt;
    }
}
