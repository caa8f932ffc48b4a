// Stand-in for the game's ButtonWidget: a click on it runs its action.
package net.minecraft;

import java.util.function.Consumer;

public class class_4185 extends class_339 {
	private final Consumer<class_4185> onPress;

	private class_4185(int x, int y, int width, int height, class_2561 message, Consumer<class_4185> onPress) {
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	public static Builder method_46430(class_2561 message, Consumer<class_4185> onPress) {
		return new Builder(message, onPress);
	}

	@Override
	public void method_25348(double mouseX, double mouseY) {
		onPress.accept(this);
	}

	@Override
	protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
		int x = method_46426();
		int y = method_46427();
		String sprite = method_25405(mouseX, mouseY) ? "widget/button_highlighted" : "widget/button";
		context.method_52706(class_10799.field_56883, class_2960.method_60656(sprite), x, y, width, height);
		context.method_27534(null, method_25369(), x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
	}

	public static class Builder {
		private final class_2561 message;
		private final Consumer<class_4185> onPress;
		/**
		 * A size that is never set stays 0 here, while the game's builder starts at 150 by 20.
		 */
		private int x, y, width, height;

		private Builder(class_2561 message, Consumer<class_4185> onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public Builder method_46434(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		public class_4185 method_46431() {
			return new class_4185(x, y, width, height, message, onPress);
		}
	}
}
