// Stand-in for the game's start: starts the client and Fabric Loader, then reads commands from standard input,
// one a line, and prints what each did. See the README for the commands.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.ModMenu;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.Consumer;

import nclaim.ClaimsServer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_490;

public class Main {
	public static void main(String[] args) throws Exception {
		// The default here is run, while the game's own default game directory is the working
		// directory.
		Path gameDir = Path.of("run");
		class_310 client = class_310.method_1551();
		for (int i = 0; i + 1 < args.length; i += 2) {
			switch (args[i]) {
				case "--gameDir" -> gameDir = Path.of(args[i + 1]);
				case "--width" -> client.width = Integer.parseInt(args[i + 1]);
				case "--height" -> client.height = Integer.parseInt(args[i + 1]);
				default -> System.out.println("Unknown argument: " + args[i]);
			}
		}
		FabricLoader.getInstance().start(gameDir);
		System.out.println("Game started in " + gameDir + " at " + client.width + "x" + client.height);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			execute(line);
		}
		System.out.println("Game closed");
	}

	public static void execute(String line) {
		class_310 client = class_310.method_1551();
		class_437 screen = client.field_1755;
		String[] words = line.trim().split(" +", 2);
		String argument = words.length > 1 ? words[1] : "";
		try {
			switch (words[0]) {
				case "" -> { }
				case "inventory" -> {
					client.method_1507(new class_490());
					System.out.println("Opened the inventory");
				}
				case "mods" -> {
					ModMenu.openConfigScreen();
					System.out.println("Opened " + describe(client.field_1755) + " from Mod Menu");
				}
				case "render" -> {
					int[] mouse = numbers(argument, 2);
					System.out.println("Rendering " + describe(screen) + " with the mouse at " + mouse[0] + "," + mouse[1]);
					client.render(new class_332(System.out), mouse[0], mouse[1]);
				}
				case "click" -> {
					int[] mouse = numbers(argument, 2);
					client.render(new class_332(new PrintStream(OutputStream.nullOutputStream())), mouse[0], mouse[1]);
					boolean hit = screen != null && screen.mouseClicked(mouse[0], mouse[1]);
					System.out.println(hit ? "Clicked at " + mouse[0] + "," + mouse[1] + "; now showing " + describe(client.field_1755) : "Nothing to click there");
				}
				case "type" -> editTextField(screen, field -> argument.chars().forEach(character -> field.type((char) character)));
				case "backspace" -> {
					int presses = numbers(argument, 1)[0];
					editTextField(screen, field -> {
						for (int i = 0; i < presses; i++) {
							field.backspace();
						}
					});
				}
				case "tick" -> {
					int ticks = numbers(argument, 1)[0];
					for (int i = 0; i < ticks; i++) {
						client.tick();
					}
					System.out.println("Ran " + ticks + " tick(s); now showing " + describe(client.field_1755));
				}
				case "claims" -> ClaimsServer.INSTANCE.setClaims(Arrays.stream(argument.split("\\|")).map(String::trim).toList());
				default -> System.out.println("Unknown command: " + words[0]);
			}
		} catch (NumberFormatException e) {
			System.out.println("Bad number in: " + line);
		}
	}

	private static int[] numbers(String argument, int count) {
		int[] numbers = Arrays.stream(argument.trim().split(" +")).mapToInt(Integer::parseInt).toArray();
		if (numbers.length != count) throw new NumberFormatException();
		return numbers;
	}

	private static void editTextField(class_437 screen, Consumer<class_342> edit) {
		class_342 field = screen == null ? null : screen.focusedTextField();
		if (field == null) {
			System.out.println("No text field is focused");
			return;
		}
		edit.accept(field);
		System.out.println("The field now holds \"" + field.method_1882() + "\"");
	}

	private static String describe(class_437 screen) {
		return screen == null ? "no screen" : screen.getClass().getSimpleName() + " " + screen.field_22785;
	}
}
