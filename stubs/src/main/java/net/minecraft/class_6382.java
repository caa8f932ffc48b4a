// Stand-in for the game's NarrationMessageBuilder: nothing is narrated.
package net.minecraft;

public interface class_6382 {
}
