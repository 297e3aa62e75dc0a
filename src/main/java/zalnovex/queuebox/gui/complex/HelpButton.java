/*
 * A small "?" button with tooltips. When extended help text is given, a hint line is added to the
 * tooltips, and a click toggles a panel that shows the help text. The panel is queued on
 * drawLaterList at the fixed position 20,20. Entering or leaving hover closes it, and while it is
 * open the normal tooltips are hidden.
 */
package zalnovex.queuebox.gui.complex;

import java.util.ArrayList;
import java.util.List;

import zalnovex.queuebox.gui.GuiElement;
import zalnovex.queuebox.gui.GuiStyles;
import zalnovex.queuebox.gui.basic.Button;
import zalnovex.queuebox.gui.components.BoxComponent;
import zalnovex.queuebox.gui.components.BoxComponentInterface;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.text.TextFormatting;

public class HelpButton extends Button {
	private BoxComponentInterface _boxExt;
	private ArrayList<List<String>> _extHelp = new ArrayList<>();
	private boolean _hasExtendedHelp, _extendedEnabled=false;

	public HelpButton(int x, int y, ArrayList<String> toolTips, ArrayList<String> extendedHelp) {
		super(x, y, 10, 12, ButtonType.NO_ACTIVATION);
		this.setBox(new BoxComponent.Builder(10, 12, 0, 0)
				.setColorAll(GuiStyles.getActive().COLOR_NORMAL)
				.setStyle(BoxComponent.BoxBevelStyle.BEVEL_OUT, 2)
				.build());
		this.setStringBoth("?", 0, 0, 0, GuiElement.StringAlignment.MIDDLE);
		this._hasExtendedHelp = extendedHelp != null && !extendedHelp.isEmpty();
		if (this._hasExtendedHelp) {
			// Panel height is 20 plus, per entry, 9 per row and 4 for the gap; entries of 3 rows
			// and 1 row give 20 + 31 + 13 = 64.
			int height = 20;
			for (String s : extendedHelp) {
				// Each entry is split for width 144, which fits inside the 160-wide panel where
				// text starts 8 pixels in.
				List<String> lst = Minecraft.func_71410_x().field_71466_p.func_78271_c(s, 144);
				this._extHelp.add(lst);
				height += 9 * lst.size() + 4;
			}
			// Appends to the caller's list, so the passed tooltip list itself gains the hint line.
			toolTips.add(String.format("%s%s%s", TextFormatting.DARK_GREEN, TextFormatting.ITALIC, I18n.func_135052_a("queuebox.gui.common.helpbutton.clickformore")));
			this._boxExt = new BoxComponent.Builder(160, height, 0, 0).setColorAll(0xf0c6c6c6).setStyle(BoxComponent.BoxBevelStyle.BEVEL_OUT, 2).build();
		}
		this.setToolTipsBoth(toolTips);
	}

	@Override
	protected void onMouseClicked(int deltaX, int deltaY, int mouseButton) {
		// Without extended help the panel never opens, so _boxExt, which is created only in that
		// case, is never drawn.
		if (this._hasExtendedHelp) this._extendedEnabled = !this._extendedEnabled;
	}

	@Override
	protected void onMouseHoverEnter(int deltaX, int deltaY) {
		this._extendedEnabled = false;
	}

	@Override
	protected void onMouseHoverExit(int deltaX, int deltaY) {
		this._extendedEnabled = false;
	}

	@Override
	public ArrayList<String> getToolTips() {
		if (this._hasExtendedHelp && this._extendedEnabled) {
			return EMPTY_TOOLTIP;
		}
		else {
			return super.getToolTips();
		}
	}

	@Override
	public void draw(Gui gui, Minecraft mc, ArrayList<Runnable> drawLaterList) {
		if (this._extendedEnabled) {
			// Queued so the panel is painted after the other elements of this draw pass.
			drawLaterList.add(() -> {
				GlStateManager.func_179097_i();
				this._boxExt.draw(gui, mc, 20, 20);
				int x = 28, y = 28;
				for (List<String> lst : this._extHelp) {
					for (String s : lst) {
						mc.field_71466_p.func_78276_b(s, x, y, 0x000000);
						y += mc.field_71466_p.field_78288_b;
					}
					// Extra 4 pixels between entries, matching the gap counted in the height.
					y += 4;
				}
				GlStateManager.func_179126_j();
			});
		}
		super.draw(gui, mc, drawLaterList);
	}
}
