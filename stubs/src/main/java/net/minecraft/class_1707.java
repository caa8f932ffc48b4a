// Stand-in for the game's GenericContainerScreenHandler: the container's rows, then the player's 36 slots.
package net.minecraft;

import java.util.List;

public class class_1707 extends class_1703 {
	private final int rows;

	public class_1707(int syncId, int rows, List<class_1799> stacks) {
		super(syncId);
		this.rows = rows;
		for (int i = 0; i < rows * 9 + 36; i++) {
			field_7761.add(new class_1735(i, i < stacks.size() ? stacks.get(i) : new class_1799(class_1802.field_8162)));
		}
	}

	public int method_17388() {
		return rows;
	}
}
