// Plain stand-in of net.minecraft.nbt.NBTBase (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase {
    /** Tag type id (1 byte, 2 short, 3 int, 8 string, 9 list, 10 compound). */
    public abstract byte getId();

    public abstract NBTBase copy();

    abstract void write(DataOutput out) throws IOException;

    abstract void read(DataInput in, int depth) throws IOException;

    static NBTBase createNewByType(byte id) {
        switch (id) {
            case 1: return new NBTTagByte((byte) 0);
            case 2: return new NBTTagShort((short) 0);
            case 3: return new NBTTagInt(0);
            case 8: return new NBTTagString("");
            case 9: return new NBTTagList();
            case 10: return new NBTTagCompound();
            default: throw new IllegalArgumentException("Unsupported NBT tag type " + id);
        }
    }

    public boolean hasNoTags() {
        return false;
    }
}
