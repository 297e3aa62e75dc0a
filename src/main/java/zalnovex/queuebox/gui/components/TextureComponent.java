package zalnovex.queuebox.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

/**
 * Containing instructions for how to contain, position, color a single texture.
 */
public class TextureComponent extends TextureComponentBase
{
    /**
     * If setPosWithinResource is never called, every frame value stays 0.
     */
    public static class Builder extends TextureComponentBase.Builder<Builder>
    {
        private int _texX;
        private int _texY;
        private int _texWidth;
        private int _texHeight;
        private int _texOffsetX;
        private int _texOffsetY;

        public Builder(ResourceLocation textureResource)
        {
            super(textureResource);
        }

        /**
         * Setup the position of the texture
         *
         * @param x The x-pixel location within the resource
         * @param y The y-pixel location within the resource
         * @param width The pixel width of the texture frame
         * @param height The pixel height of the texture frame
         * @param offsetX The pixel offset when added to the destination
         * @param offsetY The pixel offset when added to the destination
         * @return The builder
         */
        public Builder setPosWithinResource(int x, int y, int width, int height, int offsetX, int offsetY)
        {
            _texX = x;
            _texY = y;
            _texWidth = width;
            _texHeight = height;
            _texOffsetX = offsetX;
            _texOffsetY = offsetY;
            return this;
        }

        public TextureComponent build() { return new TextureComponent(this); }
    }

    private final int _texX;
    private final int _texY;
    private final int _texWidth;
    private final int _texHeight;
    private final int _texOffsetX;
    private final int _texOffsetY;


    /**
     * Copies the builder values, so changing the builder later does not affect this component.
     */
    private TextureComponent(Builder b)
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
    public void drawTexture(Gui gui, Minecraft mc, int x, int y)
    {
        GlStateManager.func_179147_l();
        // The offset moves only where the frame is drawn, not which part of the resource is read.
        gui.func_73729_b(x + _texOffsetX, y + _texOffsetY, _texX, _texY, _texWidth, _texHeight);
    }
}
