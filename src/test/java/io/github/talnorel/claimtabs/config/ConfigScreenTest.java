/*
 * Drives the claim tabs config screen, opened with the 'mods' command, through clicks, keys and
 * renders at the window coordinates noted below. It then checks the saved claim-tabs.json in the
 * shared game dir or the render log. The game and its config file persist across tests, so most
 * tests set the entries first.
 */
package io.github.talnorel.claimtabs.config;

import static io.github.talnorel.claimtabs.TestGame.assertInOrder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonParser;

import io.github.talnorel.claimtabs.TestGame;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigScreenTest {

    // In the 854 x 480 window the first card lies at 247,41, its fields at x 351 and y 45, 63 and 81, its X at 587,44;
    // each card is 66 high. Save is at 322,452 and Cancel at 432,452; the selector's search field at 277,28.
    private static Path config;

    @BeforeAll
    static void startTheGame() throws Exception {
        config = TestGame.start().resolve("config/claim-tabs.json");
    }

    @BeforeEach
    void noScreenOpen() {
        // Each test starts with no screen, whatever the last one left open.
        class_310.method_1551().method_1507(null);
    }

    private static void assertSavedTabs(String tabs) throws Exception {
        // Comparing parsed JSON ignores whitespace and key order in the file.
        assertEquals(JsonParser.parseString("{\"tabs\": [" + tabs + "]}"), JsonParser.parseString(Files.readString(config)));
    }

    @Test
    void addEditPickAnIconRemoveAndSaveBackToTheInventory() throws Exception {
        ClaimTabsConfig.setEntries(List.of());
        // Two cards are added. The first gets name 'Home base', claim 'home' and, through the
        // selector's search, the pearl icon. The second is removed by its X at 595,115 (second
        // card at 41 + 66), and Save returns to the inventory.
        String output = TestGame.run("inventory", "mods", "click 427 73", "click 427 139",
                "click 450 50", "backspace 7", "type Home base", "click 450 68", "backspace 10", "type home",
                "click 450 86", "click 427 37", "type pearl", "click 450 60",
                "click 595 115", "click 372 460", "render 0 0");
        assertSavedTabs("{\"name\": \"Home base\", \"claim_name\": \"home\", \"icon\": \"minecraft:ender_pearl\"}");
        assertInOrder(output, "Rendering class_490", "tab_top_unselected_1 at 339,131", "item minecraft:ender_pearl at 344,137");
    }

    @Test
    void itemSelectorFiltersByIdAsTypedAndCancelKeepsTheIcon() {
        ClaimTabsConfig.setEntries(List.of(new ClaimTabsConfig.ClaimTabEntry("Home", "home", "minecraft:stone")));
        // Typing '_p' keeps items whose id contains it, such as ender_pearl, but not compass.
        // Cancel restores the stone icon drawn at 257,65.
        String output = TestGame.run("mods", "click 450 86", "click 427 37", "type _p", "render 0 0",
                "click 427 460", "render 0 0");
        assertInOrder(output, "Rendering ItemSelectorScreen", "text \"Ender Pearl\"", "text \"Cancel\"",
                "Rendering ClaimTabsConfigScreen", "item minecraft:stone at 257,65");
        assertFalse(output.substring(output.indexOf("Rendering ItemSelector"), output.indexOf("Rendering ClaimTabs")).contains("Compass"));
    }

    @Test
    void saveTrimsDropsTabsWithABlankFieldAndGivesABlankIconGrassBlock() throws Exception {
        ClaimTabsConfig.setEntries(List.of(new ClaimTabsConfig.ClaimTabEntry("  Farm ", " farm  ", " "),
                new ClaimTabsConfig.ClaimTabEntry("Mine", "mine", "minecraft:stone"),
                new ClaimTabsConfig.ClaimTabEntry(" ", "spawn", "minecraft:stone")));
        // Clearing the four letters of the second card's claim 'mine' leaves it blank, and the
        // third card's name is blank, so only the trimmed Farm tab is saved.
        TestGame.run("mods", "click 450 134", "backspace 4", "click 372 460");
        assertSavedTabs("{\"name\": \"Farm\", \"claim_name\": \"farm\", \"icon\": \"minecraft:grass_block\"}");
    }

    @Test
    void cancelLeavesTheFileAsItWas() throws Exception {
        String before = Files.readString(config);
        TestGame.run("mods", "click 427 73", "click 482 460");
        assertEquals(before, Files.readString(config));
    }

    @Test
    void twelveTabsHideTheAddButtonAndTurnTheCountRed() {
        ClaimTabsConfig.setEntries(Collections.nCopies(12, new ClaimTabsConfig.ClaimTabEntry("Home", "home", "minecraft:stone")));
        class_310 client = class_310.method_1551();
        // The taller window is set back to 480 afterwards so later tests keep the coordinates
        // above.
        client.height = 1000;
        try {
            String frame = TestGame.run("mods", "render 0 0");
            assertInOrder(frame, "text \"12 / 12 tabs\" centred at 427,28 colour FFFF6666");
            assertFalse(frame.contains("+ Add New Tab"));
        } finally {
            client.height = 480;
        }
    }
}
