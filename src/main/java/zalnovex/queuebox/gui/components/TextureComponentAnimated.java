package zalnovex.queuebox.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

/**
 * A texture component that can store multiple frames of animation.
 * The frame can be selected by running setTextureIndex
 */
public class TextureComponentAnimated extends TextureComponentBase implements TextureComponentAnimatedInterface
{
    /**
     * All frames share one width, height and offset. Only the position within the resource changes
     * per frame.
     */
    public static class Builder extends TextureComponentBase.Builder<Builder>
    {
        private int[] _texX;
        private int[] _texY;
        private int _texWidth;
        private int _texHeight;
        private int _texOffsetX;
        private int _texOffsetY;

        public Builder(ResourceLocation textureResource)
        {
            super(textureResource);
        }

        /**
         * Setup the positions of the texture frames
         * @param x The x-pixel locations within the resource
         * @param y The y-pixel locations within the resource
         * @param width The pixel width of the texture frames
         * @param height The pixel height of the texture frames
         * @param offsetX The pixel offset when added to the destination
         * @param offsetY The pixel offset when added to the destination
         * @return The builder
         */
        public Builder setPosWithinResource(int[] x, int[] y, int width, int height, int offsetX, int offsetY)
        {
            // The arrays are kept by reference, so later changes by the caller show up when
            // drawing. The frame count comes from x alone, so y needs at least as many entries.
            _texX = x;
            _texY = y;
            _texWidth = width;
            _texHeight = height;
            _texOffsetX = offsetX;
            _texOffsetY = offsetY;
            return this;
        }

        public TextureComponentAnimated build() { return new TextureComponentAnimated(this); }
    }

    private final int[] _texX;
    private final int[] _texY;
    private final int _texWidth;
    private final int _texHeight;
    private final int _texOffsetX;
    private final int _texOffsetY;
    /**
     * Frame 0 is shown until setTextureIndex is called.
     */
    private int _textureIndex = 0;


    private TextureComponentAnimated(Builder b)
    {
        super(b);
        _texX = b._texX;
        _texY = b._texY;
        _texWidth = b._texWidth;
        _texHeight = b._texHeight;
        _texOffsetX = b._texOffsetX;
        _texOffsetY = b._texOffsetY;
    }

    @Override
    public int getTextureCount() { return _texX.length; }

    @Override
    public TextureComponentAnimated setTextureIndex(int index)
    {
        // Valid range is 0 to getTextureCount() - 1. An out-of-range index throws and leaves the
        // current frame unchanged.
        if (index >= 0 && index < _texX.length) _textureIndex = index;
        else throw new RuntimeException("Texture index cannot be outside the size of the added textures");
        return this;
    }

    @Override
    public int getTextureIndex() { return _textureIndex; }

    @Override
    protected void drawTexture(Gui gui, Minecraft mc, int x, int y)
    {
        GlStateManager.func_179147_l();
        gui.func_73729_b(x + _texOffsetX, y + _texOffsetY,
                _texX[_textureIndex], _texY[_textureIndex], _texWidth, _texHeight);
    }
}
