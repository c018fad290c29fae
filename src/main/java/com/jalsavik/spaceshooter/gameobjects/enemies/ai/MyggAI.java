/*
 * Keeps an enemy about 400 units from the player's ship. Every 0.05 s it turns and moves toward
 * the ship when farther away than that, and away from it when closer.
 */
package com.jalsavik.spaceshooter.gameobjects.enemies.ai;

import com.jalsavik.spaceshooter.gameobjects.GameObject;
import com.jalsavik.spaceshooter.gameobjects.enemies.Enemy;

public class MyggAI extends EnemyAI {

    private static final float seekTargetCooldown = 0.05f;
    private float seekTargetTimer;
    private GameObject target;

    public MyggAI(Enemy enemy) {
        super(enemy);
        target = enemy.getLevel().getPlayer().getShip();
    }

    @Override
    public void update(float delta) {
        seekTargetTimer += delta;
        if (seekTargetTimer > seekTargetCooldown) {
            seekTargetTimer -= seekTargetCooldown;
            if (enemy.getPosition().getDistance(target.getPosition()) > 400) {
                // The turn limit uses this frame's delta times 15, not the cooldown, so the step
                // size varies with frame time.
                rotateMoveTowards(target.getPosition(), delta * 15f);
            } else {
                rotateMoveAway(target.getPosition(), delta * 15f);
            }
        }
    }
}
