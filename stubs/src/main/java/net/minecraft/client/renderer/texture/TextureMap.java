// Plain stand-in of net.minecraft.client.renderer.texture.TextureMap (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.renderer.texture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

/**
 * The block atlas: every registered sprite gets its own 16x16 cell. The atlas starts at 256x256 and doubles in both
 * directions when full; all sprites are then placed again, so their UVs always match the current atlas size.
 */
public class TextureMap {
    private static final int CELL = 16;

    private final String basePath;
    private final Map<String, TextureAtlasSprite> mapRegisteredSprites = new LinkedHashMap<String, TextureAtlasSprite>();
    private final List<TextureAtlasSprite> cells = new ArrayList<TextureAtlasSprite>();
    private final TextureAtlasSprite missingImage;
    private int atlasWidth = 256;
    private int atlasHeight = 256;

    public TextureMap(String basePath) {
        this.basePath = basePath;
        this.missingImage = new TextureAtlasSprite("missingno");
        place(missingImage);
    }

    /** registerSprite: the sprite of that name, added to the atlas the first time */
    public TextureAtlasSprite func_174942_a(ResourceLocation location) {
        if (location == null) {
            throw new IllegalArgumentException("Location cannot be null!");
        }
        String name = location.toString();
        TextureAtlasSprite sprite = mapRegisteredSprites.get(name);
        if (sprite == null) {
            sprite = new TextureAtlasSprite(name);
            mapRegisteredSprites.put(name, sprite);
            place(sprite);
        }
        return sprite;
    }

    /** Forge (sic): the registered sprite of that name, or null */
    public TextureAtlasSprite getTextureExtry(String name) {
        return mapRegisteredSprites.get(name);
    }

    /** the registered sprite of that name, or the missing sprite */
    public TextureAtlasSprite getAtlasSprite(String name) {
        TextureAtlasSprite sprite = mapRegisteredSprites.get(name);
        return sprite == null ? missingImage : sprite;
    }

    public TextureAtlasSprite getMissingSprite() {
        return missingImage;
    }

    public Map<String, TextureAtlasSprite> getRegisteredSprites() {
        return Collections.unmodifiableMap(mapRegisteredSprites);
    }

    private void place(TextureAtlasSprite sprite) {
        cells.add(sprite);
        int capacity = (atlasWidth / CELL) * (atlasHeight / CELL);
        if (cells.size() > capacity) {
            atlasWidth *= 2;
            atlasHeight *= 2;
            for (int i = 0; i < cells.size() - 1; i++) {
                placeAt(cells.get(i), i);
            }
        }
        placeAt(sprite, cells.size() - 1);
    }

    private void placeAt(TextureAtlasSprite sprite, int cell) {
        int columns = atlasWidth / CELL;
        sprite.initSprite(atlasWidth, atlasHeight, (cell % columns) * CELL, (cell / columns) * CELL, CELL, CELL);
    }
}
