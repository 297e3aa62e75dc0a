/*
 * Declares the unlisted properties that framed blocks put into their extended state, plus
 * client-only accessors for default frame and chest sprites.
 */
package zalnovex.queuebox.blocks.frame;

import zalnovex.queuebox.paintableframe.UnlistedPropertyBlockState;
import zalnovex.queuebox.paintableframe.UnlistedPropertyComponents;
import zalnovex.queuebox.paintableframe.UnlistedPropertyFacing;
import zalnovex.queuebox.paintableframe.UnlistedPropertyPaintCoverage;
import zalnovex.queuebox.paintableframe.UnlistedPropertyPaintDirection;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public interface IFramedBlock {
    /**
     * Interface fields are implicitly static and final, so every user refers to these same five
     * property instances.
     */
    UnlistedPropertyBlockState TEX_BLOCKSTATE = new UnlistedPropertyBlockState();
    UnlistedPropertyFacing TEX_FACING = new UnlistedPropertyFacing();
    UnlistedPropertyPaintDirection PAINT_DIRECTION = new UnlistedPropertyPaintDirection();
    UnlistedPropertyPaintCoverage PAINT_COVERAGE = new UnlistedPropertyPaintCoverage();
    UnlistedPropertyComponents COMPONENTS = new UnlistedPropertyComponents();


    /**
     * Marked client-side only, since the sprite type belongs to client rendering.
     */
    @SideOnly(Side.CLIENT)
    TextureAtlasSprite[] getDefaultFrameSprites();

    @SideOnly(Side.CLIENT)
    TextureAtlasSprite[] getDefaultChestSprites();
}
