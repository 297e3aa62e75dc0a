/*
 * A FastEnumSet of EnumComponent values, with a factory for one or more components and shared sets
 * for the frame, the chest, and both.
 */
package zalnovex.queuebox.paintableframe;

import zalnovex.queuebox.utils.FastEnumSet;

public class ComponentEnumSet extends FastEnumSet<EnumComponent>
{
    public static final ComponentEnumSet Frame        = ComponentEnumSet.of(EnumComponent.FRAME);
    public static final ComponentEnumSet Chest        = ComponentEnumSet.of(EnumComponent.CHEST);
    public static final ComponentEnumSet Frame_Chest  = ComponentEnumSet.of(EnumComponent.FRAME, EnumComponent.CHEST);

    /**
     * The first component is a required parameter, so of() always adds at least one value.
     */
    @SafeVarargs
    public static ComponentEnumSet of(EnumComponent e, EnumComponent... values )
    {
        ComponentEnumSet ret = new ComponentEnumSet();
        ret.add( e );

        for( EnumComponent v : values )
            ret.add(v);

        return ret;
    }

    public ComponentEnumSet()
    {
        super( EnumComponent.class );
    }
}
