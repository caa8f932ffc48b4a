// Stand-in for the game's GenericContainerScreen: a chest-like menu that the server opens.
package net.minecraft;

public class class_476 extends class_465<class_1707> {
	public class_476(class_1707 handler, class_2561 title) {
		super(handler, title);
	}

	@Override
	protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
		// The height stays 166 here; the game's is 114 plus 18 a row.
		drawBody(context, "container/generic_54");
		for (class_1735 slot : method_17577().field_7761.subList(0, method_17577().method_17388() * 9)) {
			if (!slot.method_7677().method_7960()) {
				context.method_51427(slot.method_7677(), field_2776 + 8 + slot.field_7874 % 9 * 18, field_2800 + 18 + slot.field_7874 / 9 * 18);
			}
		}
	}
}
