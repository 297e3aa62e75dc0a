/*
 * Deprecated; constructing it only calls one method on the Minecraft client instance and keeps
 * nothing.
 */
package zalnovex.queuebox.utils;

import net.minecraft.client.Minecraft;

@Deprecated
public class TextureHelper
{
	public TextureHelper() {
		Minecraft.func_71410_x().func_175598_ae();
	}
}
