// Stand-in for the game's ItemStack: one item, with a custom name where the server gives one.
package net.minecraft;

public class class_1799 {
	final class_1792 item;
	private final class_2561 customName;

	public class_1799(class_1792 item) {
		this(item, null);
	}

	public class_1799(class_1792 item, class_2561 customName) {
		this.item = item;
		this.customName = customName;
	}

	public boolean method_7960() {
		return item == class_1802.field_8162;
	}

	public class_2561 method_7964() {
		return customName != null ? customName : item.method_63680();
	}
}
