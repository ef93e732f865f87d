// Stand-in for Forge: marker for events posted on the mod bus.
package net.minecraftforge.fml.event;

public interface IModBusEvent {}
