/*
 * Draws a solid-color rectangle with GL quads and, optionally, a two-band bevelled border made of
 * GL lines. The Builder collects one ARGB int per ColorSelectionKeys slot. The constructor turns
 * each into RGBA floats plus two lighter and two darker variants. selectColorIndex picks the slot
 * that later draw calls use. draw fills the inner area, then, when bevelled, draws four line
 * batches (inner and outer bands for the top-left and bottom-right sides), and finally resets the
 * color to white.
 */
package zalnovex.queuebox.gui.components;

import zalnovex.queuebox.gui.RichGuiContainer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.VertexBuffer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;

import static org.lwjgl.opengl.GL11.GL_LINES;
import static org.lwjgl.opengl.GL11.GL_QUADS;

/**
 * A solid color box component, optionally drawn with a bevelled border.
 */
public class BoxComponent implements BoxComponentInterface
{
    /**
     * FLAT never draws a border. BEVEL_OUT puts highlights on the top and left and shadows on the
     * bottom and right, and BEVEL_IN swaps them. BEVEL_TEST_COLORS falls to the switch default and
     * uses fixed half-transparent red, green, blue and magenta.
     */
    public enum BoxBevelStyle { FLAT, BEVEL_OUT, BEVEL_IN, BEVEL_TEST_COLORS}

    public static class Builder
    {
        /**
         * Any slot not set stays 0, which converts to fully transparent black.
         */
        private final int[] _colors = new int[ColorSelectionKeys.values().length];
        private final int _width;
        private final int _height;
        private final int _offsetX;
        private final int _offsetY;
        private BoxBevelStyle _bevel = BoxBevelStyle.FLAT;
        /**
         * A width of 0 disables the border even when the style is not FLAT.
         */
        private int _bevelWidth = 0;

        public Builder(int width, int height, int offsetX, int offsetY) {
            _width = width;
            _height = height;
            _offsetX = offsetX;
            _offsetY = offsetY;
        }

        /**
         * Sets the specified colors to achieve colors like "button hover"
         */
        public Builder setColor(int argb, ColorSelectionKeys index, ColorSelectionKeys... moreIndexes)
        {
            // The same ARGB value goes to every listed key; a later call overwrites earlier values
            // for those keys.
            _colors[index.ordinal()] = argb;
            for (ColorSelectionKeys i : moreIndexes) _colors[i.ordinal()] = argb;
            return this;
        }

        public Builder setColorAll(int argb)
        {
            for (int i = 0; i < _colors.length; i++ ) _colors[i] = argb;
            return this;
        }

        /**
         * bevelWidth is the total border thickness in pixels; draw splits it into an inner and an
         * outer band.
         */
        public Builder setStyle(BoxBevelStyle bevel, int bevelWidth)
        {
            _bevel = bevel;
            _bevelWidth = bevelWidth;
            return this;
        }

        public BoxComponent build() { return new BoxComponent(this); }
    }

    /**
     * Holds colors reordered from ARGB to r, g, b, a, which is the argument order the draw code
     * passes on.
     */
    private final float[][] _colors = new float[ColorSelectionKeys.values().length][];
    /**
     * The [4] arrays allocated here are replaced in the constructor by the arrays from
     * getColorRgba.
     */
    private final float[][] _highLights1 = new float[_colors.length][4];
    private final float[][] _highLights2 = new float[_colors.length][4];
    private final float[][] _shadows1 = new float[_colors.length][4];
    private final float[][] _shadows2 = new float[_colors.length][4];
    private final int _width;
    private final int _height;
    private final int _offsetX;
    private final int _offsetY;
    private final BoxBevelStyle _bevel;
    private final int _bevelWidth;
    /**
     * Defaults to 0, the NORMAL slot, because NORMAL has the first ordinal.
     */
    private int _colorIndex;


    protected BoxComponent(Builder builder) {
        _width = builder._width;
        _height = builder._height;
        _offsetX = builder._offsetX;
        _offsetY = builder._offsetY;
        _bevel = builder._bevel;
        _bevelWidth = builder._bevelWidth;

        for (int i = 0; i < _colors.length; i++) {
            int colorArgb = builder._colors[i];
            // Example: 0x80FF4020 gives a = 128/255 ≈ 0.502, r = 1.0, g = 64/255 ≈ 0.251, b =
            // 32/255 ≈ 0.125. The & 255 mask discards the sign bits that >> copies in for negative
            // ints.
            float a = (float)(colorArgb >> 24 & 255) / 255.0F;
            float r = (float)(colorArgb >> 16 & 255) / 255.0F;
            float g = (float)(colorArgb >> 8 & 255) / 255.0F;
            float b = (float)(colorArgb & 255) / 255.0F;
            _colors[i] = new float[] {r, g, b, a};
            // The variants shift r, g and b by +0.06, +0.16, -0.06 and -0.16 and keep alpha
            // unchanged.
            _highLights1[i] = getColorRgba(r, g, b, a, .06f);
            _highLights2[i] = getColorRgba(r, g, b, a, .16f);
            _shadows1[i] = getColorRgba(r, g, b, a, -0.06f);
            _shadows2[i] = getColorRgba(r, g, b, a, -0.16f);
        }
    }

    private float[] getColorRgba(float r, float g, float b, float a, float translate)
    {
        // Each channel is clamped to 0..1, so r = 0.95 with +0.16 becomes 1.0 rather than 1.11.
        r = Math.max(0, Math.min(1, r + translate));
        g = Math.max(0, Math.min(1, g + translate));
        b = Math.max(0, Math.min(1, b + translate));
        return new float[] {r, g, b, a};
    }

    @Override
    public BoxComponent selectColorIndex(ColorSelectionKeys index)
    {
        // An ordinal is always within the arrays' length, so no range check is needed.
        _colorIndex = index.ordinal();
        return this;
    }

    @Override
    public void draw(Gui gui, Minecraft mc, int x, int y)
    {
        draw(gui, mc, x, y, _width, _height);
    }

    @Override
    public void draw(Gui gui, Minecraft mc, int x1, int y1, int width, int height)
    {
        // The builder's offsets are added to the caller's position, and both fill and border use
        // this shifted origin.
        final double xo = x1 + _offsetX;
        final double yo = y1 + _offsetY;
        final double z = 0.0;

        final boolean hasBevel = _bevel != BoxBevelStyle.FLAT && _bevelWidth > 0;
        final int bevW = _bevelWidth;
        // The bevel splits into a floor half (inner) and a ceiling half (outer): a width of 5
        // gives bevIW 2 and bevOW 3, and the two halves always sum to bevW.
        final int bevIW = _bevelWidth >> 1;
        final int bevOW = (_bevelWidth >> 1) + (_bevelWidth & 1);

        // Vertices carry only positions, so color comes from the current GL color; each color
        // therefore gets its own batch, flushed before the color changes.
        Tessellator tessellator = Tessellator.func_178181_a();
        VertexBuffer vb = tessellator.func_178180_c();
        // Common GL states for color drawing
        GlStateManager.func_179147_l();
        GlStateManager.func_179090_x();
        GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE,  GlStateManager.DestFactor.ZERO);
        {
            float[] color = _colors[_colorIndex];
            GlStateManager.func_179131_c(color[0], color[1], color[2], color[3]);

            vb.func_181668_a(GL_QUADS, DefaultVertexFormats.field_181705_e);

            // With a bevel, the fill shrinks by the full border width on every side so it does not
            // overlap the lines; a width of 20 with bevW 3 leaves a 14-pixel-wide fill.
            double left = xo, right = xo + width, top = yo, bottom = yo + height;
            if (hasBevel) {
                left += bevW;
                right -= bevW;
                top += bevW;
                bottom -= bevW;
            }
            vb.func_181662_b(left, bottom, z).func_181675_d();
            vb.func_181662_b(right, bottom, z).func_181675_d();
            vb.func_181662_b(right, top, z).func_181675_d();
            vb.func_181662_b(left, top, z).func_181675_d();
            tessellator.func_78381_a();
        }
        if (hasBevel) {
            // Line width follows the shared RichGuiContainer.guiScaleFactor.
            float ls = RichGuiContainer.guiScaleFactor;
            GlStateManager.func_187441_d(ls);
            float[] cti, cto, cbi, cbo;
            switch (_bevel) {
                case BEVEL_OUT:
                    cti = _highLights1[_colorIndex];
                    cto = _highLights2[_colorIndex];
                    cbi = _shadows1[_colorIndex];
                    cbo = _shadows2[_colorIndex];
                    break;
                case BEVEL_IN:
                    cti = _shadows1[_colorIndex];
                    cto = _shadows2[_colorIndex];
                    cbi = _highLights1[_colorIndex];
                    cbo = _highLights2[_colorIndex];
                    break;
                // Only BEVEL_TEST_COLORS reaches here, because FLAT makes hasBevel false.
                default:
                    cti = new float[] { 1, 0, 0, .5f };
                    cto = new float[] { 0, 1, 0, .5f };
                    cbi = new float[] { 0, 0, 1, .5f };
                    cbo = new float[] { 1, 0, 1, .5f };
            }
            GlStateManager.func_179131_c(cti[0], cti[1], cti[2], cti[3]);
            vb.func_181668_a(GL_LINES, DefaultVertexFormats.field_181705_e);
            // Inner top-left band: each i draws one horizontal line on row bevOW+i and one
            // vertical line on column bevOW+i. The +0.5 places each line mid-pixel, and the far
            // end is shortened by i so the band meets the bottom-right band diagonally.
            for (int i = 0; i < bevIW; i++) {
                vb.func_181662_b(xo + bevOW + bevIW, yo + bevOW + i + 0.5, z).func_181675_d();
                vb.func_181662_b(xo + width - bevOW - i - 1.0, yo + bevOW + i + 0.5, z).func_181675_d();
                vb.func_181662_b(xo + bevOW + i + 0.5, yo + bevOW, z).func_181675_d();
                vb.func_181662_b(xo + bevOW + i + 0.5, yo + height - bevOW - i - 1.0, z).func_181675_d();
            }
            tessellator.func_78381_a();

            GlStateManager.func_179131_c(cto[0], cto[1], cto[2], cto[3]);
            vb.func_181668_a(GL_LINES, DefaultVertexFormats.field_181705_e);
            // Outer top-left band, starting at the box edge: with bevOW 3, rows and columns 0, 1
            // and 2 are drawn, each 1 pixel shorter at the far end than the last.
            for (int i = 0; i < bevOW; i++) {
                vb.func_181662_b(xo + bevOW, yo + i + 0.5, z).func_181675_d();
                vb.func_181662_b(xo + width - i - 1.0, yo + i + 0.5, z).func_181675_d();
                vb.func_181662_b(xo + i + 0.5, yo, z).func_181675_d();
                vb.func_181662_b(xo + i + 0.5, yo + height - i - 1.0, z).func_181675_d();
            }
            tessellator.func_78381_a();

            GlStateManager.func_179131_c(cbi[0], cbi[1], cbi[2], cbi[3]);
            vb.func_181668_a(GL_LINES, DefaultVertexFormats.field_181705_e);
            // Inner bottom-right band: it mirrors the top-left inner band, working upward from
            // height-bevOW and leftward from width-bevOW.
            for (int i = 0; i < bevIW; i++) {
                vb.func_181662_b(xo + bevOW + i, yo + height - bevOW - i - 0.5, z).func_181675_d();
                vb.func_181662_b(xo + width - bevOW - bevIW, yo + height - bevOW - i - 0.5, z).func_181675_d();
                vb.func_181662_b(xo + width - bevOW - i - 0.5, yo + bevOW + i, z).func_181675_d();
                vb.func_181662_b(xo + width - bevOW - i - 0.5, yo + height - bevOW, z).func_181675_d();
            }
            tessellator.func_78381_a();

            GlStateManager.func_179131_c(cbo[0], cbo[1], cbo[2], cbo[3]);
            vb.func_181668_a(GL_LINES, DefaultVertexFormats.field_181705_e);
            // Outer bottom-right band, drawn from the bottom and right edges of the box inward.
            for (int i = 0; i < bevOW; i++) {
                vb.func_181662_b(xo + i, yo + height - i - 0.5, z).func_181675_d();
                vb.func_181662_b(xo + width - bevOW, yo + height - i - 0.5, z).func_181675_d();
                vb.func_181662_b(xo + width - i - 0.5, yo + i, z).func_181675_d();
                vb.func_181662_b(xo + width - i - 0.5, yo + height, z).func_181675_d();
            }
            tessellator.func_78381_a();
        }

        // Reset common GL states for color drawing
        GlStateManager.func_179131_c(1.f, 1.f, 1.f, 1.f);
        // Runs only after every batch has been flushed, so resetting the state here does not
        // affect the quads and lines just drawn.
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
    }

}
