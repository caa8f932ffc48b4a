/*
 * Draws one claim tab above or below the inventory panel using the creative-inventory tab sprites,
 * with an item icon taken from the config entry. Clicking a tab starts the shared ClaimNavigator
 * toward that entry's claim. ClaimTabsClient sets each tab's position and its place in the row,
 * which picks the edge or middle sprite. Hovering makes a tab look selected and taller, and the
 * whole tab is dimmed while any navigation runs. Drawing happens in renderTab, which
 * ClaimTabsClient.renderTabs calls; the regular render override draws nothing.
 */
package io.github.talnorel.claimtabs;

import io.github.talnorel.claimtabs.config.ClaimTabsConfig;

import net.minecraft.class_10799;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;
import net.minecraft.class_7923;

public class ClaimTabWidget extends class_339 {

	/**
	 * The widget's bounds use the selected height, 32, so the hover area covers the taller
	 * selected shape; ClaimTabsClient uses OVERLAP to push rows into the panel edge.
	 */
	public static final int TAB_WIDTH = 26;
	public static final int TAB_HEIGHT_UNSELECTED = 30;
	public static final int TAB_HEIGHT_SELECTED = 32;
	public static final int OVERLAP = 4;

	// Vanilla creative tab sprite IDs (7 per side: left edge, 5 middle states, right edge)
	private static final class_2960[] TOP_UNSELECTED = {
		class_2960.method_60656("container/creative_inventory/tab_top_unselected_1"),
		class_2960.method_60656("container/creative_inventory/tab_top_unselected_2"),
		class_2960.method_60656("container/creative_inventory/tab_top_unselected_3"),
		class_2960.method_60656("container/creative_inventory/tab_top_unselected_4"),
		class_2960.method_60656("container/creative_inventory/tab_top_unselected_5"),
		class_2960.method_60656("container/creative_inventory/tab_top_unselected_6"),
		class_2960.method_60656("container/creative_inventory/tab_top_unselected_7")
	};
	private static final class_2960[] TOP_SELECTED = {
		class_2960.method_60656("container/creative_inventory/tab_top_selected_1"),
		class_2960.method_60656("container/creative_inventory/tab_top_selected_2"),
		class_2960.method_60656("container/creative_inventory/tab_top_selected_3"),
		class_2960.method_60656("container/creative_inventory/tab_top_selected_4"),
		class_2960.method_60656("container/creative_inventory/tab_top_selected_5"),
		class_2960.method_60656("container/creative_inventory/tab_top_selected_6"),
		class_2960.method_60656("container/creative_inventory/tab_top_selected_7")
	};
	private static final class_2960[] BOTTOM_UNSELECTED = {
		class_2960.method_60656("container/creative_inventory/tab_bottom_unselected_1"),
		class_2960.method_60656("container/creative_inventory/tab_bottom_unselected_2"),
		class_2960.method_60656("container/creative_inventory/tab_bottom_unselected_3"),
		class_2960.method_60656("container/creative_inventory/tab_bottom_unselected_4"),
		class_2960.method_60656("container/creative_inventory/tab_bottom_unselected_5"),
		class_2960.method_60656("container/creative_inventory/tab_bottom_unselected_6"),
		class_2960.method_60656("container/creative_inventory/tab_bottom_unselected_7")
	};
	private static final class_2960[] BOTTOM_SELECTED = {
		class_2960.method_60656("container/creative_inventory/tab_bottom_selected_1"),
		class_2960.method_60656("container/creative_inventory/tab_bottom_selected_2"),
		class_2960.method_60656("container/creative_inventory/tab_bottom_selected_3"),
		class_2960.method_60656("container/creative_inventory/tab_bottom_selected_4"),
		class_2960.method_60656("container/creative_inventory/tab_bottom_selected_5"),
		class_2960.method_60656("container/creative_inventory/tab_bottom_selected_6"),
		class_2960.method_60656("container/creative_inventory/tab_bottom_selected_7")
	};

	private final ClaimTabsConfig.ClaimTabEntry entry;
	/**
	 * Resolved once at construction and reused on every frame.
	 */
	private final class_1799 iconStack;
	private final int indexInRow;
	private final int countInRow;
	private final boolean isBottom;

	public ClaimTabWidget(int x, int y, ClaimTabsConfig.ClaimTabEntry entry, int indexInRow, int countInRow, boolean isBottom) {
		// The entry's display name becomes the widget message, which ClaimTabsClient shows as the
		// tooltip.
		super(x, y, TAB_WIDTH, TAB_HEIGHT_SELECTED, class_2561.method_43470(entry.name()));
		this.entry = entry;
		this.iconStack = resolveIcon(entry.icon());
		this.indexInRow = indexInRow;
		this.countInRow = countInRow;
		this.isBottom = isBottom;
	}

	/**
	 * Falls back to field_8270 when the id fails to parse, the lookup gives null or field_8162, or
	 * any exception is thrown.
	 */
	private class_1799 resolveIcon(String iconId) {
		try {
			class_2960 id = class_2960.method_60654(iconId);
			class_1792 item = class_7923.field_41178.method_63535(id);
			if (item != null && item != class_1802.field_8162) {
				return new class_1799(item);
			}
		} catch (Exception ignored) {
		}
		return new class_1799(class_1802.field_8270);
	}

	// 0 = left edge, 1-5 = cycling middle, 6 = right edge
	private int getSpritePosition() {
		// Examples with 8 tabs in a row: index 0 gives 0, index 7 gives 6, and indices 1 to 6 give
		// 1, 2, 3, 4, 5, 1. A lone tab uses the left-edge sprite.
		if (countInRow == 1) return 0;
		if (indexInRow == 0) return 0;
		if (indexInRow == countInRow - 1) return 6;
		return 1 + ((indexInRow - 1) % 5);
	}

	@Override
	protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
		// Tabs are drawn through renderTab instead
	}

	public void renderTab(class_332 context, int mouseX, int mouseY, float delta) {
		boolean hovered = this.method_25405(mouseX, mouseY);
		boolean navigating = ClaimTabsClient.getNavigator().isActive();
		// While navigating, tabs never look selected, even under the mouse.
		boolean selected = hovered && !navigating;

		int spritePos = getSpritePosition();
		class_2960 sprite;
		if (isBottom) {
			sprite = selected ? BOTTOM_SELECTED[spritePos] : BOTTOM_UNSELECTED[spritePos];
		} else {
			sprite = selected ? TOP_SELECTED[spritePos] : TOP_UNSELECTED[spritePos];
		}
		int x = this.method_46426();
		int baseY = this.method_46427();

		// Selected tabs are drawn taller
		int h = selected ? TAB_HEIGHT_SELECTED : TAB_HEIGHT_UNSELECTED;
		int renderY;
		if (isBottom) {
			renderY = baseY;  // bottom tabs always anchor at the body edge
		} else {
			// An unselected top tab is 30 high and drawn 2px lower, so both heights end at baseY +
			// 32 and stay flush with the panel.
			renderY = selected ? baseY : baseY + 2;
		}

		context.method_52706(class_10799.field_56883, sprite, x, renderY, TAB_WIDTH, h);

		// Icon: placed lower within the taller selected tab
		int iconX = x + 5;
		// For top tabs both cases land at baseY + 8 (baseY + 8, or baseY + 2 + 6), so the icon
		// does not jump on hover; bottom tabs move it from baseY + 6 to baseY + 8.
		int iconY = selected ? renderY + 8 : renderY + 6;
		context.method_51427(iconStack, iconX, iconY);

		// Semi-transparent black overlay while navigating
		if (navigating) {
			// ARGB colour with alpha 0x88 (136 of 255, about 53%) laid over the tab's whole drawn
			// area.
			context.method_25294(x, renderY, x + TAB_WIDTH, renderY + h, 0x88000000);
		}
	}

	@Override
	public void method_25348(double mouseX, double mouseY) {
		// Clicks are ignored while a navigation is running, so one already in progress is never
		// restarted.
		var navigator = ClaimTabsClient.getNavigator();
		if (navigator.isActive()) return;
		navigator.startNavigation(entry.claimName());
	}

	@Override
	protected void method_47399(class_6382 builder) {
		this.method_37021(builder);
	}
}
