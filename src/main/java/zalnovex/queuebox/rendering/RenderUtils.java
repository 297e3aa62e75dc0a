package zalnovex.queuebox.rendering;

import java.util.Arrays;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.FaceBakery;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class RenderUtils
{
	/**
	 * Create a new quad from an existing one, converting UV coordinates to match the new texture.
	 * The vertices (x, y, z) stay the same, only the UV's are remapped onto the area of textureIn
	 */
	public static BakedQuad buildRetexturedQuad(BakedQuad quad, TextureAtlasSprite textureIn)
	{
		return buildRetexturedQuad(quad, textureIn, quad.func_178211_c());
	}

	public static BakedQuad buildRetexturedQuad(BakedQuad quad, TextureAtlasSprite textureIn, int tintIndex){
		int[] vertexData = Arrays.copyOf(quad.func_178209_a(), quad.func_178209_a().length);
		for(int i=0; i<4 ; ++i){
			int offset = quad.getFormat().func_181719_f() * i;
			int uvIndex = quad.getFormat().func_177344_b(0) / 4;

			vertexData[offset + uvIndex] = Float.floatToRawIntBits(
				textureIn.func_94214_a(
					quad.func_187508_a().func_188537_a(
						Float.intBitsToFloat(vertexData[offset + uvIndex])
					)
				)
			);
			vertexData[offset + uvIndex + 1] = Float.floatToRawIntBits(
				textureIn.func_94207_b(
					quad.func_187508_a().func_188536_b(
						Float.intBitsToFloat(vertexData[offset + uvIndex + 1])
					)
				)
			);
		}
		return new BakedQuad(
			vertexData, tintIndex, FaceBakery.func_178410_a(vertexData), textureIn, quad.shouldApplyDiffuseLighting(), quad.getFormat()
		);
	}
}
