/*
 * Screen base that draws a background and a list of GuiElements, routes pointer movement and
 * clicks to those elements in list order, shows the hovered element's tooltips, and dispatches
 * data by integer message ID to registered handlers. Element coordinates are relative to guiLeft
 * and guiTop. Hover state sits in _hoveredElement and _toolTips, updated on pointer events and
 * drawn each foreground pass. The scale factor is cached in static fields shared by every instance
 * and recomputed when the setting or screen size changes. Data from receiveMessage and from
 * requestUpdate both pass through processMessage.
 */
package zalnovex.queuebox.gui;

import gnu.trove.map.hash.TIntObjectHashMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.function.Consumer;

import zalnovex.queuebox.ModQB;
import zalnovex.queuebox.network.PacketTransmitter;
import zalnovex.queuebox.utils.Visibility;
import zalnovex.queuebox.utils.messaging.MessageTransceiver;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.config.GuiUtils;

import org.lwjgl.input.Mouse;

public abstract class RichGuiContainer extends MyGuiContainer implements MessageTransceiver.MessageListener {

    /**
     * Shared by all instances; refreshed by updateScaledResolution.
     */
    public static int guiScaleFactor;
    /**
     * Setting value and size the cached scale factor was computed for, compared on each
     * func_73876_c call.
     */
    private static int _currentSettingsScaling, _prevW, _prevH;

    private final ResourceLocation _background;
    private final ArrayList<GuiElement<?>> _guiElements;

    /**
     * Element that last claimed hover; polled for tooltip refreshes and forced out of hover when
     * another element claims it.
     */
    private GuiElement<?> _hoveredElement;
    private int _prevMouseX, _prevMouseY;
    /**
     * Null means no tooltip is drawn.
     */
    private ArrayList<String> _toolTips;
    private final PacketTransmitter _pt;

    private final TIntObjectHashMap<Consumer<Object>> _messageProcesserMap;

    static {
        // Records size 0 by 0, so the first func_73876_c on a nonzero screen sees a mismatch and
        // recomputes.
        updateScaledResolution(0, 0);
    }

    public RichGuiContainer(PacketTransmitter pt,
                            Container inventorySlotsIn,
                            ResourceLocation background,
                            int width, int height) {
        super(inventorySlotsIn);

        _guiElements = new ArrayList<>();
        _messageProcesserMap = new TIntObjectHashMap<>();

        _background = background;

        xSize = width;
        ySize = height;

        _pt = pt;
    }

    /**
     * List order is both draw order and hit-test priority, since the first matching element wins.
     */
    protected <T extends GuiElement<T>> T addGuiElement(T element) {

        _guiElements.add(element);

        return element;
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {

        field_146297_k.func_110434_K().func_110577_a(_background);
        func_73729_b(guiLeft, guiTop, 0, 0, xSize, ySize);
    }

    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {

        // Elements use coordinates relative to the panel: mouseX 150 with guiLeft 100 gives mx 50.
        int
                mx = (mouseX - guiLeft),
                my = (mouseY - guiTop);

        ArrayList<Runnable> drawLaterList = new ArrayList<>();

        for (GuiElement<?> e : _guiElements) {
            e.draw(this, field_146297_k, drawLaterList);
        }

        // Deferred draws run after every element has drawn, so their content lands above all
        // elements; tooltips are drawn last of all.
        for (Runnable r : drawLaterList) {
            r.run();
        }

        drawOtherContent(mx, my);

        if (_toolTips != null) {

            GuiUtils.drawHoveringText(_toolTips,
                    mx, my,
                    field_146294_l, field_146295_m, 150, field_146297_k.field_71466_p);
        }
    }

    protected abstract void drawOtherContent(int mx, int my);

    @Override
    public void func_146274_d() throws IOException {

        super.func_146274_d();

        // Raw event coordinates are scaled by field_146294_l over field_71443_c, multiplying
        // before dividing to keep integer precision; Y is flipped because LWJGL counts it upward
        // from the bottom.
        int i = Mouse.getEventX() * this.field_146294_l / this.field_146297_k.field_71443_c;
        int j = this.field_146295_m - Mouse.getEventY() * this.field_146295_m / this.field_146297_k.field_71440_d - 1;

        // When the pointer has not moved, hover tests are skipped and only the hovered element's
        // read-and-clear tooltip flag is checked.
        if (i == _prevMouseX && j == _prevMouseY) {

            if (_hoveredElement != null && _hoveredElement.needsToolTipUpdate()) {

                _toolTips = _hoveredElement.getToolTips();
            }

            return;
        }

        int
                mx = (i - guiLeft),
                my = (j - guiTop);
        _prevMouseX = i;
        _prevMouseY = j;

        // Elements after the first one to claim hover are not tested during this event.
        for (GuiElement<?> e : _guiElements) {

            if (e.mouseHoverTest(mx, my)) {

                // If the previous element sits later in the list it was never tested, so it is
                // forced out here; if it sat earlier, its own test already cleared isMouseHover,
                // which prevents a second exit call.
                if (_hoveredElement != e && _hoveredElement != null && _hoveredElement.isMouseHover()) {

                    _hoveredElement.setMouseHover(false);
                    _hoveredElement.onMouseHoverExit(mx - _hoveredElement.X, my - _hoveredElement.Y);
                }

                _hoveredElement = e;
                _toolTips = e.getToolTips();

                return;
            }
        }

        // No element claimed the pointer, so hover and tooltips are cleared.
        _hoveredElement = null;
        _toolTips = null;
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {

        super.func_73864_a(mouseX, mouseY, mouseButton);

        int
                mx = (mouseX - guiLeft),
                my = (mouseY - guiTop);

        // At most one element handles a click, and the sound plays only when one did.
        for (GuiElement<?> e : _guiElements) {

            if (e.mouseClickTest(mx, my, mouseButton)) {

                //hovered element might be the clicked element now

                _toolTips = e.getToolTips();

                field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(SoundEvents.field_187909_gi, 1f));

                return;
            }
        }
    }

    @Override
    public void func_73876_c() {
        //Track GUI scale changes
        super.func_73876_c();

        // Recomputes when the setting or the screen dimensions differ from the cached values.
        if (_currentSettingsScaling != field_146297_k.field_71474_y.field_74335_Z
                || _prevW != field_146294_l || _prevH != field_146295_m) {
            updateScaledResolution(field_146294_l, field_146295_m);
        }
    }

    /**
     * Called when the screen is resized
     */
    @Override
    public void func_175273_b(Minecraft mcIn, int w, int h) {

        super.func_175273_b(mcIn, w, h);

        // w and h become the new cached size, so the next func_73876_c finds no mismatch.
        updateScaledResolution(w, h);
    }

    @Override
    protected boolean isSlotVisible(Slot slotIn) {
        //dont call super
        if (slotIn instanceof Visibility)
            return ((Visibility) slotIn).getVisible();
        else
            return true;
    }

    /**
     * Each ID may be registered once and a duplicate throws; the cast is unchecked, so data for
     * that ID must really be a T or accept fails when it is called.
     */
    protected <T> void addMessageProcesserEntry(int messageID, Consumer<T> action) {

        if (_messageProcesserMap.containsKey(messageID))
            throw new RuntimeException(String.format("Message Update with messageID=%d has already been added", messageID));

        _messageProcesserMap.put(messageID, (Consumer<Object>) action);
    }

    /**
     * Fetches data synchronously from _pt and dispatches it at once through the same handler map.
     */
    protected void requestUpdate(int packetID) {

        processMessage(packetID, _pt.requestData(packetID));
    }

    /**
     * Returns true whatever the transmitter does.
     */
    protected <T> boolean sendToServer(int packetID, T data) {

        _pt.sendToServer(packetID, data);

        return true;
    }

    @Override
    public void receiveMessage(MessageTransceiver.Message msg) {
        processMessage(msg.getMessageId(), msg.getData());
    }

    protected <T> void processMessage(int messageId, T data) {

        // Unknown IDs are logged and dropped without throwing.
        if (!_messageProcesserMap.containsKey(messageId)) {

            ModQB.logger.error(String.format("Message Processer with id=%d not found", messageId));

            return;
        }

        ((Consumer<T>) _messageProcesserMap.get(messageId)).accept(data);
    }

    private static void updateScaledResolution(int w, int h) {
        //Cache the scale factor together with the settings and size it was computed for

        ScaledResolution scaledresolution = new ScaledResolution(Minecraft.func_71410_x());

        guiScaleFactor = scaledresolution.func_78325_e();

        _currentSettingsScaling = Minecraft.func_71410_x().field_71474_y.field_74335_Z;

        _prevW = w;
        _prevH = h;
    }
}
