// Plain stand-in of net.minecraft.util.ResourceLocation (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.util;

import java.util.Locale;

/** A "domain:path" name; both parts lower-case, the domain defaults to "minecraft". */
public class ResourceLocation {
    protected final String resourceDomain;
    protected final String resourcePath;

    public ResourceLocation(String resourceName) {
        this(domainOf(resourceName), pathOf(resourceName));
    }

    public ResourceLocation(String resourceDomain, String resourcePath) {
        this.resourceDomain = (resourceDomain == null || resourceDomain.isEmpty() ? "minecraft" : resourceDomain).toLowerCase(Locale.ROOT);
        this.resourcePath = resourcePath.toLowerCase(Locale.ROOT);
    }

    private static String domainOf(String name) {
        int colon = name.indexOf(':');
        // A one-letter domain like "a:b" stays "a" here; Minecraft's class treats it as
        // "minecraft".
        return colon < 0 ? "minecraft" : name.substring(0, colon);
    }

    private static String pathOf(String name) {
        int colon = name.indexOf(':');
        return colon < 0 ? name : name.substring(colon + 1);
    }

    public String getResourceDomain() {
        return resourceDomain;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    @Override
    public String toString() {
        return resourceDomain + ":" + resourcePath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResourceLocation)) {
            return false;
        }
        ResourceLocation other = (ResourceLocation) o;
        return resourceDomain.equals(other.resourceDomain) && resourcePath.equals(other.resourcePath);
    }

    @Override
    public int hashCode() {
        return 31 * resourceDomain.hashCode() + resourcePath.hashCode();
    }
}
