// Stand-in for the Forge 1.7.10 host class (not the real one): written from the mod's call sites.
package net.minecraftforge.common.util;

public enum ForgeDirection { DOWN, UP, NORTH, SOUTH, WEST, EAST, UNKNOWN }
