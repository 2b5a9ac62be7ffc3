// Stand-in for Minecraft's command registry access, which client commands are handed; empty here.
package net.minecraft;

public class class_7157 {
}
