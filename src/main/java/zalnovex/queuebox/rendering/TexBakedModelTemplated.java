/*
 * Renders a framed block by rebuilding the quads of a per-block template model so that each face
 * carries the texture of another block state, or default sprites when none is set. The quad getter
 * reads the texture state, paint direction and coverage from the extended state. It then either
 * retextures from the texture state's own model, or falls back to default sprites, the wrapped
 * model, or an empty list. Template quads must be registered through registerQuads before a model
 * for that block is constructed. Rebuilt quads are cached per texture state or per block, keyed by
 * cull side and paint direction; states whose models cannot be mapped onto six faces are
 * remembered in a static set shared by every instance.
 */
package zalnovex.queuebox.rendering;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import zalnovex.queuebox.ModQB;
import zalnovex.queuebox.blocks.generic.GenericFramedBlock;
import zalnovex.queuebox.items.paintbrush.ItemPaintBrush.PaintCoverage;
import zalnovex.queuebox.items.paintbrush.ItemPaintBrush.PaintDirection;
import zalnovex.queuebox.utils.FastEnumSet;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.color.IBlockColor;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.property.IExtendedBlockState;
import net.minecraftforge.fml.common.registry.RegistryDelegate;
import net.minecraftforge.fml.relauncher.ReflectionHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/*
    This TexBakedModel renderer makes use of a "template" model. The texture of the block this model
    is applied to is inspected, and then the quads of the template model are re-created with the
    textures separated properly according to facing. Therefore, a textured dirt would produce
    dirt textures on all sides of the ModelBlock. The template model is specific to the target block.
*/

@SideOnly(Side.CLIENT)
public class TexBakedModelTemplated implements IBakedModel {
    /**
     * Texture states that retextureQuadsUsingState rejected, so later lookups return null at once
     * instead of querying and validating their models again.
     */
    private final static HashSet<IBlockState> _unsupportedStates = new HashSet<IBlockState>();
    /**
     * Template quads per block, filled by registerQuads and read once in each constructor.
     */
    private final static HashMap<Block, TemplateQuads> _templateQuadsAll = new HashMap<Block, TemplateQuads>();

    public static void registerQuads(Block templateBlock, TemplateQuads templateQuads) {
        _templateQuadsAll.put(templateBlock, templateQuads);
    }

    /**
     * Per-block overrides consulted by retextureQuads ahead of the given provider; nothing adds
     * entries to it.
     */
    private final HashMap<Block, BakedQuadProvider> _specialCases = new HashMap<Block, BakedQuadProvider>();
    /**
     * Retextured quads keyed by texture state, one CacheEntry per state holding every cull side
     * and paint direction combination built so far.
     */
    private final HashMap<IBlockState, CacheEntry> _cache = new HashMap<IBlockState, CacheEntry>();
    /**
     * Default-sprite quads keyed by the framed block itself, since they do not depend on any
     * texture state.
     */
    private final HashMap<Block, CacheEntry> _cacheDefaults = new HashMap<Block, CacheEntry>();

    /**
     * Wrapped model that supplies properties and fallback quads; null when built with the particle
     * constructor, in which case each override returns a fixed value.
     */
    private final IBakedModel _inner;
    private final ModelManager _modelManager;
    private final TemplateQuads _templateQuads;
    private final FastEnumSet<PaintCoverage> _whenToRetexture;
    private final Function<Block, TextureAtlasSprite[]> _defaultSpritesGetter;
    private TextureAtlasSprite _particle;

    /**
     * Looks up the template quads registered for templateBlock and throws a RuntimeException when
     * none exist, so registration has to happen first.
     */
    public TexBakedModelTemplated(IBakedModel inner, ModelManager modelManager, Block templateBlock,
                                  FastEnumSet<PaintCoverage> whenToRetexture,
                                  Function<Block, TextureAtlasSprite[]> defaultSpritesGetter) {
        _inner = inner;
        _modelManager = modelManager;
        _whenToRetexture = whenToRetexture;
        _defaultSpritesGetter = defaultSpritesGetter;
        _templateQuads = _templateQuadsAll.get(templateBlock);
        if (_templateQuads == null) {
            throw new RuntimeException(String.format("templateBlock [%s] has not been registered with quads", templateBlock));
        }
        initializeSpecialCases();
    }

    /**
     * Builds a model with no inner model; _particle is set only after the delegated constructor
     * returns, and func_177554_e returns it because _inner is null.
     */
    public TexBakedModelTemplated(TextureAtlasSprite particle, ModelManager modelManager, Block templateBlock,
                                  FastEnumSet<PaintCoverage> whenToRetexture,
                                  Function<Block, TextureAtlasSprite[]> defaultSpritesGetter) {
        this((IBakedModel)null, modelManager, templateBlock, whenToRetexture, defaultSpritesGetter);
        _particle = particle;
    }

    @Override
    public boolean func_177555_b() {
        if (_inner == null) return true;
        return _inner.func_177555_b();
    }

    @Override
    public boolean func_177556_c() {
        if (_inner == null) return false;
        return _inner.func_177556_c();
    }

    @Override
    public boolean func_188618_c() {
        if (_inner == null) return false;
        return _inner.func_188618_c();
    }

    @Override
    public TextureAtlasSprite func_177554_e() {
        if (_inner == null) return _particle;
        return _inner.func_177554_e();
    }

    @Override
    public ItemCameraTransforms func_177552_f() {
        if (_inner == null) return ItemCameraTransforms.field_178357_a;
        return _inner.func_177552_f();
    }

    @Override
    public ItemOverrideList func_188617_f() {
        if (_inner == null) return ItemOverrideList.field_188022_a;
        return _inner.func_188617_f();
    }

    /**
     * Checks four cases in order: if coverage is in _whenToRetexture and a texture state is
     * present, it retextures from that state; then it uses default quads; then the inner model's
     * quads; then an empty list. The texture facing, direction and coverage must all be non-null
     * for either of the first two cases to run.
     */
    @Override
    public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand) {
        if (state instanceof IExtendedBlockState) {
            IBlockState texState = ((IExtendedBlockState)state).getValue(GenericFramedBlock.TEX_BLOCKSTATE);
            EnumFacing texFacing = ((IExtendedBlockState)state).getValue(GenericFramedBlock.TEX_FACING);
            PaintDirection paintDirection = ((IExtendedBlockState)state).getValue(GenericFramedBlock.PAINT_DIRECTION);
            PaintCoverage paintCoverage = ((IExtendedBlockState)state).getValue(GenericFramedBlock.PAINT_COVERAGE);
            if (texFacing != null && paintDirection != null && paintCoverage != null) {
                ArrayList<BakedQuad> ret;
                if (texState != null && this._whenToRetexture.contains(paintCoverage)) {
                    // Uses the texture state's own model as the source; a null result means that
                    // state is unsupported, and control falls through to the default quads.
                    if ((ret = retextureQuads(texState, side, paintDirection, this::retextureQuadsUsingState)) != null) {
                        // TOTAL HACK TO SUPPRESS TEMPLATEBLOCK COLORING
                        Map<RegistryDelegate<Block>, IBlockColor> blockColorMap = ReflectionHelper.getPrivateValue(BlockColors.class,
                                Minecraft.func_71410_x().func_184125_al(), "blockColorMap");
                        // Makes the framed block use the same entry as the texture block in the
                        // private blockColorMap, removing the framed block's entry when the
                        // texture block has none. Because of this, tinting follows the texture
                        // block.
                        IBlockColor color = blockColorMap.get(texState.func_177230_c().delegate);
                        if (color == null) {
                            blockColorMap.remove(state.func_177230_c().delegate);
                        }
                        else {
                            blockColorMap.put(state.func_177230_c().delegate, color);
                        }
                        // END HACK
                        return ret;
                    }
                }
                ArrayList<BakedQuad> defaultQuads;
                // getDefaultQuads returns an empty list rather than null when the sprite getter
                // has nothing, so the inner model is not consulted in that case.
                if ((defaultQuads = getDefaultQuads(state, side)) != null) {
                    return defaultQuads;
                }
            }
        }
        if (_inner == null) return Collections.emptyList();

        return _inner.func_188616_a(state, side, rand);
    }

    /**
     * Returns the cached list for this state, side and direction if one exists. Otherwise it
     * builds the list through a special case or the provider and caches it. Null results are
     * cached as well, but they read back as a miss, so for unsupported states the
     * _unsupportedStates check is what stops the rebuild.
     */
    private ArrayList<BakedQuad> retextureQuads(IBlockState texState, EnumFacing cullFace, PaintDirection paintDirection, BakedQuadProvider provider) {
        if (texState == null) return null;

        CacheEntry cachedEntry = this._cache.get(texState);
        ArrayList<BakedQuad> cachedQuads;
        if (cachedEntry != null && (cachedQuads = cachedEntry.getQuads(cullFace, paintDirection)) != null) {
            return cachedQuads;
        }
        else if (_unsupportedStates.contains(texState)) {
            return null;
        }

        ArrayList<BakedQuad> newQuads;
        if (_specialCases.containsKey(texState.func_177230_c())) {
            newQuads = _specialCases.get(texState.func_177230_c()).get(texState, cullFace, paintDirection);
        }
        else {
            newQuads = provider.get(texState, cullFace, paintDirection);
        }

        CacheEntry cacheEntry = this._cache.get(texState);
        if (cacheEntry == null) {
            cacheEntry = new CacheEntry();
            this._cache.put(texState, cacheEntry);
        }
        cacheEntry.setQuads(newQuads, cullFace, paintDirection);

        return newQuads;
    }

    /**
     * Takes the six face quads from the texture state's model and maps each template quad onto one
     * of them. It returns null and marks the state unsupported if the model is missing, throws a
     * NullPointerException, or does not yield exactly one usable quad per face.
     */
    private ArrayList<BakedQuad> retextureQuadsUsingState(IBlockState texState, EnumFacing cullFace, PaintDirection paintDirection) {
        IBakedModel rep = this._modelManager.func_174954_c().func_178125_b(texState);
        if (rep == null) {
            _unsupportedStates.add(texState);
            return null;
        }

        // Slot positions must match func_176745_a indices, because both the mask loop and the
        // final lookup index this list by that value.
        ArrayList<List<BakedQuad>> texQuads = new ArrayList<List<BakedQuad>>(6);

        List<BakedQuad> texQuadsNull;
        try {
            // The quads returned for a null side are the model's unculled quads. If there are any,
            // they are used as the source instead of the per-side lists.
            texQuadsNull = rep.func_188616_a(texState, null, 0);

            for (EnumFacing ef : EnumFacing.field_82609_l) {
                texQuads.add(rep.func_188616_a(texState, ef, 0));
            }
        }
        catch (NullPointerException e) {
            ModQB.logger.error("Error when getting quads for blockstate: " + texState + "   ; this is known to happen for blocks from some mods.");
            _unsupportedStates.add(texState);
            return null;
        }

        // Validity check: handle non-cube textures (and prevent exceptions when no block texture can be found)
        if (texQuadsNull.size() != 0) {
            // A model whose unculled quads cover six faces needs at least six quads, so fewer
            // quads are rejected.
            if (texQuadsNull.size() < 6) {
                _unsupportedStates.add(texState);
                return null;
            }

            // Bit i is set once a quad facing index i has been taken. Only the first quad for each
            // face is kept, and it replaces that face's per-side list. 0x3F means all six bits are
            // set, e.g. faces 0 through 5 seen gives 1+2+4+8+16+32 = 63.
            int mask = 0;
            for (BakedQuad q : texQuadsNull) {
                int index = q.func_178210_d().func_176745_a();
                if ((mask & (1 << index)) == 0) {
                    texQuads.set(index, Lists.newArrayList(q));
                    mask |= (1 << index);
                }
                if (mask == 0x3F) break;
            }

            // A missing face, for example if only five bits are set (mask 31), would leave the
            // lookup below without a quad for that face.
            if (mask < 63) {
                _unsupportedStates.add(texState);
                return null;
            }
        }
        else {
            // With no unculled quads, each per-side list must hold exactly one quad, which the
            // lookup below reads with get(0).
            for (List<BakedQuad> bq : texQuads) {
                if (bq.size() != 1) {
                    _unsupportedStates.add(texState);
                    return null;
                }
            }
        }


        // we now know it is safe to build quad
        List<BakedQuad> templateQuads;
        // A null cull face selects the template quads that are never culled; otherwise only the
        // quads culled by that side are rebuilt.
        if (cullFace == null) {
            templateQuads = this._templateQuads.getNoCullingQuads(paintDirection);
        }
        else {
            templateQuads = this._templateQuads.getQuads(cullFace, paintDirection);
        }
        ArrayList<BakedQuad> newQuads = new ArrayList<BakedQuad>(templateQuads.size());

        for (BakedQuad bq : templateQuads) {
            // The template quad's face is turned into the texture block's face through the paint
            // direction. For example, with SOUTH, a template NORTH quad takes the texture block's
            // SOUTH quad.
            BakedQuad texBq = texQuads.get(TexBakedModelTemplated.getTextureFacing(bq.func_178210_d(), paintDirection).func_176745_a()).get(0);
            newQuads.add(RenderUtils.buildRetexturedQuad(bq, texBq.func_187508_a(), texBq.func_178211_c()));
        }
        return newQuads;
    }

    /**
     * Works the same way as the state-based path, but it reads the sprite for each face from an
     * array indexed by func_176745_a. It does no validation, so the array must cover every index
     * the lookup can produce.
     */
    private ArrayList<BakedQuad> retextureQuadsUsingSprites(TextureAtlasSprite[] sprites, EnumFacing cullFace, PaintDirection paintDirection) {
        List<BakedQuad> templateQuads;
        if (cullFace == null) {
            templateQuads = this._templateQuads.getNoCullingQuads(paintDirection);
        }
        else {
            templateQuads = this._templateQuads.getQuads(cullFace, paintDirection);
        }
        ArrayList<BakedQuad> newQuads = new ArrayList<BakedQuad>(templateQuads.size());

        for (BakedQuad bq : templateQuads) {
            TextureAtlasSprite sprite = sprites[TexBakedModelTemplated.getTextureFacing(bq.func_178210_d(), paintDirection).func_176745_a()];
            newQuads.add(RenderUtils.buildRetexturedQuad(bq, sprite));
        }
        return newQuads;
    }

    /**
     * The direction comes from the block's FACING property through getDirection, not from the
     * painted PAINT_DIRECTION. The cache is keyed by block, so every state of one block with the
     * same direction and side shares one list.
     */
    private ArrayList<BakedQuad> getDefaultQuads(IBlockState state, EnumFacing cullFace) {
        PaintDirection paintDirection = TexBakedModelTemplated.getDirection(state);
        CacheEntry cachedEntry = this._cacheDefaults.get(state.func_177230_c());
        ArrayList<BakedQuad> cachedQuads;
        if (cachedEntry != null && (cachedQuads = cachedEntry.getQuads(cullFace, paintDirection)) != null) {
            return cachedQuads;
        }

        TextureAtlasSprite[] sprites = _defaultSpritesGetter.apply(state.func_177230_c());
        if (sprites == null) return Lists.newArrayList();

        ArrayList<BakedQuad> ret = retextureQuadsUsingSprites(sprites, cullFace, paintDirection);

        CacheEntry cacheEntry = this._cacheDefaults.get(state.func_177230_c());
        if (cacheEntry == null) {
            cacheEntry = new CacheEntry();
            this._cacheDefaults.put(state.func_177230_c(), cacheEntry);
        }
        cacheEntry.setQuads(ret, cullFace, paintDirection);

        return ret;
    }

    public interface BakedQuadProvider {
        ArrayList<BakedQuad> get(IBlockState state, EnumFacing cullFace, PaintDirection paintDirection);
    }

    /**
     * The array has seven rows, one for each of the six cull sides plus one for the null cull
     * face, and ten columns indexed by paint direction ordinal. PaintDirection ordinals must
     * therefore stay below ten.
     */
    static class CacheEntry {
        // <EnumFacing>[] x <PaintDirection>[]
        private ArrayList<BakedQuad>[][] _cache = new ArrayList[7][10];

        void setQuads(ArrayList<BakedQuad> quads, EnumFacing cullFace, PaintDirection paintDirection) {
            // Row 6 holds the unculled quads requested with a null side.
            int sideIndex = (cullFace == null ? 6 : cullFace.func_176745_a());
            int directionIndex = paintDirection.ordinal();
            this._cache[sideIndex][directionIndex] = quads;
        }

        boolean hasQuads(EnumFacing cullFace, PaintDirection paintDirection) {
            return getQuads(cullFace, paintDirection) != null;
        }

        ArrayList<BakedQuad> getQuads(EnumFacing cullFace, PaintDirection paintDirection) {
            int sideIndex = (cullFace == null ? 6 : cullFace.func_176745_a());
            int directionIndex = paintDirection.ordinal();
            return this._cache[sideIndex][directionIndex];
        }
    }

    /**
     * Turns the framed block's FACING into a paint direction, using the _X variants for vertical
     * facings. Any other block, or a facing not handled, gives NORTH.
     */
    static PaintDirection getDirection(IBlockState state) {
        if (state.func_177230_c() instanceof GenericFramedBlock) {
            EnumFacing facing = state.func_177229_b(GenericFramedBlock.FACING);
            switch (facing) {
                case DOWN: return PaintDirection.DOWN_X;
                case UP: return PaintDirection.UP_X;
                case NORTH: return PaintDirection.NORTH;
                case SOUTH: return PaintDirection.SOUTH;
                case WEST: return PaintDirection.WEST;
                case EAST: return PaintDirection.EAST;
            }
        }
        return PaintDirection.NORTH;
    }

    private void initializeSpecialCases() {
    }

    /**
     * Gives the face of the texture block whose texture a template quad facing templateQuadFace
     * should show. NORTH, and any face a case does not list (e.g. WEST and EAST under DOWN_X),
     * keep their own face. The X variants swap only the vertical faces with north and south, the Z
     * variants also turn west and east, and the horizontal directions turn the four side faces
     * while leaving up and down as they are.
     */
    private static EnumFacing getTextureFacing(EnumFacing templateQuadFace, PaintDirection pd) {
        switch (pd) {
            case DOWN_X:
                switch (templateQuadFace) {
                    case DOWN: return EnumFacing.NORTH;
                    case UP: return EnumFacing.SOUTH;
                    case NORTH: return EnumFacing.UP;
                    case SOUTH: return EnumFacing.DOWN;
                }
                break;
            case UP_X:
                switch (templateQuadFace) {
                    case DOWN: return EnumFacing.SOUTH;
                    case UP: return EnumFacing.NORTH;
                    case NORTH: return EnumFacing.DOWN;
                    case SOUTH: return EnumFacing.UP;
                }
                break;
            case DOWN_Z:
                switch (templateQuadFace) {
                    case DOWN: return EnumFacing.NORTH;
                    case UP: return EnumFacing.SOUTH;
                    case NORTH: return EnumFacing.WEST;
                    case SOUTH: return EnumFacing.EAST;
                    case WEST: return EnumFacing.DOWN;
                    case EAST: return EnumFacing.UP;
                }
                break;
            case UP_Z:
                switch (templateQuadFace) {
                    case DOWN: return EnumFacing.SOUTH;
                    case UP: return EnumFacing.NORTH;
                    case NORTH: return EnumFacing.WEST;
                    case SOUTH: return EnumFacing.EAST;
                    case WEST: return EnumFacing.UP;
                    case EAST: return EnumFacing.DOWN;
                }
                break;
            case SOUTH:
                switch (templateQuadFace) {
                    case NORTH: return EnumFacing.SOUTH;
                    case SOUTH: return EnumFacing.NORTH;
                    case WEST: return EnumFacing.EAST;
                    case EAST: return EnumFacing.WEST;
                }
                break;
            case WEST:
                switch (templateQuadFace) {
                    case NORTH: return EnumFacing.EAST;
                    case SOUTH: return EnumFacing.WEST;
                    case WEST: return EnumFacing.NORTH;
                    case EAST: return EnumFacing.SOUTH;
                }
                break;
            case EAST:
                switch (templateQuadFace) {
                    case NORTH: return EnumFacing.WEST;
                    case SOUTH: return EnumFacing.EAST;
                    case WEST: return EnumFacing.SOUTH;
                    case EAST: return EnumFacing.NORTH;
                }
                break;
        }
        return templateQuadFace;
    }
}
