// Stand-in for Mod Menu's ModMenuApi: what Mod Menu asks of each "modmenu" entrypoint.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
	default ConfigScreenFactory<?> getModConfigScreenFactory() {
		return parent -> null;
	}
}
