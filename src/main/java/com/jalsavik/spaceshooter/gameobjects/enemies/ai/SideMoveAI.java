/*
 * Sweeps an enemy side to side at full horizontal speed, bouncing at the screen edges.
 */
package com.jalsavik.spaceshooter.gameobjects.enemies.ai;

import com.jalsavik.lib.util.MyMath;
import com.jalsavik.spaceshooter.GameMain;
import com.jalsavik.spaceshooter.gameobjects.enemies.Enemy;

public class SideMoveAI extends EnemyAI {

    public SideMoveAI(Enemy enemy) {
        super(enemy);
    }

    @Override
    public void update(float delta) {

        // A zero x velocity means the sweep has not started, so the enemy heads toward the centre;
        // from an x past WIDTH/2 it goes left.
        if (enemy.getVelocity().x == 0) {
            if (enemy.getPosition().x > GameMain.WIDTH / 2) {
                enemy.getVelocity().x = -enemy.getMaxVelocityX();
            } else {
                enemy.getVelocity().x = enemy.getMaxVelocityX();
            }
        }

        // Predicts the next x using delta, so the bounce happens before the enemy crosses the
        // edge.
        float nextPos = enemy.getRect().x + enemy.getVelocity().x * delta;
        if (MyMath.clamp(0, GameMain.WIDTH, nextPos) != nextPos) {
            enemy.getVelocity().x = -enemy.getVelocity().x;
        }
    }
}
