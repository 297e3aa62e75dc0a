// Plain stand-in of net.minecraft.client.renderer.block.model.BakedQuad (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.EnumFacing;

/**
 * Unlike Forge's BakedQuad, this stub does not implement a pipe method for feeding its vertices to
 * a vertex consumer.
 */
public class BakedQuad {
    protected final int[] vertexData;
    protected final int tintIndex;
    protected final EnumFacing face;
    protected final TextureAtlasSprite sprite;
    protected final boolean applyDiffuseLighting;
    protected final VertexFormat format;

    public BakedQuad(int[] vertexData, int tintIndex, EnumFacing face, TextureAtlasSprite sprite,
                     boolean applyDiffuseLighting, VertexFormat format) {
        this.vertexData = vertexData;
        this.tintIndex = tintIndex;
        this.face = face;
        this.sprite = sprite;
        this.applyDiffuseLighting = applyDiffuseLighting;
        this.format = format;
    }

    /** getVertexData: 4 vertices packed as ints in this quad's format */
    public int[] func_178209_a() {
        return vertexData;
    }

    /** getTintIndex (-1 = none) */
    public int func_178211_c() {
        return tintIndex;
    }

    /** getFace */
    public EnumFacing func_178210_d() {
        return face;
    }

    /** getSprite */
    public TextureAtlasSprite func_187508_a() {
        return sprite;
    }

    public VertexFormat getFormat() {
        return format;
    }

    public boolean shouldApplyDiffuseLighting() {
        return applyDiffuseLighting;
    }
}
