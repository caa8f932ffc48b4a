// Stand-in for the game's InventoryScreen: the player's inventory.
package net.minecraft;

public class class_490 extends class_465<class_1703> {
	public class_490() {
		super(new class_1703(0), class_2561.method_43470("Inventory"));
	}

	@Override
	protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
		drawBody(context, "container/inventory");
	}
}
