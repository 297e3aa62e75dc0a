/*
 * Binds a texture resource and sets the current GL color from one per-key RGBA color, then lets a
 * subclass's drawTexture do the drawing. The Builder collects the resource and the colors, while
 * subclasses add geometry through their own builders. selectColorIndex chooses the color used by
 * later draw calls.
 */
package zalnovex.queuebox.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

/**
 * The base for implementing a single texture component.
 */
public abstract class TextureComponentBase implements TextureComponentInterface
{
    /**
     * Opaque white, shared by every key that is never given a color.
     */
    private static final float[] defC = {1.f, 1.f, 1.f, 1.f};
    private final ResourceLocation _tex;

    /**
     * The self type T lets setTextureColor return the subclass builder, so chains can continue
     * with subclass methods.
     */
    public static abstract class Builder<T extends Builder<?>>
    {
        private final ResourceLocation _tex;
        private final float[][] _colors= new float[ColorSelectionKeys.values().length][];

        public Builder(ResourceLocation textureResource)
        {
            _tex = textureResource;
            for (int i = 0; i < _colors.length; i++) _colors[i] = defC;
        }

        public T setTextureColor(float r, float g, float b, float a, ColorSelectionKeys index, ColorSelectionKeys... moreIndexes)
        {
            // One array is shared by all keys listed in the same call.
            float[] c = {r, g, b, a};
            _colors[index.ordinal()] = c;
            for (ColorSelectionKeys i : moreIndexes) _colors[i.ordinal()] = c;
            return (T)this;
        }
    }

    private final float[][] _colors = new float[ColorSelectionKeys.values().length][];
    private int _colorIndex;

    protected TextureComponentBase(Builder<?> b)
    {
        _tex = b._tex;
        // Array references are copied, so the component and its builder share the same color
        // arrays.
        for (int i = 0; i < _colors.length; i++) _colors[i] = b._colors[i];
    }

    @Override
    public TextureComponentBase selectColorIndex(ColorSelectionKeys index)
    {
        _colorIndex = index.ordinal();
        return this;
    }

    @Override
    public void draw(Gui gui, Minecraft mc, int x, int y)
    {
        // The texture is bound before drawTexture runs, because the subclass only issues the draw.
        mc.func_110434_K().func_110577_a(_tex);
        GlStateManager.func_179131_c(_colors[_colorIndex][0], _colors[_colorIndex][1], _colors[_colorIndex][2], _colors[_colorIndex][3]);
        drawTexture(gui, mc, x, y);
    }

    protected abstract void drawTexture(Gui gui, Minecraft mc, int x, int y);
}
