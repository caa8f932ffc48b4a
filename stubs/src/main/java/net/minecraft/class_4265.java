// Stand-in for the game's ElementListWidget: rows laid out from its top, each itemHeight high and getRowWidth() wide,
// centred; only rows that lie inside its area are drawn and clicked. There is no scrolling.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_4265<E extends class_4265.class_4266<E>> implements class_364 {
	private final List<E> entries = new ArrayList<>();
	private final int width;
	private final int height;
	private final int y;
	private final int itemHeight;
	private E focused;

	/**
	 * The client argument is ignored here.
	 */
	public class_4265(class_310 client, int width, int height, int y, int itemHeight) {
		this.width = width;
		this.height = height;
		this.y = y;
		this.itemHeight = itemHeight;
	}

	public int method_25322() {
		return 220;
	}

	protected int method_25321(E entry) {
		entries.add(entry);
		return entries.size() - 1;
	}

	protected void method_25339() {
		entries.clear();
		focused = null;
	}

	public E method_25336() {
		return focused;
	}

	private int rowLeft() {
		return (width - method_25322()) / 2;
	}

	private int visibleRows() {
		// Rows past height / itemHeight do not exist here: with a height of 100 and an itemHeight
		// of 24, only the first 4 rows are drawn or clicked, where the game would scroll to the
		// rest.
		return Math.min(entries.size(), height / itemHeight);
	}

	private int rowAt(double mouseX, double mouseY) {
		int row = (int) Math.floor((mouseY - y) / itemHeight);
		boolean inside = mouseX >= rowLeft() && mouseX < rowLeft() + method_25322();
		return inside && row >= 0 && row < visibleRows() ? row : -1;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		int hovered = rowAt(mouseX, mouseY);
		for (int i = 0; i < visibleRows(); i++) {
			entries.get(i).method_25343(context, i, y + i * itemHeight, rowLeft(), method_25322(), itemHeight,
				mouseX, mouseY, i == hovered, delta);
		}
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY) {
		int row = rowAt(mouseX, mouseY);
		if (row < 0) return false;
		E entry = entries.get(row);
		if (entry.mouseClicked(mouseX, mouseY)) focused = entry;
		return true;
	}

	public abstract static class class_4266<E extends class_4266<E>> implements class_364 {
		private class_364 focused;

		public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
			int mouseX, int mouseY, boolean hovered, float delta);

		public abstract List<? extends class_364> method_25396();

		public abstract List<? extends class_6379> method_37025();

		@Override
		public class_364 method_25399() {
			return focused;
		}

		@Override
		public boolean mouseClicked(double mouseX, double mouseY) {
			class_364 clicked = class_364.clickFirst(method_25396(), mouseX, mouseY);
			if (clicked != null) focused = clicked;
			return clicked != null;
		}
	}
}
