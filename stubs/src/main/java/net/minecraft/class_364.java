// Stand-in for the game's Element: drawn, clicked, and a parent of the focused element where it holds others.
package net.minecraft;

import java.util.List;

public interface class_364 {
	default void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
	}

	default boolean mouseClicked(double mouseX, double mouseY) {
		return false;
	}

	default class_364 method_25399() {
		return null;
	}

	/** Sends a click to the first of the children that takes it, and returns that child, or null. */
	static class_364 clickFirst(List<? extends class_364> children, double mouseX, double mouseY) {
		for (class_364 child : children) {
			if (child.mouseClicked(mouseX, mouseY)) return child;
		}
		return null;
	}
}
