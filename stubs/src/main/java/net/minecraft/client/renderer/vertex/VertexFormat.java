// Plain stand-in of net.minecraft.client.renderer.vertex.VertexFormat (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.renderer.vertex;

import java.util.ArrayList;
import java.util.List;

public class VertexFormat {
    private final List<VertexFormatElement> elements = new ArrayList<VertexFormatElement>();
    private final List<Integer> uvOffsetsById = new ArrayList<Integer>();
    private int nextOffset;
    private int colorOffset = -1;

    public VertexFormat addElement(VertexFormatElement element) {
        if (element.getUsage() == VertexFormatElement.EnumUsage.UV) {
            while (uvOffsetsById.size() <= element.getIndex()) {
                uvOffsetsById.add(-1);
            }
            uvOffsetsById.set(element.getIndex(), nextOffset);
        } else if (element.getUsage() == VertexFormatElement.EnumUsage.COLOR) {
            colorOffset = nextOffset;
        }
        elements.add(element);
        nextOffset += element.getSize();
        return this;
    }

    public int getColorOffset() {
        return colorOffset;
    }

    /** getIntegerSize: vertex size in ints */
    public int func_181719_f() {
        return nextOffset / 4;
    }

    /** getUvOffsetById: byte offset of the UV element with that index */
    public int func_177344_b(int id) {
        return uvOffsetsById.get(id);
    }
}
