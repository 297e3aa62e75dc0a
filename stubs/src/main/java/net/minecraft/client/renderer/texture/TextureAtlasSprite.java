// Plain stand-in of net.minecraft.client.renderer.texture.TextureAtlasSprite (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    private final String iconName;
    protected int originX;
    protected int originY;
    protected int width;
    protected int height;
    private float minU;
    private float maxU;
    private float minV;
    private float maxV;

    protected TextureAtlasSprite(String spriteName) {
        this.iconName = spriteName;
    }

    /** place the sprite at (originX, originY) with the given size in an atlas of atlasWidth x atlasHeight pixels */
    void initSprite(int atlasWidth, int atlasHeight, int originX, int originY, int width, int height) {
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
        this.minU = originX / (float) atlasWidth;
        this.maxU = (originX + width) / (float) atlasWidth;
        this.minV = originY / (float) atlasHeight;
        this.maxV = (originY + height) / (float) atlasHeight;
    }

    public String getIconName() {
        return iconName;
    }

    public float getMinU() {
        return minU;
    }

    public float getMaxU() {
        return maxU;
    }

    public float getMinV() {
        return minV;
    }

    public float getMaxV() {
        return maxV;
    }

    /** getInterpolatedU: sprite U (0..16) to atlas U */
    public float func_94214_a(double u) {
        return minU + (maxU - minU) * (float) u / 16.0F;
    }

    /** getInterpolatedV: sprite V (0..16) to atlas V */
    public float func_94207_b(double v) {
        return minV + (maxV - minV) * (float) v / 16.0F;
    }

    /** getUnInterpolatedU: atlas U back to sprite U (0..16) */
    public float func_188537_a(float u) {
        return (u - minU) / (maxU - minU) * 16.0F;
    }

    /** getUnInterpolatedV: atlas V back to sprite V (0..16) */
    public float func_188536_b(float v) {
        return (v - minV) / (maxV - minV) * 16.0F;
    }

    @Override
    public String toString() {
        return "TextureAtlasSprite{name='" + iconName + "', x=" + originX + ", y=" + originY + ", width=" + width
                + ", height=" + height + ", u0=" + minU + ", u1=" + maxU + ", v0=" + minV + ", v1=" + maxV + "}";
    }
}
