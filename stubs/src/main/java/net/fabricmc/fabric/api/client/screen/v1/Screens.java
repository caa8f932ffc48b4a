// Stand-in for Fabric API's Screens: a widget added to getButtons(screen) is a child of the screen.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.List;

import net.minecraft.class_339;
import net.minecraft.class_437;

public final class Screens {
	@SuppressWarnings("unchecked")
	public static List<class_339> getButtons(class_437 screen) {
		return (List<class_339>) (List<?>) screen.children;
	}
}
