/*
 * Sets up the mod on the client: it loads the config, adds claim tabs each time a class_490 screen
 * finishes initializing, and advances the single shared ClaimNavigator at the end of every client
 * tick. Widgets get that navigator through getNavigator(). The static tabWidgets list holds the
 * current screen's tabs; renderTabs draws them and the after-render hook uses them for tooltips.
 */
package io.github.talnorel.claimtabs;

import io.github.talnorel.claimtabs.config.ClaimTabsConfig;
import io.github.talnorel.claimtabs.mixin.HandledScreenAccessor;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_490;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClaimTabsClient implements ClientModInitializer {

	public static final Logger LOGGER = LoggerFactory.getLogger("claim-tabs");

	/**
	 * One instance for the whole client, so navigation state lives on after the inventory screen
	 * closes.
	 */
	private static final ClaimNavigator navigator = new ClaimNavigator();

	public static ClaimNavigator getNavigator() {
		return navigator;
	}

	@Override
	public void onInitializeClient() {
		ClaimTabsConfig.load();

		ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
			if (screen instanceof class_490 inventoryScreen) {
				addClaimTabs(inventoryScreen);
			}
		});

		// Each end-of-tick call is one unit of the navigator's timeout.
		ClientTickEvents.END_CLIENT_TICK.register(client -> navigator.tick());

		LOGGER.info("Loaded {} claim tab(s)", ClaimTabsConfig.getEntries().size());
	}

	/**
	 * Only the tabs of the most recently initialized inventory screen.
	 */
	private static final List<ClaimTabWidget> tabWidgets = new ArrayList<>();

	public static void renderTabs(class_332 context, int mouseX, int mouseY, float delta) {
		for (ClaimTabWidget tab : tabWidgets) {
			tab.renderTab(context, mouseX, mouseY, delta);
		}
	}

	private void addClaimTabs(class_490 screen) {
		// Cleared even when there are no entries, so no stale tabs are drawn.
		tabWidgets.clear();

		List<ClaimTabsConfig.ClaimTabEntry> entries = ClaimTabsConfig.getEntries();
		if (entries.isEmpty()) return;

		HandledScreenAccessor accessor = (HandledScreenAccessor) screen;
		int guiLeft = accessor.getX();
		int guiTop = accessor.getY();
		int bgWidth = accessor.getBackgroundWidth();
		int bgHeight = accessor.getBackgroundHeight();

		// Tabs start at the left edge, 1px gap between each
		int tabSpacing = 1;
		// Each tab takes 27px with its gap, and the formula lets the last gap hang past the edge.
		// For example, a width of 176 gives 177 / 27 = 6 tabs; Math.max keeps at least one.
		int maxPerRow = Math.max(1, (bgWidth + tabSpacing) / (ClaimTabWidget.TAB_WIDTH + tabSpacing));

		// First row (top): up to maxPerRow entries
		// Second row (bottom): remaining entries, 12 tabs at most overall
		int totalCount = Math.min(entries.size(), 12);
		int topCount = Math.min(totalCount, maxPerRow);
		int bottomCount = totalCount - topCount;

		// Top row: directly above body, overlapping by OVERLAP px
		int topY = guiTop - ClaimTabWidget.TAB_HEIGHT_SELECTED + ClaimTabWidget.OVERLAP;
		for (int i = 0; i < topCount; i++) {
			ClaimTabsConfig.ClaimTabEntry entry = entries.get(i);
			int tabX = guiLeft + i * (ClaimTabWidget.TAB_WIDTH + tabSpacing);
			ClaimTabWidget tabWidget = new ClaimTabWidget(tabX, topY, entry, i, topCount, false);
			tabWidgets.add(tabWidget);
			// Adding it to the screen's buttons is what routes clicks and hover checks to the
			// widget.
			Screens.getButtons(screen).add(tabWidget);
		}

		// Bottom row: directly below body, overlapping by OVERLAP px
		if (bottomCount > 0) {
			// Bottom tabs start 4px above the panel's lower edge.
			int bottomY = guiTop + bgHeight - ClaimTabWidget.OVERLAP;
			for (int i = 0; i < bottomCount; i++) {
				ClaimTabsConfig.ClaimTabEntry entry = entries.get(topCount + i);
				// The bottom row restarts at guiLeft, and its index within the row runs from 0 so
				// edge sprites are picked per row.
				int tabX = guiLeft + i * (ClaimTabWidget.TAB_WIDTH + tabSpacing);
				ClaimTabWidget tabWidget = new ClaimTabWidget(tabX, bottomY, entry, i, bottomCount, true);
				tabWidgets.add(tabWidget);
				Screens.getButtons(screen).add(tabWidget);
			}
		}

		// A tooltip is shown only for the first hovered tab, and break stops any more from being
		// drawn. Screens with no entries return earlier, so they never register this hook.
		ScreenEvents.afterRender(screen).register((renderedScreen, context, mouseX, mouseY, tickDelta) -> {
			for (ClaimTabWidget tab : tabWidgets) {
				if (tab.method_25405(mouseX, mouseY)) {
					context.method_51434(
						class_310.method_1551().field_1772,
						List.of(class_2561.method_43470(tab.method_25369().getString())),
						mouseX, mouseY
					);
					break;
				}
			}
		});
	}
}
