// Stand-in for the game's ScreenHandler: the container behind a screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1703 {
	public final int field_7763;
	public final List<class_1735> field_7761 = new ArrayList<>();

	public class_1703(int syncId) {
		this.field_7763 = syncId;
	}
}
