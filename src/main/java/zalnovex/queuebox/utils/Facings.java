package zalnovex.queuebox.utils;

import java.util.ArrayList;

import net.minecraft.util.EnumFacing;

/** A bitmask representation of a set of EnumFacing directions
 * Each direction is stored at the bit of its facing index
 */
public class Facings
{
	private int _mask = 0;

	public Facings(boolean all)
	{
		if (all) {
			addAll();
		}
	}

	public Facings(EnumFacing... facings) {
		for (EnumFacing f : facings) {
			addFacing(f);
		}
	}

	/**
	 * Adds direction to the bitMask.
	 */
	public Facings addFacing(EnumFacing facing)
	{
		// Adding a direction already in the set leaves the mask unchanged, so duplicates are
		// harmless.
		_mask |= (1 << facing.func_176745_a());
		return this;
	}

	public Facings removeFacing(EnumFacing facing)
	{
		_mask &= ~(1 << facing.func_176745_a());
		return this;
	}

	/**
	 * Just like it says, adds all directions to the bitMask
	 */
	public Facings addAll()
	{
		for (EnumFacing f : EnumFacing.field_82609_l) {
			addFacing(f);
		}
		return this;
	}

	/**
	 * Sets bitmap to 0
	 */
	public Facings clear() {
		_mask = 0;
		return this;
	}

	/**
	 * Checks if bitMask has the direction registered in it
	 */
	public boolean containsFacing(EnumFacing facing)
	{
		return (_mask & (1 << facing.func_176745_a())) != 0;
	}

	/** Converts bitMask to an iterable Enum list */
	public ArrayList<EnumFacing> getFacings() {
		ArrayList<EnumFacing> ret = new ArrayList<EnumFacing>();
		int rem = _mask;
		int index = 0;
		// Bits are read from the lowest up and the loop stops once no set bit remains, so the list
		// is in ascending index order. An empty set gives an empty list.
		while(rem != 0) {
			if ((rem & 1) != 0) ret.add(EnumFacing.func_82600_a(index));
			index++;
			rem >>= 1;
		}
		return ret;
	}
}
