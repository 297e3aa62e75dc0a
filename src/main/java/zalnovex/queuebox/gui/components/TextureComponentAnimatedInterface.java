/*
 * Adds frame selection to texture components; the defaults used by EMPTY report zero frames,
 * ignore setTextureIndex and return index -1.
 */
package zalnovex.queuebox.gui.components;

public interface TextureComponentAnimatedInterface extends TextureComponentInterface
{
    TextureComponentAnimatedInterface EMPTY = new TextureComponentAnimatedInterface() {};

    default int getTextureCount() { return 0; }
    default TextureComponentAnimatedInterface setTextureIndex(int index) { return this; }
    default int getTextureIndex() { return -1; }

}
