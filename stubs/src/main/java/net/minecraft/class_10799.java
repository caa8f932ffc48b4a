// Stand-in for the game's RenderPipelines: the renderer is not rebuilt, so a pipeline is only its name.
package net.minecraft;

public class class_10799 {
	public static final Object field_56883 = "gui_textured";
}
