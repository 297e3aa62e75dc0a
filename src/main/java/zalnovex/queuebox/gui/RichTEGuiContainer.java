/*
 * Ties the screen's lifetime to a GuiProvider owner: the owner gets onGuiOpened when the screen is
 * constructed and onGuiClosed after the superclass's func_146281_b runs, while messaging goes
 * through a tile-entity transmitter.
 */
package zalnovex.queuebox.gui;

import zalnovex.queuebox.blocks.generic.GuiProvider;
import zalnovex.queuebox.network.TileEntityPacketTransmitter;

import net.minecraft.inventory.Container;
import net.minecraft.util.ResourceLocation;

public abstract class RichTEGuiContainer extends RichGuiContainer {

    private final GuiProvider _owner;

    public RichTEGuiContainer(GuiProvider owner,
                              TileEntityPacketTransmitter tept,
                              Container inventorySlotsIn,
                              ResourceLocation background,
                              int width, int height) {

        super(tept, inventorySlotsIn, background, width, height);

        _owner = owner;

        // This runs inside the constructor, so any subclass constructor has not finished when the
        // owner receives this.
        owner.onGuiOpened(this);
    }

    @Override
    public void func_146281_b() {

        super.func_146281_b();

        _owner.onGuiClosed(this);
    }
}
