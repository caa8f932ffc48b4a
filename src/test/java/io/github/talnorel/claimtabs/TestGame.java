package io.github.talnorel.claimtabs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.main.Main;

/**
 * The stand-in game, started once for all tests in a new game dir, and driven by the start's commands.
 */
public final class TestGame {

	private static Path gameDir;

	/** Starts the game on first use and returns its game dir. */
	public static synchronized Path start() throws Exception {
		if (gameDir == null) {
			gameDir = Files.createTempDirectory("claim-tabs-game");
			FabricLoader.getInstance().start(gameDir);
		}
		return gameDir;
	}

	/** Runs the commands and returns what they printed, the mod's log lines among it. */
	public static String run(String... commands) {
		PrintStream original = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			for (String command : commands) {
				Main.execute(command);
			}
		} finally {
			System.setOut(original);
		}
		original.print(printed);
		return printed.toString();
	}

	public static void assertInOrder(String output, String... parts) {
		int from = 0;
		for (String part : parts) {
			int at = output.indexOf(part, from);
			assertTrue(at >= 0, "expected '" + part + "' after position " + from + " in:\n" + output);
			from = at + part.length();
		}
	}
}
