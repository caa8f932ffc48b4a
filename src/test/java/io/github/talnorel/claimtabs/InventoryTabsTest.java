/*
 * Checks how claim tabs are laid out and drawn on the inventory. openInventoryWithIcons writes one
 * entry per icon, opens the inventory and returns the screen's ClaimTabWidget children, whose
 * positions and the render log are then compared.
 */
package io.github.talnorel.claimtabs;

import static io.github.talnorel.claimtabs.TestGame.assertInOrder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.talnorel.claimtabs.config.ClaimTabsConfig;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class InventoryTabsTest {

	@BeforeAll
	static void startTheGame() throws Exception {
		TestGame.start();
	}

	// The inventory body lies at 339,157 and is 176 x 166 in the 854 x 480 window.
	static List<ClaimTabWidget> openInventoryWithIcons(List<String> icons) {
		ClaimTabsConfig.setEntries(icons.stream()
			.map(icon -> new ClaimTabsConfig.ClaimTabEntry("Tab " + icons.indexOf(icon), "claim", icon)).toList());
		TestGame.run("inventory");
		return class_310.method_1551().field_1755.children.stream()
			.filter(ClaimTabWidget.class::isInstance).map(ClaimTabWidget.class::cast).toList();
	}

	@Test
	void eightTabsFillTheTopRowAndTheRestGoBelow() {
		List<ClaimTabWidget> tabs = openInventoryWithIcons(Collections.nCopies(8, "minecraft:diamond"));
		// Six tabs fit the top row at y 129, 27 apart from the body's left edge 339 up to 474. The
		// rest start again at 339 on y 319, four above the body's bottom 157 + 166 = 323.
		assertEquals(List.of(339, 366, 393, 420, 447, 474, 339, 366), tabs.stream().map(ClaimTabWidget::method_46426).toList());
		assertEquals(List.of(129, 129, 129, 129, 129, 129, 319, 319), tabs.stream().map(ClaimTabWidget::method_46427).toList());
		// An unselected tab is drawn two pixels below its widget at 26 x 30, with its item offset
		// by 5,8, and all tabs come before the body.
		assertInOrder(TestGame.run("render 0 0"),
			"tab_top_unselected_1 at 339,131 size 26x30", "item minecraft:diamond at 344,137",
			"tab_top_unselected_2 at 366,131", "tab_top_unselected_3", "tab_top_unselected_4", "tab_top_unselected_5",
			"tab_top_unselected_7 at 474,131", "tab_bottom_unselected_1 at 339,319", "item minecraft:diamond at 344,325",
			"tab_bottom_unselected_7 at 366,319", "sprite minecraft:container/inventory at 339,157");
	}

	@Test
	void tabsStopAtTwelveAndASecondInitDoesNotStackThem() {
		assertEquals(12, openInventoryWithIcons(Collections.nCopies(15, "minecraft:stone")).size());
		class_310 client = class_310.method_1551();
		// Setting the same screen again runs its init a second time, yet the render still shows 12
		// tab sprites.
		client.method_1507(client.field_1755);
		assertEquals(12, TestGame.run("render 0 0").split("tab_").length - 1);
	}

	@Test
	void hoveredTabIsDrawnSelectedBeforeTheBodyWithItsNameAsTooltip() {
		openInventoryWithIcons(List.of("not an id!"));
		// The hovered tab uses the selected sprite at its own y and 32 high, and the tooltip comes
		// last, after the body.
		assertTrue(TestGame.run("render 350 140").endsWith("""
			sprite minecraft:container/creative_inventory/tab_top_selected_1 at 339,129 size 26x32
			item minecraft:grass_block at 344,137
			sprite minecraft:container/inventory at 339,157 size 176x166
			tooltip ["Tab 0"] at 350,140
			"""));
	}

	@Test
	void unknownAndAirIconsShowGrassBlock() {
		openInventoryWithIcons(List.of("minecraft:no_such_item", "minecraft:air", "minecraft:compass"));
		assertInOrder(TestGame.run("render 0 0"), "item minecraft:grass_block", "item minecraft:grass_block", "item minecraft:compass");
	}

	@Test
	void anEmptiedConfigLeavesNoOldTabsBehind() {
		openInventoryWithIcons(List.of("minecraft:stone"));
		openInventoryWithIcons(List.of());
		assertFalse(TestGame.run("render 350 140").contains("creative_inventory"));
	}
}
