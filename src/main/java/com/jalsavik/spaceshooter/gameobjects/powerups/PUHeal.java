/*
 * A heal power-up: a 64×64 falling pickup drawn from the "powerups" texture.
 */
package com.jalsavik.spaceshooter.gameobjects.powerups;

import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.player.PlayerShip;

public class PUHeal extends PowerUp {

    public PUHeal(Vector2 position) {
        super(
                TextureLoader.getRegion("powerups", 0, 0, 64, 64),
                new Rect(position.x, position.y, 64, 64)
        );
    }

    @Override
    public void apply(PlayerShip player) {
        // Restores one eighth of maximum HP, so a ship with 400 max HP gains 50.
        player.addHP(player.getMaxHP() / 8f);
    }
}
