// Stand-in for the game's ClientPlayNetworkHandler: commands go to the claims server stand-in.
package net.minecraft;

import nclaim.ClaimsServer;

public class class_634 {
	public void method_45730(String command) {
		ClaimsServer.INSTANCE.command(command);
	}
}
