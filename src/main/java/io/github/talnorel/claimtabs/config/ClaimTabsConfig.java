/*
 * Keeps the list of claim tabs in one static field and moves it to and from claim-tabs.json in the
 * loader's config directory. load reads the file into entries, and if no file exists it first
 * writes one holding an empty tabs array. save writes entries back in the same shape. getEntries
 * and setEntries share that one list with the editor screen, which replaces the list and then
 * calls save.
 */
package io.github.talnorel.claimtabs.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClaimTabsConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger("claim-tabs");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * One tab: a display name, the claim it refers to, and an item id string used as its icon. In
     * JSON these are stored as name, claim_name and icon.
     */
    public record ClaimTabEntry(String name, String claimName, String icon) {}

    private static List<ClaimTabEntry> entries = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so any change a caller makes to it is written by later
     * saves.
     */
    public static List<ClaimTabEntry> getEntries() {
        return entries;
    }

    public static void setEntries(List<ClaimTabEntry> newEntries) {
        // Copies the given list, so later changes to the caller's list do not reach the config.
        entries = new ArrayList<>(newEntries);
    }

    /**
     * Writes every entry as an object under the tabs array. An I/O failure is only logged, and
     * entries in memory are kept either way.
     */
    public static void save() {
        Path configDir = FabricLoader.getInstance().getConfigDir();
        Path configFile = configDir.resolve("claim-tabs.json");

        JsonObject root = new JsonObject();
        JsonArray tabsArray = new JsonArray();
        for (ClaimTabEntry entry : entries) {
            JsonObject obj = new JsonObject();
            obj.addProperty("name", entry.name());
            obj.addProperty("claim_name", entry.claimName());
            obj.addProperty("icon", entry.icon());
            tabsArray.add(obj);
        }
        root.add("tabs", tabsArray);

        try {
            Files.writeString(configFile, GSON.toJson(root));
            LOGGER.info("Saved claim-tabs.json config");
        } catch (IOException e) {
            LOGGER.error("Failed to save config", e);
        }
    }

    public static void load() {
        Path configDir = FabricLoader.getInstance().getConfigDir();
        Path configFile = configDir.resolve("claim-tabs.json");

        // A missing file is created first so the read below finds an empty tabs array. If creating
        // it fails, the read throws and the catch handles it.
        if (!Files.exists(configFile)) {
            createDefault(configFile);
        }

        try {
            String json = Files.readString(configFile);
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            JsonArray tabs = root.getAsJsonArray("tabs");

            List<ClaimTabEntry> loaded = new ArrayList<>();
            for (JsonElement elem : tabs) {
                JsonObject obj = elem.getAsJsonObject();
                String name = obj.get("name").getAsString();
                String claimName = obj.get("claim_name").getAsString();
                // Only icon is optional. A missing name or claim_name makes get return null, the
                // call throws, and the whole load goes to the catch.
                String icon = obj.has("icon") ? obj.get("icon").getAsString() : "minecraft:grass_block";
                loaded.add(new ClaimTabEntry(name, claimName, icon));
            }
            // entries is replaced only after every element has parsed, so a bad file never leaves
            // a half-filled list.
            entries = loaded;
            LOGGER.info("Loaded {} claim tab(s)", entries.size());
        } catch (Exception e) {
            LOGGER.error("Failed to load claim-tabs.json config", e);
            entries = new ArrayList<>();
        }
    }

    private static void createDefault(Path configFile) {
        JsonObject root = new JsonObject();
        JsonArray tabs = new JsonArray();
        root.add("tabs", tabs);

        try {
            // Creates the config directory if needed before writing the default file.
            Files.createDirectories(configFile.getParent());
            Files.writeString(configFile, GSON.toJson(root));
            LOGGER.info("Created default claim-tabs.json config");
        } catch (IOException e) {
            LOGGER.error("Failed to create default config", e);
        }
    }
}
