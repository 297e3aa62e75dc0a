/*
 * Draws overlays on a list of queue slots. A 16 by 16 marker from the Constants.GuiElements
 * texture goes on the last active slot, half transparent when only one slot is active, and a
 * translucent fill covers every slot past the active count.
 */
package zalnovex.queuebox.blocks.queuebox;

import java.util.ArrayList;

import zalnovex.queuebox.gui.templates.Constants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraftforge.items.SlotItemHandler;

public class SlotOverlayBoxes {

    private final ArrayList<SlotItemHandler> _slots;
    private int _activeCount;

    SlotOverlayBoxes(ArrayList<SlotItemHandler> slots) {
        _activeCount = 0;
        _slots = slots;
    }

    void setActiveSlotCount(int count) {
        if (_activeCount == count)
            return;
        _activeCount = count;
    }

    public void draw(Gui gui, Minecraft mc, int offsetX, int offsetY) {
        // The last active slot is at _activeCount-1, so the count must be at least 1 before draw,
        // or the list lookup throws.
        SlotItemHandler inputSlot = _slots.get(_activeCount-1);

        mc.func_110434_K().func_110577_a(Constants.GuiElements);

        GlStateManager.func_179147_l();

        if (_activeCount == 1)
            GlStateManager.func_179131_c(1f, 1f, 1f, 0.5f);
        gui.func_73729_b(inputSlot.field_75223_e + offsetX, inputSlot.field_75221_f + offsetY, 80, 16, 16, 16);

        // Resets the colour so the half-transparent tint does not carry into the fills or later
        // drawing.
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);

        // Grey out the slots beyond the active count
        for (int i = _activeCount; i<_slots.size(); i++) {
            SlotItemHandler slot = _slots.get(i);
            // Each fill spans 17 pixels from the slot's corner in both directions.
            Gui.func_73734_a(slot.field_75223_e + offsetX, slot.field_75221_f + offsetY,
                    slot.field_75223_e + 17 + offsetX, slot.field_75221_f + 17 + offsetY, 0x80c6c6c6);
        }
    }
}
