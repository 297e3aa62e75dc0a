/*
 * Shows a grid of recipe slot buttons and tracks two separate selections: an edit slot picked by
 * left click and marked by an overlay texture, and an active slot picked by right click and shown
 * through the button's active box colour. A bit mask from the caller decides which slots draw a
 * marker texture and which may become active. Both click paths first ask a caller-supplied
 * IntPredicate and change the display only when it returns true, so the caller can veto or act on
 * each change. Drawing layers buttons first, then markers, then the edit overlay on top.
 */
package zalnovex.queuebox.gui.specialized;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.function.IntPredicate;

import zalnovex.queuebox.gui.basic.BasicTexturedElement;
import zalnovex.queuebox.gui.basic.Button;
import zalnovex.queuebox.gui.complex.ElementGroup;
import zalnovex.queuebox.gui.components.BoxComponent;
import zalnovex.queuebox.gui.components.ColorSelectionKeys;
import zalnovex.queuebox.gui.components.TextureComponent;
import zalnovex.queuebox.gui.templates.Constants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.resources.I18n;

public class RecipeButtonGroup extends ElementGroup<Button>
{
    private BasicTexturedElement _recipeEditSelection;
    private BasicTexturedElement[] _recipeExistTextures;
    /**
     * Both predicates accept every change until the caller sets its own.
     */
    private IntPredicate _changeEditAction = i -> true;
    private IntPredicate _changeActiveAction = i -> true;
    /**
     * -1 means no slot is active.
     */
    private int _activeIndex = -1;
    /**
     * Bit i set means slot i holds a recipe.
     */
    private int _nonEmptyRecipeMask = 0;

    public RecipeButtonGroup(int x, int y, int sizeX, int sizeY)
    {
        // The buttons are built in a static helper because they must exist before super() runs;
        // initOtherElements reads _elements, so it must come after.
        super(createButtons(x, y, sizeX, sizeY));
        initOtherElements();
    }

    private static Button[] createButtons(int x, int y, int sizeX, int sizeY)
    {
        Button[] ret = new Button[sizeX * sizeY];
        BoxComponent.Builder bc = (new BoxComponent.Builder(16, 16, 0, 0))
                .setColor(0x7f30e030, ColorSelectionKeys.ACTIVE)
                .setColor(0x7f40ff40, ColorSelectionKeys.ACTIVE_HOVER)
                .setColor(0x4fa0a0a0, ColorSelectionKeys.HOVER);
        // Fills row by row, so index = row * sizeX + column; with sizeX 3 the slot in row 1,
        // column 0 is index 3 at (x, y + 18) with tooltip number 4.
        for (int i = 0, index = 0; i < sizeY; ++i)
        {
            for (int j = 0; j < sizeX; ++j, ++index)
            {
                // An 18-pixel pitch leaves a 2-pixel gap between the 16-pixel buttons.
                ret[index] = (new Button(x + j * 18, y + i * 18, 16, 16, Button.ButtonType.NO_ACTIVATION))
                        .setActivateOnMouseClick(false, true)
                        .setToolTipsBoth(Lists.newArrayList(I18n.func_135052_a("queuebox.gui.common.recipe.name") + " " + (index + 1)))
                        .setBox(bc.build());
            }
        }
        return ret;
    }

    private void initOtherElements()
    {
        _recipeEditSelection = (new BasicTexturedElement(0, 0, 16, 16,
                (new TextureComponent.Builder(Constants.GuiElements))
                        .setPosWithinResource(0, 16, 16, 16, 0, 0).build()))
                .setVisible(false);
        TextureComponent tc = (new TextureComponent.Builder(Constants.GuiElements))
                .setPosWithinResource(16, 16, 16, 16, 0, 0).build();
        // One marker per button, placed over that button's bounds and hidden until a mask is set.
        _recipeExistTextures = new BasicTexturedElement[_elements.length];
        for (int i = 0; i < _recipeExistTextures.length; ++i)
        {
            _recipeExistTextures[i] = (new BasicTexturedElement(_elements[i].X, _elements[i].Y,
                    _elements[i].Width, _elements[i].Height, tc)).setVisible(false);
        }
    }

    public RecipeButtonGroup setRecipeEditIndex(int index)
    {
        // The index must lie inside the button array. Once shown, the overlay is never hidden
        // again by this class.
        _recipeEditSelection.setPos(_elements[index].X, _elements[index].Y).setVisible(true);
        return this;
    }

    public RecipeButtonGroup setRecipeActiveIndex(int index)
    {
        _activeIndex = index;
        for (int i = 0; i < _elements.length; ++i)
            _elements[i].setActive(false);
        // Out-of-range values, including -1, leave every button inactive but are still stored in
        // _activeIndex.
        if (_activeIndex >= 0 && _activeIndex < _elements.length)
        {
            _elements[_activeIndex].setActive(true);
        }
        return this;
    }

    public RecipeButtonGroup setChangeEditAction(IntPredicate recipeIndexPredicate)
    {
        _changeEditAction = recipeIndexPredicate;
        return this;
    }

    public RecipeButtonGroup setChangeActiveAction(IntPredicate recipeIndexPredicate)
    {
        _changeActiveAction = recipeIndexPredicate;
        return this;
    }

    public void setRecipeNonEmptyMask(int mask)
    {
        _nonEmptyRecipeMask = mask;
        for (int i = 0; i < _recipeExistTextures.length; ++i)
        {
            _recipeExistTextures[i].setVisible(hasRecipe(i));
        }
    }

    private boolean hasRecipe(int recipeIndex)
    {
        // Example: mask 5 (binary 101) and index 2 give 5 & 4 = 4, so slot 2 has a recipe; index 1
        // gives 5 & 2 = 0.
        return (_nonEmptyRecipeMask & (1 << recipeIndex)) != 0;
    }

    @Override
    protected void onMouseClicked(int deltaX, int deltaY, int mouseButton)
    {
        if (mouseButton == 0)
        {
            if (_changeEditAction.test(_clickedIndexLeft))
            {
                setRecipeEditIndex(_clickedIndexLeft);
            }
        }
        else if (mouseButton == 1)
        {
            int newActiveIndex = _clickedIndexRight;
            // Right clicks on empty slots are ignored entirely.
            if (hasRecipe(newActiveIndex))
            {
                // clicking the already active recipe deactivates it
                if (_activeIndex == newActiveIndex)
                    newActiveIndex = -1;
                // The predicate receives the new index, which is -1 when the click deactivates the
                // slot.
                if (_changeActiveAction.test(newActiveIndex))
                    setRecipeActiveIndex(newActiveIndex);
            }
        }
    }

    @Override
    public void draw(Gui gui, Minecraft mc, ArrayList<Runnable> drawLaterList)
    {
        super.draw(gui, mc, drawLaterList);
        for (BasicTexturedElement e : _recipeExistTextures)
            e.draw(gui, mc, drawLaterList);
        _recipeEditSelection.draw(gui, mc, drawLaterList);
    }
}
