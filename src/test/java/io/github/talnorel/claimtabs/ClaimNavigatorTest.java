package io.github.talnorel.claimtabs;

import static io.github.talnorel.claimtabs.TestGame.assertInOrder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.talnorel.claimtabs.config.ClaimTabsConfig;

import java.util.Arrays;
import java.util.List;

import nclaim.ClaimsServer;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_476;
import net.minecraft.class_746;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClaimNavigatorTest {

	@BeforeAll
	static void startTheGame() throws Exception {
		TestGame.start();
	}

	private final ClaimNavigator navigator = ClaimTabsClient.getNavigator();
	private final class_310 client = class_310.method_1551();

	// The first tab of the inventory lies at 339,129.
	@BeforeEach
	void inventoryWithOneTabForHome() {
		ClaimTabsConfig.setEntries(List.of(new ClaimTabsConfig.ClaimTabEntry("Home", "home", "minecraft:compass")));
		TestGame.run("inventory");
	}

	@AfterEach
	void endTheRunAndTheServersReply() {
		// The extra tick delivers any pending server reply now rather than in the next test.
		navigator.reset();
		TestGame.run("tick 1");
	}

	@Test
	void clickingATabWalksTheClaimMenusToTeleport() {
		// The exact 'home' in slot 1 beats '§a» home2 «' in slot 0. Claim Block and Teleport are
		// then clicked, each in slot 1.
		String output = TestGame.run("claims §a» home2 « | home | farm", "click 350 140", "tick 6");
		assertInOrder(output, "[server] got command /nclaim list", "Found exact claim 'home' in slot 1",
			"\"home\": [Members, Claim Block", "Found Claim Block in slot 1", "\"Claim Block\": [Move, Teleport",
			"Found teleport button 'Teleport' in slot 1", "[server] teleported the player to home");
		assertFalse(navigator.isActive());
	}

	@Test
	void aClaimTheServerLacksTimesOutAfterEightyTicksAndTabsAnswerAgain() {
		// The server lacks 'home', so the run is still active after 81 ticks and times out on the
		// 82nd.
		TestGame.run("claims farm", "click 350 140", "tick 81");
		assertTrue(navigator.isActive());
		assertInOrder(TestGame.run("tick 1"), "Claim navigation timed out in state SCANNING_LIST");
		assertInOrder(TestGame.run("inventory", "click 350 140"), "[server] got command /nclaim list");
	}

	@Test
	void clicksOnTabsDuringARunAreIgnoredAndEveryTabIsDarkened() {
		// The second click comes during the run, so only one list command reaches the server.
		String output = TestGame.run("claims farm", "click 350 140", "tick 1", "inventory", "click 350 140", "render 350 140");
		assertEquals(1, output.split("/nclaim list").length - 1);
		assertInOrder(output, "tab_top_unselected_1 at 339,131", "fill 339,131 to 365,161 colour 88000000");
	}

	@Test
	void aReplacedListMenuEndsTheRun() {
		TestGame.run("claims farm", "click 350 140", "tick 1");
		client.method_1507(new class_476(menu("home"), class_2561.method_43470("Other")));
		assertInOrder(TestGame.run("tick 1"), "List GUI replaced unexpectedly");
		assertFalse(navigator.isActive());
	}

	@Test
	void withNoPlayerNoRunStarts() {
		class_746 player = client.field_1724;
		// The finally block restores the player for later tests.
		client.field_1724 = null;
		try {
			assertFalse(TestGame.run("click 350 140").contains("nclaim list"));
			assertFalse(navigator.isActive());
		} finally {
			client.field_1724 = player;
		}
	}

	@Test
	void matchingPrefersExactNamesIgnoresFormattingAndBlanksAndOnlySearchesTheContainer() {
		// '§b»Home«' in slot 1 matches exactly despite its colour code, marks and capital, while
		// 'home2' does not.
		assertInOrder(scanList("home", "§a» home2 «", "§b»Home«"), "got a click on slot 1 of menu 99");
		// '§7 »' is blank once stripped and is skipped, and 'farmland' in slot 1 matches fuzzily.
		assertInOrder(scanList("farm", "§7 »", "farmland"), "Found fuzzy claim", "got a click on slot 1 of menu 99");
		assertInOrder(scanList("my_home", "home", "§a» my_home «"), "Found exact claim 'my_home' in slot 1");
		String[] playerSlotOnly = new String[10];
		Arrays.fill(playerSlotOnly, "");
		// Index 9 is the first player slot after the nine container slots, so it is never
		// searched.
		playerSlotOnly[9] = "home";
		assertFalse(scanList("home", playerSlotOnly).contains("got a click"));
	}

	/** A one-row menu (9 container slots, then the player's) holding the named items; "" is an empty slot. */
	private static class_1707 menu(String... names) {
		return new class_1707(99, 1, Arrays.stream(names).map(name -> name.isEmpty() ? new class_1799(class_1802.field_8162)
			: new class_1799(class_1802.field_8270, class_2561.method_43470(name))).toList());
	}

	/**
	 * Starts the run directly and lets the server open its list. It then swaps in a 'Claims' menu
	 * with sync id 99 and runs two ticks.
	 */
	private String scanList(String claim, String... names) {
		navigator.startNavigation(claim);
		ClaimsServer.INSTANCE.deliverReply();
		client.method_1507(new class_476(menu(names), class_2561.method_43470("Claims")));
		return TestGame.run("tick 2");
	}
}
