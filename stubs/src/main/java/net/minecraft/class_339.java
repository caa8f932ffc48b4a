// Stand-in for the game's ClickableWidget.
package net.minecraft;

public abstract class class_339 implements class_364, class_6379 {
	private int x;
	private int y;
	protected int width;
	protected final int height;
	private final class_2561 message;

	public class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		method_48579(context, mouseX, mouseY, delta);
	}

	protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

	public boolean method_25405(double mouseX, double mouseY) {
		return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY) {
		// The hit test and click here ignore whether the widget is active or visible and which
		// mouse button was used; the game's widget checks these and plays a click sound.
		if (!method_25405(mouseX, mouseY)) return false;
		method_25348(mouseX, mouseY);
		return true;
	}

	public class_2561 method_25369() {
		return message;
	}

	public void method_25348(double mouseX, double mouseY) {
	}

	protected void method_47399(class_6382 builder) {
	}

	protected void method_37021(class_6382 builder) {
	}

	public int method_46426() {
		return x;
	}

	public int method_46427() {
		return y;
	}

	public void method_48229(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void method_25358(int width) {
		this.width = width;
	}
}
