// Stand-in for the game's ClientPlayerInteractionManager: slot clicks go to the claims server stand-in.
package net.minecraft;

import nclaim.ClaimsServer;

public class class_636 {
	public void method_2906(int syncId, int slotId, int button, class_1713 action, class_746 player) {
		ClaimsServer.INSTANCE.clickSlot(syncId, slotId);
	}
}
