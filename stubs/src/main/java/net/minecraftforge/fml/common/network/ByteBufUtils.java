// Plain stand-in of net.minecraftforge.fml.common.network.ByteBufUtils (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.fml.common.network;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

public class ByteBufUtils {
    /** Seven bits per byte, low bits first, high bit set while more bytes follow; at most maxSize bytes. */
    public static void writeVarInt(ByteBuf to, int toWrite, int maxSize) {
        int bytes = 0;
        while ((toWrite & -128) != 0) {
            to.writeByte(toWrite & 127 | 128);
            toWrite >>>= 7;
            bytes++;
        }
        to.writeByte(toWrite);
        // The size is checked only after writing, so an oversized value is already in the buffer
        // when this throws; Forge checks first and writes nothing.
        if (bytes + 1 > maxSize) {
            throw new IllegalArgumentException("Varint needs " + (bytes + 1) + " bytes, more than " + maxSize);
        }
    }

    public static int readVarInt(ByteBuf buf, int maxSize) {
        int value = 0;
        for (int i = 0; ; i++) {
            if (i >= maxSize) {
                throw new IllegalArgumentException("Varint longer than " + maxSize + " bytes");
            }
            byte b = buf.readByte();
            value |= (b & 127) << (7 * i);
            if ((b & 128) == 0) {
                return value;
            }
        }
    }

    public static void writeUTF8String(ByteBuf to, String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        writeVarInt(to, bytes.length, 2);
        to.writeBytes(bytes);
    }

    public static String readUTF8String(ByteBuf from) {
        int length = readVarInt(from, 2);
        String string = from.toString(from.readerIndex(), length, StandardCharsets.UTF_8);
        from.readerIndex(from.readerIndex() + length);
        return string;
    }

    /** A presence byte, then the stack's NBT (item, count, meta, tag) in the binary NBT format. */
    public static void writeItemStack(ByteBuf to, ItemStack stack) {
        // Forge writes the vanilla packet layout instead (a short item id, with -1 for no stack),
        // so these bytes do not match Forge's.
        to.writeBoolean(stack != null);
        if (stack != null) {
            try (ByteBufOutputStream out = new ByteBufOutputStream(to)) {
                CompressedStreamTools.write(stack.func_77955_b(new NBTTagCompound()), out);
            } catch (IOException e) {
                throw new RuntimeException("Cannot write item stack " + stack, e);
            }
        }
    }

    public static ItemStack readItemStack(ByteBuf from) {
        if (!from.readBoolean()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new ByteBufInputStream(from))) {
            return ItemStack.func_77949_a(CompressedStreamTools.read(in));
        } catch (IOException e) {
            throw new RuntimeException("Cannot read item stack", e);
        }
    }
}
