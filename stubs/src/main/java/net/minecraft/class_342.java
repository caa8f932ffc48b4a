// Stand-in for the game's TextFieldWidget: takes typed characters and backspace while focused.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
	private String text = "";
	private int maxLength = 32;
	private class_2561 placeholder = class_2561.method_43473();
	private Consumer<String> changedListener = text -> { };

	public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
	}

	public void method_47404(class_2561 placeholder) {
		this.placeholder = placeholder;
	}

	public void method_1880(int maxLength) {
		// Text already longer than the new limit is kept here, while the game's setMaxLength cuts
		// it and reports the change.
		this.maxLength = maxLength;
	}

	public void method_1863(Consumer<String> changedListener) {
		this.changedListener = changedListener;
	}

	public String method_1882() {
		return text;
	}

	public void method_1852(String text) {
		String kept = text.length() > maxLength ? text.substring(0, maxLength) : text;
		if (kept.equals(this.text)) return;
		this.text = kept;
		changedListener.accept(kept);
	}

	public void type(char character) {
		method_1852(text + character);
	}

	public void backspace() {
		if (!text.isEmpty()) method_1852(text.substring(0, text.length() - 1));
	}

	@Override
	protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
		int x = method_46426();
		int y = method_46427();
		context.method_25294(x, y, x + width, y + height, 0xFF000000);
		context.method_27534(null, text.isEmpty() ? placeholder : class_2561.method_43470(text), x + width / 2, y + (height - 8) / 2, 0xE0E0E0);
	}
}
