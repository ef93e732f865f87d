// Stand-in for Minecraft: thrown for a malformed ResourceLocation.
package net.minecraft;

public class ResourceLocationException extends RuntimeException {
    public ResourceLocationException(String message) { super(message); }
}
