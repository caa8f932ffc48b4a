// Stand-in for the game's HandledScreen: a screen over a container, its body centred.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
	protected int field_2776;
	protected int field_2800;
	protected int field_2792 = 176;
	protected int field_2779 = 166;
	private final T handler;

	protected class_465(T handler, class_2561 title) {
		super(title);
		this.handler = handler;
	}

	public T method_17577() {
		return handler;
	}

	@Override
	protected void method_25426() {
		field_2776 = (field_22789 - field_2792) / 2;
		field_2800 = (field_22790 - field_2779) / 2;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		method_2389(context, delta, mouseX, mouseY);
		// Slots, titles and hover tooltips are not drawn here, unlike in the game's HandledScreen.
		super.method_25394(context, mouseX, mouseY, delta);
	}

	protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

	protected void drawBody(class_332 context, String sprite) {
		context.method_52706(class_10799.field_56883, class_2960.method_60656(sprite), field_2776, field_2800, field_2792, field_2779);
	}
}
