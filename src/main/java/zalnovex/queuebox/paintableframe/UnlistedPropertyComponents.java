/*
 * Declares the unlisted block-state property "components", which carries a ComponentEnumSet. It
 * accepts any non-null set and prints the set through its own toString.
 */
package zalnovex.queuebox.paintableframe;

import net.minecraftforge.common.property.IUnlistedProperty;

public class UnlistedPropertyComponents implements IUnlistedProperty<ComponentEnumSet>
{
    @Override
    public String getName ()
    {
        return "components";
    }

    @Override
    public boolean isValid ( ComponentEnumSet value )
    {
        return value != null;
    }

    @Override
    public Class<ComponentEnumSet> getType ()
    {
        return ComponentEnumSet.class;
    }

    @Override
    public String valueToString ( ComponentEnumSet value )
    {
        return value.toString();
    }
}
