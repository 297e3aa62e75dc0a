/*
 * Pairs an animated texture with an increment/decrement group that appears only while the mouse is
 * near. Hover tests drive the state: hovering the texture reveals the group, which stays shown
 * while the pointer remains within five pixels of the group's bounds and hides once it leaves that
 * area. Clicks, tooltips and drawing all follow the same _incDecVisible flag.
 */
package zalnovex.queuebox.gui.specialized;

import java.util.ArrayList;

import zalnovex.queuebox.gui.GuiElement;
import zalnovex.queuebox.gui.basic.AnimatedTexturedElement;
import zalnovex.queuebox.gui.templates.IncDecLabelGroup;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

public class TextureWithHoveredIncDec extends GuiElement<TextureWithHoveredIncDec>
{
    public final AnimatedTexturedElement TextureEl;
    public final IncDecLabelGroup IncDecEl;
    private boolean _incDecVisible = false;

    public TextureWithHoveredIncDec(AnimatedTexturedElement textureElement, IncDecLabelGroup incDecElement)
    {
        super(0, 0, 0, 0, true, true);
        TextureEl = textureElement;
        IncDecEl = incDecElement;
        // Starts hidden, so the group appears only after the first hover over the texture.
        IncDecEl.setVisible(_incDecVisible);
    }

    @Override
    public boolean mouseHoverTest(int x, int y)
    {
        if (!isVisible())
        {
            return false;
        }
        else if (TextureEl.mouseHoverTest(x, y))
        {
            if (!_incDecVisible)
            {
                _incDecVisible = true;
                IncDecEl.setVisible(true);
            }
            return true;
        }
        else
        {
            if (_incDecVisible)
            {
                // Example: a group at X 100 with Width 36 stays shown for x from 95 to 140.
                if (hoverIncDec(x, y))
                {
                    // Forwarded so the group's own buttons update their hover state.
                    IncDecEl.mouseHoverTest(x, y);
                    return true;
                }
                else
                {
                    _incDecVisible = false;
                    IncDecEl.setVisible(false);
                    return false;
                }
            }
            return false;
        }
    }

    private boolean hoverIncDec(int x, int y)
    {
        int leeway = 5;
        return x >= IncDecEl.X - leeway && x < IncDecEl.X + leeway + IncDecEl.Width &&
                y >= IncDecEl.Y - leeway && y < IncDecEl.Y + leeway + IncDecEl.Height;
    }

    @Override
    public boolean mouseClickTest(int x, int y, int mouseButton)
    {
        if (!isVisible())
            return false;
        if (!_incDecVisible)
            return false;
        // Clicks on the texture itself are not handled here.
        return IncDecEl.mouseClickTest(x, y, mouseButton);
    }

    @Override
    public ArrayList<String> getToolTips()
    {
        // The texture's tooltip takes priority, then the group's while shown, then the inherited
        // default.
        if (TextureEl.isMouseHover())
            return TextureEl.getToolTips();
        else if (_incDecVisible)
        {
            return IncDecEl.getToolTips();
        }
        return super.getToolTips();
    }

    @Override
    public void draw(Gui gui, Minecraft mc, ArrayList<Runnable> drawLaterList)
    {
        if (!isVisible())
            return;
        TextureEl.draw(gui, mc, drawLaterList);
        if (_incDecVisible)
        {
            // The backdrop fill comes first so the group draws over it.
            Gui.func_73734_a(IncDecEl.X, IncDecEl.Y,
                    IncDecEl.X + IncDecEl.Width, IncDecEl.Y + IncDecEl.Height,
                    0x9f808080);
            IncDecEl.draw(gui, mc, drawLaterList);
        }
    }

    @Override
    protected TextureWithHoveredIncDec getThis()
    {
        return this;
    }
}
