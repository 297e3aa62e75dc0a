// Plain stand-in of net.minecraft.nbt.CompressedStreamTools (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.IOException;

/** Binary NBT (uncompressed): a named root compound, as packets carry it. */
public class CompressedStreamTools {
    public static void write(NBTTagCompound compound, DataOutput out) throws IOException {
        out.writeByte(compound.getId());
        out.writeUTF("");
        compound.write(out);
    }

    public static NBTTagCompound read(DataInputStream in) throws IOException {
        return read((DataInput) in);
    }

    public static NBTTagCompound read(DataInput in) throws IOException {
        byte id = in.readByte();
        if (id != 10) throw new IOException("Root tag must be a named compound tag");
        in.readUTF();
        NBTTagCompound c = new NBTTagCompound();
        c.read(in, 0);
        return c;
    }
}
