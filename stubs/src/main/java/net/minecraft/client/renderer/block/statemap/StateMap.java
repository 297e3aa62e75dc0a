// Plain stand-in of net.minecraft.client.renderer.block.statemap.StateMap (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.renderer.block.statemap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;

/** Like the default mapper, but leaves the ignored properties out of the variant names. */
public class StateMap extends StateMapperBase {
    private final List<IProperty<?>> ignored;

    private StateMap(List<IProperty<?>> ignored) {
        this.ignored = ignored;
    }

    @Override
    protected ModelResourceLocation getModelResourceLocation(IBlockState state) {
        Map<IProperty<?>, Comparable<?>> values = propertiesOf(state);
        for (IProperty<?> property : ignored) {
            values.remove(property);
        }
        return new ModelResourceLocation(state.func_177230_c().getRegistryName(), getPropertyString(values));
    }

    /**
     * The game's builder also offers withName and withSuffix to name models after a property; this
     * stub's builder only ignores properties.
     */
    public static class Builder {
        private final List<IProperty<?>> ignored = new ArrayList<IProperty<?>>();

        /** ignore */
        public Builder func_178442_a(IProperty<?>... properties) {
            Collections.addAll(ignored, properties);
            return this;
        }

        /** build */
        public StateMap func_178441_a() {
            return new StateMap(new ArrayList<IProperty<?>>(ignored));
        }
    }
}
