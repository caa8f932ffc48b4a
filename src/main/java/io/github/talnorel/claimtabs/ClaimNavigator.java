/*
 * Walks the server's claim menus on the player's behalf to reach one claim's teleport button.
 * startNavigation sends the command "nclaim list" and sets the first state, and tick() then
 * advances a state machine once per client tick. Each step waits for a class_476 container screen
 * and tells containers apart by their sync id (field_7763). It then clicks the slot whose cleaned
 * display name matches the target claim, then one containing "claim block", then one containing
 * "teleport". Every step shares state, targetClaimName, ticksWaiting and the two recorded sync
 * ids, and reset() returns all of them to IDLE.
 */
package io.github.talnorel.claimtabs;

import java.util.List;

import net.minecraft.class_1713;
import net.minecraft.class_310;
import net.minecraft.class_465;
import net.minecraft.class_476;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClaimNavigator {

	private static final Logger LOGGER = LoggerFactory.getLogger("claim-tabs");

	/**
	 * Ticks allowed in one state before giving up; ticksWaiting is zeroed at every transition, so
	 * this limits each step rather than the whole navigation.
	 */
	private static final int TIMEOUT_TICKS = 80;

	/**
	 * Each WAITING_ state waits for a container whose sync id differs from the previous one, and
	 * each SCANNING_ state searches that container on every tick until it clicks a slot.
	 */
	public enum State {
		IDLE,
		WAITING_FOR_LIST,
		SCANNING_LIST,
		WAITING_FOR_MANAGEMENT,
		SCANNING_MANAGEMENT,
		WAITING_FOR_CLAIM_BLOCK,
		SCANNING_FOR_TELEPORT
	}

	private State state = State.IDLE;
	private String targetClaimName = null;
	private int ticksWaiting = 0;
	/**
	 * -1 means no container recorded yet; reset() restores it.
	 */
	private int listSyncId = -1;
	private int managementSyncId = -1;

	/**
	 * Does nothing while field_1724 is null, otherwise discards any navigation in progress before
	 * starting a new one.
	 */
	public void startNavigation(String claimName) {
		class_310 client = class_310.method_1551();
		if (client.field_1724 == null) return;

		reset();
		this.targetClaimName = claimName;
		this.state = State.WAITING_FOR_LIST;
		this.ticksWaiting = 0;

		// Whatever screen is open is closed first, so the next class_476 that tick() sees is taken
		// to be the claim list.
		client.method_1507(null);
		client.field_1724.field_3944.method_45730("nclaim list");
		LOGGER.info("Started claim navigation to '{}'", claimName);
	}

	public void tick() {
		if (state == State.IDLE) return;

		// The counter also rises on ticks with no container open, so a list that never opens ends
		// navigation on the 81st tick.
		ticksWaiting++;
		if (ticksWaiting > TIMEOUT_TICKS) {
			LOGGER.warn("Claim navigation timed out in state {}", state);
			reset();
			return;
		}

		class_310 client = class_310.method_1551();
		if (client.field_1755 == null) return;

		// Any screen other than a class_476 is ignored, but the tick still counts toward the
		// timeout.
		if (!(client.field_1755 instanceof class_476 containerScreen)) return;
		int currentSyncId = containerScreen.method_17577().field_7763;

		switch (state) {
			// The first container seen becomes the list; its sync id is stored so later ticks can
			// tell when the server has opened a different container.
			case WAITING_FOR_LIST -> {
				state = State.SCANNING_LIST;
				listSyncId = currentSyncId;
				ticksWaiting = 0;
			}
			case SCANNING_LIST -> {
				// A different sync id here means the list was replaced before any slot matched, so
				// navigation is abandoned.
				if (currentSyncId != listSyncId) {
					LOGGER.warn("List GUI replaced unexpectedly");
					reset();
					return;
				}
				scanClaimList(containerScreen);
			}
			case WAITING_FOR_MANAGEMENT -> {
				// Still the list's sync id, so the click has not yet opened the management menu.
				if (currentSyncId == listSyncId) return;
				state = State.SCANNING_MANAGEMENT;
				managementSyncId = currentSyncId;
				ticksWaiting = 0;
			}
			case SCANNING_MANAGEMENT -> {
				if (currentSyncId != managementSyncId) {
					LOGGER.warn("Management GUI replaced unexpectedly");
					reset();
					return;
				}
				scanForClaimBlock(containerScreen);
			}
			case WAITING_FOR_CLAIM_BLOCK -> {
				if (currentSyncId == managementSyncId) return;
				// No sync id is stored for this screen; scanForTeleport searches whichever
				// class_476 is open.
				state = State.SCANNING_FOR_TELEPORT;
				ticksWaiting = 0;
			}
			case SCANNING_FOR_TELEPORT -> {
				scanForTeleport(containerScreen);
			}
		}
	}

	private void scanClaimList(class_476 screen) {
		var handler = screen.method_17577();
		// Row count times 9 gives the number of container slots; slots with field_7874 at or above
		// it are skipped. For example, 6 rows gives 54, so ids 0 to 53 are searched.
		int containerSlots = handler.method_17388() * 9;
		// The target is cleaned the same way as item names, so colour codes, punctuation and case
		// don't affect matching.
		String cleanTarget = stripFormatting(targetClaimName).toLowerCase();

		// Pass 1: exact match
		for (var slot : handler.field_7761) {
			if (slot.field_7874 >= containerSlots) continue;
			var stack = slot.method_7677();
			if (stack.method_7960()) continue;
			String cleanItem = stripFormatting(stack.method_7964().getString()).toLowerCase();
			// The exact pass runs first, so target "home" picks a slot named "Home" even if "Home
			// 2" comes earlier.
			if (cleanItem.equals(cleanTarget)) {
				LOGGER.info("Found exact claim '{}' in slot {} (display: '{}')",
					targetClaimName, slot.field_7874, stack.method_7964().getString());
				clickSlot(screen, slot.field_7874);
				state = State.WAITING_FOR_MANAGEMENT;
				ticksWaiting = 0;
				return;
			}
		}

		// Pass 2: fuzzy match (contains either direction)
		for (var slot : handler.field_7761) {
			if (slot.field_7874 >= containerSlots) continue;
			var stack = slot.method_7677();
			if (stack.method_7960()) continue;
			String cleanItem = stripFormatting(stack.method_7964().getString()).toLowerCase();
			// Blank names (e.g. filler panes) would be contained in any target
			if (cleanItem.isEmpty()) continue;
			// Containment works both ways: target "base" matches "My Base", and target "main base"
			// matches an item named "Base". The first slot in order wins; if nothing matches, the
			// state is unchanged and the scan repeats next tick.
			if (cleanItem.contains(cleanTarget) || cleanTarget.contains(cleanItem)) {
				LOGGER.info("Found fuzzy claim '{}' in slot {} (display: '{}')",
					targetClaimName, slot.field_7874, stack.method_7964().getString());
				clickSlot(screen, slot.field_7874);
				state = State.WAITING_FOR_MANAGEMENT;
				ticksWaiting = 0;
				return;
			}
		}

	}

	private void scanForClaimBlock(class_476 screen) {
		var handler = screen.method_17577();
		int containerSlots = handler.method_17388() * 9;
		for (var slot : handler.field_7761) {
			if (slot.field_7874 >= containerSlots) continue;
			var stack = slot.method_7677();
			if (stack.method_7960()) continue;
			String itemName = stripFormatting(stack.method_7964().getString()).toLowerCase();
			// Matched as a substring of the cleaned, lowercased name.
			if (itemName.contains("claim block")) {
				LOGGER.info("Found Claim Block in slot {}", slot.field_7874);
				clickSlot(screen, slot.field_7874);
				state = State.WAITING_FOR_CLAIM_BLOCK;
				ticksWaiting = 0;
				return;
			}
		}
	}

	private void scanForTeleport(class_476 screen) {
		List<String> keywords = List.of("teleport");
		var handler = screen.method_17577();
		int containerSlots = handler.method_17388() * 9;
		for (var slot : handler.field_7761) {
			if (slot.field_7874 >= containerSlots) continue;
			var stack = slot.method_7677();
			if (stack.method_7960()) continue;
			String itemName = stack.method_7964().getString();
			if (matchesAnyKeyword(itemName, keywords)) {
				LOGGER.info("Found teleport button '{}' in slot {}", itemName, slot.field_7874);
				clickSlot(screen, slot.field_7874);
				// Navigation ends as soon as the teleport slot is clicked; nothing waits for the
				// result.
				reset();
				return;
			}
		}
	}

	private boolean matchesAnyKeyword(String text, List<String> keywords) {
		if (text == null) return false;
		String stripped = stripFormatting(text).toLowerCase();
		for (String keyword : keywords) {
			if (stripped.contains(keyword)) return true;
		}
		return false;
	}

	/**
	 * Removes § colour and format codes, then every character that is not a letter, digit or
	 * whitespace, then trims. For example, "§aMy Claim!" becomes "My Claim".
	 */
	private String stripFormatting(String text) {
		return text.replaceAll("§[0-9a-fk-orA-FK-OR]", "")
			.replaceAll("[^\\p{L}\\p{N}\\s]", "")
			.trim();
	}

	/**
	 * Sends a click with button 0 and action field_7790 on the given slot, tagged with the
	 * screen's current sync id. It is skipped silently when field_1761 is null.
	 */
	private void clickSlot(class_465<?> screen, int slotId) {
		class_310 client = class_310.method_1551();
		if (client.field_1761 == null) return;
		client.field_1761.method_2906(
			screen.method_17577().field_7763,
			slotId,
			0,
			class_1713.field_7790,
			client.field_1724
		);
	}

	public void reset() {
		this.state = State.IDLE;
		this.targetClaimName = null;
		this.ticksWaiting = 0;
		this.listSyncId = -1;
		this.managementSyncId = -1;
	}

	public boolean isActive() {
		return state != State.IDLE;
	}
}
