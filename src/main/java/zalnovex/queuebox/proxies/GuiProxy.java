/*
 * Maps GUI ids to server containers and client screens for Forge. Ids at or above the paint brush
 * id open the paint brush views without reading the coordinates. Lower ids go through the tile
 * entity at (x, y, z), which must implement GuiProvider; otherwise null is returned.
 */
package zalnovex.queuebox.proxies;

import zalnovex.queuebox.blocks.generic.GuiProvider;
import zalnovex.queuebox.items.paintbrush.ItemPaintBrush;
import zalnovex.queuebox.items.paintbrush.PaintBrushContainer;
import zalnovex.queuebox.items.paintbrush.PaintBrushGui;
import zalnovex.queuebox.network.PlayerPacketTransmitter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

public class GuiProxy implements IGuiHandler {
	public Object getServerGuiElement ( int ID, EntityPlayer player, World world, int x, int y, int z) {
		if (ID >= ItemPaintBrush.GUI_ID)
			return new PaintBrushContainer ( player );
		
		BlockPos pos = new BlockPos( x, y, z );
		TileEntity te = world.func_175625_s ( pos );
		if ( te instanceof GuiProvider )
			return ( (GuiProvider) te ).createServerGuiElement ( player.field_71071_by );
		
		return null;
	}
	
	public Object getClientGuiElement ( int ID, EntityPlayer player, World world, int x, int y, int z) {
		// When this world flag is false, the server element is returned, so no client screen is
		// built for that world.
		if ( !world.field_72995_K )
			return getServerGuiElement ( ID, player, world, x, y, z);
		
		if ( ID >= ItemPaintBrush.GUI_ID )
			return new PaintBrushGui ( new PaintBrushContainer ( player ), PlayerPacketTransmitter.PlayerEntries.get ( player) );
		
		BlockPos pos = new BlockPos ( x, y, z );
		TileEntity te = world.func_175625_s ( pos );
		
		return te instanceof GuiProvider ? ( (GuiProvider) te ).createClientGuiElement ( player.field_71071_by) : null;
	}
}
