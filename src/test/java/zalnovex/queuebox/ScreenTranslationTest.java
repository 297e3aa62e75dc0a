/*
 * Opens the queue chest screen with an empty-handed right click, records every string drawn
 * through a wrapped FontRenderer, and hovers the compacting toggle so its tooltip is drawn too.
 * The checks pass only when the title and tooltip show translated text and no raw "queuebox." key
 * remains.
 */
package zalnovex.queuebox;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import standin.Game;
import zalnovex.queuebox.blocks.queuechest.QueueChestGui;

public class ScreenTranslationTest {

	@Test
	public void queueChestScreenShowsTranslatedTitleAndTooltip() throws Exception {
		Game game = Game.start();
		List<String> drawn = new ArrayList<>();
		game.mc.field_71466_p = new FontRenderer() {
			@Override
			public int func_78276_b(String text, int x, int y, int color) {
				// Each string is recorded before it goes to the real drawing, so the drawn text is
				// unchanged.
				drawn.add(text);
				return super.func_78276_b(text, x, y, color);
			}
		};
		BlockPos pos = new BlockPos(-40, 70, -40);
		game.placeBlock(pos, ModBlocks.queueChest.func_176223_P());
		game.setHeldItem(null);
		game.rightClickBlock(pos, EnumFacing.UP);
		GuiScreen screen = game.mc.field_71462_r;
		assertTrue(screen instanceof QueueChestGui);

		// the mouse over the compacting toggle shows its tooltip
		int x = (screen.field_146294_l - QueueChestGui.WIDTH) / 2 + 140, y = (screen.field_146295_m - QueueChestGui.HEIGHT) / 2 + 24;
		// The mouse is moved and the same point is passed to the draw call, so the screen sees the
		// hover when it draws.
		game.moveMouse(x, y);
		screen.func_73863_a(x, y, 0f);

		assertTrue(drawn.toString(), drawn.contains("Queue Chest"));
		assertTrue(drawn.toString(), drawn.contains("Compact queue"));
		// The status line starts with a formatting code followed by the translated label.
		assertTrue(drawn.toString(), drawn.stream().anyMatch(s -> s.startsWith("\u00a77Status: ")));
		assertTrue(drawn.toString(), drawn.stream().noneMatch(s -> s.contains("queuebox.")));
	}
}
