/*
 * Client screen for the filter, built on the shared container and the tile entity's packet
 * transmitter. Each button sends a packet id with a boolean or null payload to the server when
 * pressed. Buttons that show server state also register a message processor for the same id and
 * then request the current value, so that what they show is set from what the server reports. The
 * draw hook adds the block title and the player inventory label over the background texture.
 */
package zalnovex.queuebox.blocks.queuefilter;

import com.google.common.collect.Lists;

import zalnovex.queuebox.blocks.generic.GenericQueueTileEntity;
import zalnovex.queuebox.gui.GuiElement;
import zalnovex.queuebox.gui.GuiStyles;
import zalnovex.queuebox.gui.RichTEGuiContainer;
import zalnovex.queuebox.gui.basic.Button;
import zalnovex.queuebox.gui.complex.ButtonRotating;
import zalnovex.queuebox.gui.components.BoxComponent;
import zalnovex.queuebox.gui.components.ColorSelectionKeys;
import zalnovex.queuebox.gui.components.TextureComponent;
import zalnovex.queuebox.gui.templates.Buttons;
import zalnovex.queuebox.gui.templates.ButtonsRotating;
import zalnovex.queuebox.queuestuff.QueueFilterMutable;
import zalnovex.queuebox.queuestuff.RecipeHandler;

import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

public class QueueFilterGui extends RichTEGuiContainer
{
    public static final int WIDTH = 176;
    public static final int HEIGHT = 198;
    private static final ResourceLocation background = new ResourceLocation("queuebox", "textures/gui/queue_filter_bg.png");
    private static final ResourceLocation guiElements = new ResourceLocation("queuebox", "textures/gui/gui_elements.png");

    private final QueueFilterTileEntity _te;
    private final QueueFilterContainer _container;

    public QueueFilterGui(QueueFilterTileEntity te, QueueFilterContainer container)
    {
        super(te, te.getPacketTransmitter(), container, background, WIDTH, HEIGHT);
        _te = te;
        _container = container;
        initGuiElements();
    }

    private void initGuiElements()
    {
        // Off sends false and on sends true under PacketID_FilterEnabled. The server's setEnabled
        // ignores an enable while the recipe is empty, and the processor registered below sets the
        // button from the value that comes back.
        Button activateBtn = new Button(50, 54, 76, 16, Button.ButtonType.ON_OFF_TOGGLE)
            .setBox(new BoxComponent.Builder(76, 16, 0, 0)
                .setColor(GuiStyles.getActive().COLOR_NORMAL, ColorSelectionKeys.NORMAL, ColorSelectionKeys.ACTIVE)
                .setColor(GuiStyles.getActive().COLOR_HOVER, ColorSelectionKeys.HOVER, ColorSelectionKeys.ACTIVE_HOVER)
                .setStyle(BoxComponent.BoxBevelStyle.BEVEL_OUT, 2)
                .build())
            .setStringOff(I18n.func_135052_a("queuebox.gui.queue_filter.enable_recipe"), 0, 0, GuiStyles.getActive().COLOR_TEXT_NORMAL, GuiElement.StringAlignment.MIDDLE)
            .setStringOn(I18n.func_135052_a("queuebox.gui.queue_filter.disable_recipe"), 0, 0, GuiStyles.getActive().COLOR_TEXT_NORMAL, GuiElement.StringAlignment.MIDDLE)
            .setActionOff((b,i) -> sendToServer(QueueFilterTileEntity.FilterProcess.PacketID_FilterEnabled, false))
            .setActionOn((b,i) -> sendToServer(QueueFilterTileEntity.FilterProcess.PacketID_FilterEnabled, true));
        addGuiElement(activateBtn);
        // Registered before requestUpdate, so the answer to that request has a handler to apply
        // it.
        addMessageProcesserEntry(QueueFilterTileEntity.FilterProcess.PacketID_FilterEnabled, (Boolean data) -> activateBtn.setActive(data));
        requestUpdate(QueueFilterTileEntity.FilterProcess.PacketID_FilterEnabled);

        // Instant button with no state to mirror, so it gets no processor. Its 8 by 8 icon is cut
        // from gui_elements at 188, 0, and it sends ClearRecipe with a null payload.
        Button clearRecipeBtn = new Button(154, 25, 8, 8, Button.ButtonType.INSTANT)
                .setTextureBoth(new TextureComponent.Builder(guiElements).setPosWithinResource(188, 0, 8, 8, 0, 0).build())
                .setToolTipsBoth(Lists.newArrayList(I18n.func_135052_a("queuebox.gui.queue_filter.clear_recipe")))
                .setActionOn((b, i) -> sendToServer(RecipeHandler.PacketID_ClearRecipe, null));
        addGuiElement(clearRecipeBtn);

        Button autoOutputBtn = Buttons.createAutoOutput(7, 18, 18, 16, (b,id) -> sendToServer(GenericQueueTileEntity.PacketID_AutoOutput, false), (b, id) -> sendToServer(GenericQueueTileEntity.PacketID_AutoOutput, true));
        addGuiElement(autoOutputBtn);
        addMessageProcesserEntry(GenericQueueTileEntity.PacketID_AutoOutput, (Boolean data) -> autoOutputBtn.setActive(data));
        requestUpdate(GenericQueueTileEntity.PacketID_AutoOutput);

        // Unlike the other buttons, this one is given the packet transmitter and sends its own
        // packets.
        ButtonRotating recipeMatchCountBtn = ButtonsRotating.createCanMatchAnyStackSize(54, 18, 18, 16, _te.getPacketTransmitter());
        addGuiElement(recipeMatchCountBtn);
        // The boolean picks the rotating button's index: false shows state 0 and true shows state
        // 1.
        addMessageProcesserEntry(QueueFilterMutable.PacketID_CanMatchAnyStackSize, (Boolean data) -> recipeMatchCountBtn.setCurrentIndex(data ? 1 : 0));
        requestUpdate(QueueFilterMutable.PacketID_CanMatchAnyStackSize);

        // Same pattern as auto output: the off action sends false, the on action sends true, and
        // the server's value is mirrored back through setActive.
        Button ignoreMetadataBtn = Buttons.createIgnoreMetadata(73, 18, 24, 16, (b,id) -> sendToServer(QueueFilterMutable.PacketID_IgnoreMetadata, false), (b, id) -> sendToServer(QueueFilterMutable.PacketID_IgnoreMetadata, true));
        addGuiElement(ignoreMetadataBtn);
        addMessageProcesserEntry(QueueFilterMutable.PacketID_IgnoreMetadata, (Boolean data) -> ignoreMetadataBtn.setActive(data));
        requestUpdate(QueueFilterMutable.PacketID_IgnoreMetadata);

        Button ignoreNbtBtn = Buttons.createIgnoreNBT(98, 18, 24, 16, (b,id) -> sendToServer(QueueFilterMutable.PacketID_IgnoreNBT, false), (b, id) -> sendToServer(QueueFilterMutable.PacketID_IgnoreNBT, true));
        addGuiElement(ignoreNbtBtn);
        addMessageProcesserEntry(QueueFilterMutable.PacketID_IgnoreNBT, (Boolean data) -> ignoreNbtBtn.setActive(data));
        requestUpdate(QueueFilterMutable.PacketID_IgnoreNBT);
    }

    @Override
    protected void drawOtherContent(int mouseX, int mouseY)
     {
        String s = I18n.func_135052_a("tile.queuebox.queue_filter.name");
        field_146289_q.func_78276_b(s, 8, 6, 0x404040);
        // The label's y is ySize minus 96 plus 2. If ySize is the 198 given as HEIGHT, that is
        // 104, which is 12 pixels above the player slots the container places at y 116.
        field_146289_q.func_78276_b(_container.getPlayerInventory().func_145748_c_().func_150260_c(), 8, ySize - 96 + 2, 0x404040);
    }
}
