/*
 * Exposes the position, rotation and scale that a child holder builds its own placement from.
 */
package com.jalsavik.spaceshooter.gameobjects.player;

import com.jalsavik.lib.util.Vector2;

public interface PartHolder {

    Vector2 getPos();
    float getRot();
    float getScale();
}
