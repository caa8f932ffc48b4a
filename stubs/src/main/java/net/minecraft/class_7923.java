// Stand-in for the game's Registries: an item registry holding air, grass block and a handful of other items.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_7923 {
	public static final ItemRegistry field_41178 = new ItemRegistry();

	public static class ItemRegistry implements Iterable<class_1792> {
		private final Map<class_2960, class_1792> items = new LinkedHashMap<>();

		ItemRegistry() {
			for (String path : "air grass_block stone oak_log diamond ender_pearl compass red_bed white_wool".split(" ")) {
				class_2960 id = class_2960.method_60656(path);
				items.put(id, new class_1792(id));
			}
		}

		public class_1792 method_63535(class_2960 id) {
			return items.getOrDefault(id, items.get(class_2960.method_60656("air")));
		}

		public class_2960 method_10221(class_1792 item) {
			return item.id;
		}

		@Override
		public Iterator<class_1792> iterator() {
			return items.values().iterator();
		}
	}
}
