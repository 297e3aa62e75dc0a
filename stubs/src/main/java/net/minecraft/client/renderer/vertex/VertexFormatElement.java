// Plain stand-in of net.minecraft.client.renderer.vertex.VertexFormatElement (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.renderer.vertex;

public class VertexFormatElement {
    private final int index;
    private final EnumType type;
    private final EnumUsage usage;
    private final int elementCount;

    public VertexFormatElement(int index, EnumType type, EnumUsage usage, int count) {
        this.index = index;
        this.type = type;
        // A non-UV usage with an index above 0 is kept here, whereas Minecraft logs a warning and
        // forces it to UV.
        this.usage = usage;
        this.elementCount = count;
    }

    public int getIndex() {
        return index;
    }

    public EnumUsage getUsage() {
        return usage;
    }

    /** size in bytes */
    public int getSize() {
        return type.getSize() * elementCount;
    }

    public enum EnumType {
        FLOAT(4), UBYTE(1), BYTE(1), USHORT(2), SHORT(2), UINT(4), INT(4);

        private final int size;

        EnumType(int size) {
            this.size = size;
        }

        public int getSize() {
            return size;
        }
    }

    public enum EnumUsage {
        POSITION, NORMAL, COLOR, UV, PADDING
    }
}
