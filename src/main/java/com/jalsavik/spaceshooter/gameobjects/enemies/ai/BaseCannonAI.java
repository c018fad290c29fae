/*
 * Turns an enemy toward the player's ship in small fixed steps. The constructor sets its velocity
 * to the level's background speed along y, and update() only rotates it.
 */
package com.jalsavik.spaceshooter.gameobjects.enemies.ai;

import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.GameObject;
import com.jalsavik.spaceshooter.gameobjects.enemies.Enemy;

public class BaseCannonAI extends EnemyAI {

    private static final float seekTargetCooldown = 0.05f;
    private float seekTargetTimer;
    private GameObject target;

    public BaseCannonAI(Enemy enemy) {
        super(enemy);
        enemy.setVelocity(new Vector2(0, enemy.getLevel().getBackgroundSpeed()));
        target = enemy.getLevel().getPlayer().getShip();
    }

    @Override
    public void update(float delta) {
        seekTargetTimer += delta;
        // Each step uses 0.05 s of the accumulated time and keeps the remainder. A step turns at
        // most 15 * 0.05 = 0.75 radians.
        if (seekTargetTimer > seekTargetCooldown) {
            seekTargetTimer -= seekTargetCooldown;
            rotateTowards(target.getPosition(), 15f * seekTargetCooldown);
        }
    }
}
