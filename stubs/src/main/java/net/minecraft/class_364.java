// Stand-in for the game's Element: drawn, clicked, and a parent of the focused element where it holds others.
package net.minecraft;

public interface class_364 {
	default void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
	}

	default boolean mouseClicked(double mouseX, double mouseY) {
		return false;
	}

	default class_364 method_25399() {
		return null;
	}
}
