// Plain stand-in of net.minecraftforge.common.capabilities.Capability (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.common.capabilities;

/** A capability is identified by its instance; providers compare with ==. */
public class Capability<T>
{
    private final String name;

    /**
     * This constructor is public and takes only a name; Forge's is package-private and also takes
     * the storage and default-instance factory.
     */
    public Capability(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    @SuppressWarnings("unchecked")
    public <R> R cast(T instance)
    {
        return (R) instance;
    }

    @Override
    public String toString()
    {
        return "Capability[" + name + "]";
    }
}
