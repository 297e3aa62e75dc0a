/*
 * Makes a set of buttons act like radio options. One button can start active, and clicking a
 * button deactivates the others once the clicked one is active.
 */
package zalnovex.queuebox.gui.complex;

import zalnovex.queuebox.gui.basic.Button;

public class OptionGroupButtons extends ElementGroup<Button> {
	public OptionGroupButtons(int initialActive, Button ... buttons) {
		super(buttons);
		if (initialActive >= 0 && initialActive < buttons.length) {
			buttons[initialActive].setActive(true);
		}
	}

	@Override
	public boolean mouseClickTest(int x, int y, int mouseButton) {
		if (!super.mouseClickTest(x, y, mouseButton)) return false;

		// Reads the clicked slot for the mouse button that was used.
		Button clicked = mouseButton == 1 ? this._clickedElementRight : this._clickedElementLeft;
		for (Button b : this._elements) {
			// If the clicked button ended up inactive, the others keep their state.
			if (b != clicked && (clicked == null || clicked.isActive()))
				b.setActive(false);
		}
		return true;
	}

	/**
	 * An index outside the range deactivates every button.
	 */
	public OptionGroupButtons setActiveIndex(int index) {
		for (int i=0; i<this._elements.length; i++) {
			if (i == index)
				this._elements[i].setActive(true);
			else
				this._elements[i].setActive(false);
		}
		return this.getThis();
	}

	@Override
	protected OptionGroupButtons getThis() {
		return this;
	}

}
