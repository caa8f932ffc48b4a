// Stand-in for the game's Item: named from its id, "grass_block" giving "Grass Block".
package net.minecraft;

public class class_1792 {
	final class_2960 id;

	class_1792(class_2960 id) {
		this.id = id;
	}

	public class_2561 method_63680() {
		StringBuilder name = new StringBuilder();
		for (String word : id.path().split("_")) {
			name.append(name.isEmpty() ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
		}
		return class_2561.method_43470(name.toString());
	}
}
