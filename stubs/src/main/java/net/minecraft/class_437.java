// Stand-in for the game's Screen: keeps its children, draws them, and sends a click to the one under the mouse.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
	public final class_2561 field_22785;
	public class_310 field_22787;
	public int field_22789;
	public int field_22790;
	public class_327 field_22793;
	public final List<class_364> children = new ArrayList<>();
	private class_364 focused;

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	public void init(class_310 client, int width, int height) {
		field_22787 = client;
		field_22793 = client.field_1772;
		field_22789 = width;
		field_22790 = height;
		children.clear();
		focused = null;
		method_25426();
	}

	protected void method_25426() {
	}

	public void method_25419() {
		field_22787.method_1507(null);
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_364 child : children) {
			child.method_25394(context, mouseX, mouseY, delta);
		}
	}

	protected <T extends class_364> T method_37063(T child) {
		children.add(child);
		return child;
	}

	public boolean mouseClicked(double mouseX, double mouseY) {
		class_364 clicked = class_364.clickFirst(children, mouseX, mouseY);
		// Focus here is only this reference: no element is told that it gained or lost focus,
		// unlike the game's setFocused.
		if (clicked != null) focused = clicked;
		return clicked != null;
	}

	public class_342 focusedTextField() {
		class_364 element = focused;
		while (element != null && !(element instanceof class_342)) {
			element = element.method_25399();
		}
		return (class_342) element;
	}
}
