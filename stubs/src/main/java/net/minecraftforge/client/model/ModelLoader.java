// Plain stand-in of net.minecraftforge.client.model.ModelLoader (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.client.model;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.model.SimpleBakedModel;
import net.minecraft.client.renderer.block.statemap.BlockStateMapper;
import net.minecraft.client.renderer.block.statemap.IStateMapper;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;

/**
 * Records the item models and state mappers the mod sets, and (stand-in only) bakes plain models: {@link #bakeAll}
 * gives every block state a unit cube of six face quads with the block's sprite "<domain>:blocks/<path>".
 */
public class ModelLoader {
    private static final Map<Item, Map<Integer, ModelResourceLocation>> customModels = new LinkedHashMap<Item, Map<Integer, ModelResourceLocation>>();
    private static final Map<Block, IStateMapper> customStateMappers = new LinkedHashMap<Block, IStateMapper>();

    private final ModelManager modelManager;

    public ModelLoader(ModelManager modelManager) {
        this.modelManager = modelManager;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model) {
        Map<Integer, ModelResourceLocation> byMeta = customModels.get(item);
        if (byMeta == null) {
            byMeta = new LinkedHashMap<Integer, ModelResourceLocation>();
            customModels.put(item, byMeta);
        }
        byMeta.put(metadata, model);
    }

    public static void setCustomStateMapper(Block block, IStateMapper mapper) {
        customStateMappers.put(block, mapper);
    }

    /** item -> (metadata -> model location), as set by the mod */
    public static Map<Item, Map<Integer, ModelResourceLocation>> getCustomModelResourceLocations() {
        return Collections.unmodifiableMap(customModels);
    }

    /** block -> state mapper, as set by the mod */
    public static Map<Block, IStateMapper> getCustomStateMappers() {
        return Collections.unmodifiableMap(customStateMappers);
    }

    /**
     * Stand-in baker: a model manager over the given atlas whose state mapper knows the custom state mappers, with a
     * sprite "<domain>:blocks/<path>" per block and, under each state's model location, a unit cube of that sprite.
     * Air has no model (built in). Call after TextureStitchEvent.Pre and before ModelBakeEvent.
     */
    public static ModelManager bakeAll(Collection<Block> blocks, TextureMap map) {
        ModelManager manager = new ModelManager(map);
        BlockStateMapper mapper = manager.func_174954_c().func_178120_a();
        for (Map.Entry<Block, IStateMapper> e : customStateMappers.entrySet()) {
            mapper.registerBlockStateMapper(e.getKey(), e.getValue());
        }
        mapper.registerBuiltInBlocks(Blocks.field_150350_a);

        // all sprites first, so the atlas is final before any UV is baked
        Map<Block, TextureAtlasSprite> sprites = new LinkedHashMap<Block, TextureAtlasSprite>();
        for (Block block : blocks) {
            ResourceLocation name = block.getRegistryName();
            if (name != null && !mapper.isBuiltIn(block)) {
                sprites.put(block, map.func_174942_a(new ResourceLocation(name.getResourceDomain(), "blocks/" + name.getResourcePath())));
            }
        }

        manager.modelRegistry.func_82595_a(ModelManager.MODEL_MISSING, cube(map.getMissingSprite()));
        for (Map.Entry<Block, TextureAtlasSprite> e : sprites.entrySet()) {
            IBakedModel model = null;
            // Every state gets the same plain cube; Forge bakes each variant from the blockstate
            // and model JSON files.
            for (ModelResourceLocation location : mapper.func_188181_b(e.getKey()).values()) {
                if (manager.modelRegistry.func_82594_a(location) == null) {
                    if (model == null) {
                        model = cube(e.getValue());
                    }
                    manager.modelRegistry.func_82595_a(location, model);
                }
            }
        }
        return manager;
    }

    private static IBakedModel cube(TextureAtlasSprite sprite) {
        Map<EnumFacing, List<BakedQuad>> faces = new EnumMap<EnumFacing, List<BakedQuad>>(EnumFacing.class);
        for (EnumFacing side : EnumFacing.values()) {
            faces.put(side, Collections.singletonList(cubeFace(side, sprite)));
        }
        return new SimpleBakedModel(Collections.<BakedQuad>emptyList(), faces, true, true, sprite,
                ItemCameraTransforms.field_178357_a, ItemOverrideList.field_188022_a);
    }

    /**
     * One full face of the unit cube in the block vertex format. Corners go top-left, bottom-left, bottom-right,
     * top-right as seen from outside (counter-clockwise), with sprite UVs (0,0) (0,16) (16,16) (16,0).
     */
    private static BakedQuad cubeFace(EnumFacing side, TextureAtlasSprite sprite) {
        float[][] corners;
        switch (side) {
            case DOWN:  corners = new float[][]{{0, 0, 1}, {0, 0, 0}, {1, 0, 0}, {1, 0, 1}}; break;
            case UP:    corners = new float[][]{{0, 1, 0}, {0, 1, 1}, {1, 1, 1}, {1, 1, 0}}; break;
            case NORTH: corners = new float[][]{{1, 1, 0}, {1, 0, 0}, {0, 0, 0}, {0, 1, 0}}; break;
            case SOUTH: corners = new float[][]{{0, 1, 1}, {0, 0, 1}, {1, 0, 1}, {1, 1, 1}}; break;
            case WEST:  corners = new float[][]{{0, 1, 0}, {0, 0, 0}, {0, 0, 1}, {0, 1, 1}}; break;
            default:    corners = new float[][]{{1, 1, 1}, {1, 0, 1}, {1, 0, 0}, {1, 1, 0}}; break; // EAST
        }
        float[][] uvs = {{0, 0}, {0, 16}, {16, 16}, {16, 0}};
        VertexFormat format = DefaultVertexFormats.BLOCK;
        int stride = format.func_181719_f();
        int color = format.getColorOffset() / 4;
        int uv = format.func_177344_b(0) / 4;
        int lightmap = format.func_177344_b(1) / 4;
        int[] data = new int[stride * 4];
        for (int i = 0; i < 4; i++) {
            int at = i * stride;
            for (int c = 0; c < 3; c++) {
                data[at + c] = Float.floatToRawIntBits(corners[i][c]);
            }
            data[at + color] = -1;
            data[at + uv] = Float.floatToRawIntBits(sprite.func_94214_a(uvs[i][0]));
            data[at + uv + 1] = Float.floatToRawIntBits(sprite.func_94207_b(uvs[i][1]));
            data[at + lightmap] = 0;
        }
        return new BakedQuad(data, -1, side, sprite, true, format);
    }
}
