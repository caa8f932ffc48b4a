// Stand-in for Fabric Loader: reads each fabric.mod.json on the classpath and calls each "client" entrypoint once.
// Its java agent, MixinAgent, applies the mods' mixins.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;

public class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	private Path gameDir = Path.of("run");
	private final Map<String, List<Object>> entrypoints = new HashMap<>();

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Path getConfigDir() {
		return gameDir.resolve("config");
	}

	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		return entrypoints.getOrDefault(key, List.of()).stream().map(type::cast).toList();
	}

	public static List<JsonObject> mods() throws IOException {
		List<JsonObject> mods = new ArrayList<>();
		for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
			try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				mods.add(JsonParser.parseReader(reader).getAsJsonObject());
			}
		}
		return mods;
	}

	public void start(Path gameDir) throws Exception {
		this.gameDir = gameDir;
		for (JsonObject mod : mods()) {
			// A mod without an 'entrypoints' object fails here, where Fabric Loader allows one.
			for (var entry : mod.getAsJsonObject("entrypoints").entrySet()) {
				for (JsonElement className : entry.getValue().getAsJsonArray()) {
					// Only plain class names with a no-argument constructor work here, while
					// Fabric Loader also accepts entry objects and 'Class::member' references.
					Object entrypoint = Class.forName(className.getAsString()).getConstructor().newInstance();
					entrypoints.computeIfAbsent(entry.getKey(), key -> new ArrayList<>()).add(entrypoint);
				}
			}
		}
		for (ClientModInitializer initializer : getEntrypoints("client", ClientModInitializer.class)) {
			initializer.onInitializeClient();
		}
	}
}
