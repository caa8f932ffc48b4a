// Stand-in for the game's Text: a literal string, optionally formatted.
package net.minecraft;

public class class_2561 {
	private final String string;
	private class_124 formatting;

	private class_2561(String string) {
		this.string = string;
	}

	public static class_2561 method_43470(String string) {
		return new class_2561(string);
	}

	public static class_2561 method_43473() {
		return new class_2561("");
	}

	public class_2561 method_27692(class_124 formatting) {
		// Only the last formatting is kept here, while the game merges each one into the text's
		// style.
		this.formatting = formatting;
		return this;
	}

	public String getString() {
		return string;
	}

	@Override
	public String toString() {
		return "\"" + string + "\"" + (formatting == null ? "" : " (" + formatting.colour + ")");
	}
}
