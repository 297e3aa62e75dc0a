/*
 * Wraps several child elements into one element whose bounds are the children's combined bounding
 * box. Visibility, hover tests, click tests, tooltips and drawing are passed on to the children.
 * The group records the child last hovered and, per mouse button, the child and index last
 * clicked. Subclasses read these recorded values after a click.
 */
package zalnovex.queuebox.gui.complex;

import java.util.ArrayList;

import zalnovex.queuebox.gui.GuiElement;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

public class ElementGroup<T extends GuiElement<?>> extends GuiElement<ElementGroup<?>> {
	protected final T[] _elements;
	protected T _hoverElement;
	protected T _clickedElementLeft, _clickedElementRight;
	/**
	 * -1 with a null element means the last click of that button hit no child.
	 */
	protected int _clickedIndexLeft = -1, _clickedIndexRight = -1;
	/**
	 * When false, every click writes both the left and the right slots.
	 */
	private boolean _diffMouseButtons = true;

	@SafeVarargs
	public ElementGroup(T ... elements) {
		// Bounds are computed once here, so children moved later do not resize the group.
		super(getBoundingBox(elements), false, false);
		this._elements = elements;
	}

	private static int[] getBoundingBox(GuiElement<?> ... elements) {
		if (elements.length == 0) {
			// An empty group gets a zero-size box at the origin.
			return new int[4];
		}
		int x1 = elements[0].X, y1 = elements[0].Y;
		int x2 = elements[0].X + elements[0].Width, y2 = elements[0].Y + elements[0].Height;
		for (int i=1; i<elements.length; i++) {
			x1 = Math.min(x1, elements[i].X);
			y1 = Math.min(y1, elements[i].Y);
			x2 = Math.max(x2, elements[i].X + elements[i].Width);
			y2 = Math.max(y2, elements[i].Y + elements[i].Height);
		}
		// Example: children (0,0,10,10) and (20,5,10,10) give x1=0, y1=0, x2=30, y2=15, so {0, 0,
		// 30, 15}.
		return new int[] {x1, y1, x2 - x1, y2 - y1};
	}

	@Override
	public ElementGroup<T> setVisible(boolean visible) {
		super.setVisible(visible);
		for (GuiElement<?> e : this._elements) {
			e.setVisible(visible);
		}
		return this;
	}

	public ElementGroup<T> differentiateMouseButtons(boolean diff) {
		this._diffMouseButtons = diff;
		return this;
	}

	@Override
	public boolean mouseHoverTest(int x, int y) {
		if (!this.isVisible()) return false;

		// The first child in array order that reports hover wins, and the previous hover child
		// loses its hover flag when another child takes over.
		for (T e : this._elements) {
			if (e.mouseHoverTest(x, y)) {
				if (this._hoverElement != null && this._hoverElement != e) {
					this._hoverElement.setMouseHover(false);
				}
				this._hoverElement = e;
				return true;
			}
		}
		this._hoverElement = null;
		return false;
	}

	@Override
	public boolean mouseClickTest(int x, int y, int mouseButton) {
		if (!this.isVisible()) return false;

		for (int i=0; i<this._elements.length; i++) {
			// Stops at the first child that accepts the click; later children are not tested.
			if (this._elements[i].mouseClickTest(x, y, mouseButton)) {
				this.setClicked(mouseButton, i, this._elements[i]);
				// The group's own handler gets coordinates relative to the group's origin.
				this.onMouseClicked(x - this.X, y - this.Y, mouseButton);
				return true;
			}
		}
		// A miss overwrites the slot with -1 and null, so an old click is not reported again.
		this.setClicked(mouseButton, -1, null);
		return false;
	}

	private void setClicked(int mouseButton, int index, T element) {
		if (this._diffMouseButtons) {
			// With differentiation on, mouse buttons other than 0 and 1 record nothing.
			switch (mouseButton) {
				case 0:
					this._clickedElementLeft = element;
					this._clickedIndexLeft = index;
					return;
				case 1:
					this._clickedElementRight = element;
					this._clickedIndexRight = index;
					return;
			}
		}
		else {
			this._clickedElementLeft = element;
			this._clickedIndexLeft = index;
			this._clickedElementRight = element;
			this._clickedIndexRight = index;
		}
	}

	@Override
	public ArrayList<String> getToolTips() {
		if (isVisible() && this._hoverElement != null) {
			return this._hoverElement.getToolTips();
		}
		else {
			return EMPTY_TOOLTIP;
		}
	}

	@Override
	public void draw(Gui gui, Minecraft mc, ArrayList<Runnable> drawLaterList) {
		if (!this.isVisible()) return;

		for (GuiElement<?> e : this._elements) {
			e.draw(gui, mc, drawLaterList);
		}
	}

	@Override
	protected ElementGroup<?> getThis() {
		return this;
	}
}
