// Stand-in for the game's SlotActionType.
package net.minecraft;

public enum class_1713 {
	field_7790
}
