// Stands in for the Bukkit server API: only what AllInOne calls (see README.md).
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerInventory {
	private final List<ItemStack> contents = new ArrayList<ItemStack>();

	public void addItem(ItemStack... items) {
		contents.addAll(Arrays.asList(items));
	}

	public void clear() {
		contents.clear();
	}

	@Override
	public String toString() {
		return contents.toString();
	}
}
