/*
 * Supplies a recipe as an item array that counts as empty when every element is null, with both
 * ignore flags off unless overridden.
 */
package zalnovex.queuebox.queuestuff;

import net.minecraft.item.ItemStack;

public interface RecipeProvider {
    ItemStack[] getRecipe();

    default boolean isEmpty() {
        for (ItemStack s : getRecipe()) {
            if (s != null) return false;
        }

        return true;
    }

    default boolean getIgnoreMetadata() { return false; }
    default boolean getIgnoreNBT() { return false; }

    RecipeProvider EMPTY_RECIPE = () -> new ItemStack[0];
}
