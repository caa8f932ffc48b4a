// Stand-in for the game's DrawContext. The renderer is not rebuilt: each draw call prints one line in place of pixels.
package net.minecraft;

import java.io.PrintStream;
import java.util.List;

public class class_332 {
	private final PrintStream out;

	public class_332(PrintStream out) {
		this.out = out;
	}

	public void method_52706(Object pipeline, class_2960 sprite, int x, int y, int width, int height) {
		out.println("sprite " + sprite + " at " + x + "," + y + " size " + width + "x" + height);
	}

	public void method_51427(class_1799 stack, int x, int y) {
		out.println("item " + class_7923.field_41178.method_10221(stack.item) + " at " + x + "," + y);
	}

	public void method_25294(int x1, int y1, int x2, int y2, int argb) {
		out.printf("fill %d,%d to %d,%d colour %08X%n", x1, y1, x2, y2, argb);
	}

	public void method_51434(class_327 textRenderer, List<class_2561> lines, int x, int y) {
		// The given point is printed as is; the game draws the tooltip offset from it and keeps it
		// on screen.
		out.println("tooltip " + lines + " at " + x + "," + y);
	}

	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		out.printf("text %s centred at %d,%d colour %06X%n", text, centerX, y, color);
	}
}
