// Plain stand-in of net.minecraft.client.renderer.block.model.SimpleBakedModel (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.renderer.block.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

/** A baked model of fixed quads: general (unculled) ones and one list per side. */
public class SimpleBakedModel implements IBakedModel {
    private final List<BakedQuad> generalQuads;
    private final Map<EnumFacing, List<BakedQuad>> faceQuads;
    private final boolean ambientOcclusion;
    private final boolean gui3d;
    private final TextureAtlasSprite texture;
    private final ItemCameraTransforms cameraTransforms;
    private final ItemOverrideList itemOverrideList;

    public SimpleBakedModel(List<BakedQuad> generalQuads, Map<EnumFacing, List<BakedQuad>> faceQuads, boolean ambientOcclusion,
                            boolean gui3d, TextureAtlasSprite texture, ItemCameraTransforms cameraTransforms,
                            ItemOverrideList itemOverrideList) {
        // Copies each list into an unmodifiable one, whereas the game's class keeps the very lists
        // it is given.
        this.generalQuads = Collections.unmodifiableList(new ArrayList<BakedQuad>(generalQuads));
        this.faceQuads = new EnumMap<EnumFacing, List<BakedQuad>>(EnumFacing.class);
        for (Map.Entry<EnumFacing, List<BakedQuad>> e : faceQuads.entrySet()) {
            this.faceQuads.put(e.getKey(), Collections.unmodifiableList(new ArrayList<BakedQuad>(e.getValue())));
        }
        this.ambientOcclusion = ambientOcclusion;
        this.gui3d = gui3d;
        this.texture = texture;
        this.cameraTransforms = cameraTransforms;
        this.itemOverrideList = itemOverrideList;
    }

    @Override
    public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand) {
        if (side == null) {
            return generalQuads;
        }
        List<BakedQuad> quads = faceQuads.get(side);
        // A side missing from the map gives an empty list here; the game's class returns the map
        // lookup, which is null.
        return quads == null ? Collections.<BakedQuad>emptyList() : quads;
    }

    @Override
    public boolean func_177555_b() {
        return ambientOcclusion;
    }

    @Override
    public boolean func_177556_c() {
        return gui3d;
    }

    @Override
    public boolean func_188618_c() {
        return false;
    }

    @Override
    public TextureAtlasSprite func_177554_e() {
        return texture;
    }

    @Override
    public ItemCameraTransforms func_177552_f() {
        return cameraTransforms;
    }

    @Override
    public ItemOverrideList func_188617_f() {
        return itemOverrideList;
    }
}
