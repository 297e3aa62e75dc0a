/*
 * Groups a value label with decrement and increment buttons on either side. createStandard lays
 * out the three elements and routes each button click, with the clicked mouse button number and
 * the label, to a caller-supplied BiConsumer so the caller can change the value and update the
 * label text.
 */
package zalnovex.queuebox.gui.templates;

import com.google.common.collect.Lists;

import java.util.function.BiConsumer;

import zalnovex.queuebox.gui.GuiElement;
import zalnovex.queuebox.gui.basic.Button;
import zalnovex.queuebox.gui.basic.Label;
import zalnovex.queuebox.gui.complex.ElementGroup;
import zalnovex.queuebox.gui.components.BoxComponent;
import zalnovex.queuebox.gui.components.ColorSelectionKeys;
import zalnovex.queuebox.gui.components.TextureComponent;

public class IncDecLabelGroup extends ElementGroup<GuiElement<?>>
{
    public final Label LabelEl;
    public final Button IncEl;
    public final Button DecEl;

    public static IncDecLabelGroup createStandard(int x, int y, String tooltipDec, String tooltipInc,
                                                  BiConsumer<Integer, Label> decAction, BiConsumer<Integer, Label> incAction)
    {
        int boxColor = 0x7fa0a0a0;
        // The label is 16 wide at x; its box starts 10 pixels further left and is 36 wide,
        // spanning x - 10 to x + 26, so it sits behind both 10-pixel buttons.
        Label label = (new Label(x, y + 1, 16, 12))
                .setBox((new BoxComponent.Builder(36, 12, -10, 0)).setColorAll(boxColor)
                        .setStyle(BoxComponent.BoxBevelStyle.BEVEL_OUT, 1).build())
                .setStringOffset(0, 1)
                .setStringAlignment(GuiElement.StringAlignment.MIDDLE)
                .setStringColor(0xff502020);
        // One builder is reused: each setPosWithinResource call before build picks that button's
        // icon, while the colour settings are shared by both buttons.
        TextureComponent.Builder tcb = (new TextureComponent.Builder(Constants.GuiElements))
                .setTextureColor(0.9f, 0.9f, 0.9f, 1.00f, ColorSelectionKeys.NORMAL)
                .setTextureColor(1.00f, 1.00f, 0.7f, 1.00f, ColorSelectionKeys.HOVER, ColorSelectionKeys.ACTIVE_HOVER);
        return new IncDecLabelGroup(label, new Button(x - 10, y + 1, 10, 12, Button.ButtonType.INSTANT)
                    .setTextureBoth(tcb.setPosWithinResource(80, 0, 16, 16, -3, -2).build())
                    .setToolTipsBoth(Lists.newArrayList(tooltipDec))
                    .setActionOn(Button.toTruePredicate((button, clickedButton) -> decAction.accept(clickedButton, label)))
                    .setActivateOnMouseClick(true, true),
                new Button(x + 16, y + 1, 10, 12, Button.ButtonType.INSTANT)
                    .setTextureBoth(tcb.setPosWithinResource(96, 0, 16, 16, -3, -2).build())
                    .setToolTipsBoth(Lists.newArrayList(tooltipInc))
                    .setActionOn(Button.toTruePredicate((button, clickedButton) -> incAction.accept(clickedButton, label)))
                    .setActivateOnMouseClick(true, true)
        );
    }

    public IncDecLabelGroup(Label label, Button dec, Button inc)
    {
        // The group's element order is label, increment, decrement, which differs from the
        // parameter order.
        super(label, inc, dec);
        LabelEl = label;
        IncEl = inc;
        DecEl = dec;
    }
}
