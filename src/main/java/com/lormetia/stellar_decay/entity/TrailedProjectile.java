/*
 * Colour and past positions a projectile exposes for drawing its trail.
 */
package com.lormetia.stellar_decay.entity;

import java.util.List;

import net.minecraft.world.phys.Vec3;

public interface TrailedProjectile {

    int getColor();

    List<Vec3> getTrailPositions();
}
