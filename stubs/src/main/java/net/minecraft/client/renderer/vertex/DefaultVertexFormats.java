// Plain stand-in of net.minecraft.client.renderer.vertex.DefaultVertexFormats (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.renderer.vertex;

import net.minecraft.client.renderer.vertex.VertexFormatElement.EnumType;
import net.minecraft.client.renderer.vertex.VertexFormatElement.EnumUsage;

public class DefaultVertexFormats {
    public static final VertexFormatElement POSITION_3F = new VertexFormatElement(0, EnumType.FLOAT, EnumUsage.POSITION, 3);
    public static final VertexFormatElement COLOR_4UB = new VertexFormatElement(0, EnumType.UBYTE, EnumUsage.COLOR, 4);
    public static final VertexFormatElement TEX_2F = new VertexFormatElement(0, EnumType.FLOAT, EnumUsage.UV, 2);
    public static final VertexFormatElement TEX_2S = new VertexFormatElement(1, EnumType.SHORT, EnumUsage.UV, 2);

    /** block vertices: position, colour, texture UV, lightmap UV (28 bytes) */
    public static final VertexFormat BLOCK = new VertexFormat()
            .addElement(POSITION_3F).addElement(COLOR_4UB).addElement(TEX_2F).addElement(TEX_2S);

    /** POSITION */
    public static final VertexFormat field_181705_e = new VertexFormat().addElement(POSITION_3F);
}
