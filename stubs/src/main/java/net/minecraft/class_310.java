// Stand-in for the game's MinecraftClient: one client, in a world with a player, a window of fixed size at GUI scale 1.
package net.minecraft;

import nclaim.ClaimsServer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();

	public class_746 field_1724 = new class_746();
	public class_437 field_1755;
	public class_636 field_1761 = new class_636();
	public final class_327 field_1772 = new class_327();
	public int width = 854;
	public int height = 480;

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public void method_1507(class_437 screen) {
		field_1755 = screen;
		// A null screen stays null here; the game's setScreen may put a title or death screen in
		// its place, and calls removed() on the old screen.
		if (screen == null) return;
		ScreenEvents.afterRender(screen).listeners.clear();
		screen.init(this, width, height);
		for (ScreenEvents.AfterInit listener : ScreenEvents.AFTER_INIT.listeners) {
			listener.afterInit(this, screen, width, height);
		}
	}

	public void render(class_332 context, int mouseX, int mouseY) {
		class_437 screen = field_1755;
		if (screen == null) return;
		screen.method_25394(context, mouseX, mouseY, 0);
		for (ScreenEvents.AfterRender listener : ScreenEvents.afterRender(screen).listeners) {
			listener.afterRender(screen, context, mouseX, mouseY, 0);
		}
	}

	public void tick() {
		ClaimsServer.INSTANCE.deliverReply();
		for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners) {
			listener.onEndTick(this);
		}
	}
}
