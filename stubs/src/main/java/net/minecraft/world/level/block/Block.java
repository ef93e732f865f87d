// Stand-in for Minecraft: a block (type argument only).
package net.minecraft.world.level.block;

public class Block {}
