/*
 * Defines a plain wooden block registered as white_plank, with a fixed sound type, hardness 2.0
 * and resistance 5.0.
 */
package zalnovex.queuebox.blocks;

import zalnovex.queuebox.blocks.generic.GenericBlock;

import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;

public class WhitePlank extends GenericBlock {
    public WhitePlank() {
        super(Material.field_151575_d, "white_plank");
        func_149672_a(SoundType.field_185848_a);
        func_149711_c(2.0f);
        func_149752_b(5.0f);
    }
}
