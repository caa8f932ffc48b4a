package io.github.talnorel.claimtabs;

import static io.github.talnorel.claimtabs.TestGame.assertInOrder;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class StartTest {

	/** Starts the stand-in game in its own JVM, with this JVM's agent and classpath, and opens the inventory. */
	private static String start(Path gameDir) throws Exception {
		List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString()));
		command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
		command.addAll(List.of("-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main", "--gameDir", gameDir.toString()));
		Process game = new ProcessBuilder(command).redirectErrorStream(true).start();
		game.getOutputStream().write("inventory\n".getBytes(StandardCharsets.UTF_8));
		// Closing stdin leaves the game no further commands. readAllBytes then waits until the
		// child's output closes, and a nonzero exit fails with the whole log.
		game.getOutputStream().close();
		String output = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, game.waitFor(), output);
		return output;
	}

	private static Path gameDirWithConfig(String config) throws Exception {
		// Each call gets its own temporary game dir, so tests never share a config.
		Path gameDir = Files.createTempDirectory("claim-tabs-start");
		Files.createDirectories(gameDir.resolve("config"));
		Files.writeString(gameDir.resolve("config/claim-tabs.json"), config);
		return gameDir;
	}

	@Test
	void startInANewGameDirCreatesAnEmptyConfig() throws Exception {
		Path gameDir = Files.createTempDirectory("claim-tabs-start");
		assertInOrder(start(gameDir), "Created default claim-tabs.json config", "Loaded 0 claim tab(s)", "Opened the inventory");
		// Whitespace is stripped so only the content of the written default counts, not its
		// layout.
		assertEquals("{\"tabs\":[]}", Files.readString(gameDir.resolve("config/claim-tabs.json")).replaceAll("\\s", ""));
	}

	@Test
	void startReadsTheTabsOfAnExistingConfig() throws Exception {
		String tab = "{\"name\": \"Home\", \"claim_name\": \"home\"}";
		// The three identical entries have no icon and are all kept.
		assertInOrder(start(gameDirWithConfig("{\"tabs\": [" + String.join(",", tab, tab, tab) + "]}")), "Loaded 3 claim tab(s)");
	}

	@Test
	void startWithAConfigThatIsNotJsonLogsTheErrorAndGoesOn() throws Exception {
		assertInOrder(start(gameDirWithConfig("tabs: [")), "Failed to load claim-tabs.json config", "Loaded 0 claim tab(s)", "Opened the inventory");
	}
}
