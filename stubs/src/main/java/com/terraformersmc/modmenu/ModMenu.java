// Stand-in for Mod Menu: opens a mod's config screen over the current screen, as its mod list does.
package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_437;

public class ModMenu {
	public static void openConfigScreen() {
		class_310 client = class_310.method_1551();
		for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
			class_437 screen = api.getModConfigScreenFactory().create(client.field_1755);
			if (screen != null) client.method_1507(screen);
		}
	}
}
