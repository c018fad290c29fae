/*
 * Gives an enemy a new random horizontal velocity at random intervals and reverses it at the
 * screen edges; vertical velocity is left alone.
 */
package com.jalsavik.spaceshooter.gameobjects.enemies.ai;

import com.jalsavik.lib.util.MyMath;
import com.jalsavik.spaceshooter.GameMain;
import com.jalsavik.spaceshooter.gameobjects.enemies.Enemy;

/**
 * Random X movement AI
 */
public class RandomMoveAI extends EnemyAI {

    private float changeVelocityTimer;

    public RandomMoveAI(Enemy enemy) {
        super(enemy);
    }

    @Override
    public void update(float delta) {
        changeVelocityTimer -= delta;
        if (changeVelocityTimer <= 0) {
            setRandomXVelocity();
            // The next change comes 0.1 to 3.1 seconds later.
            changeVelocityTimer = (float)Math.random() * 3f + 0.1f;
        }

        float nextPos = enemy.getRect().x + enemy.getVelocity().x;
        // The clamp changes the value only when the next x lies outside 0 to WIDTH, and that flips
        // the direction.
        if (MyMath.clamp(0, GameMain.WIDTH, nextPos) != nextPos) {
            enemy.getVelocity().x = -enemy.getVelocity().x;
        }
    }

    private void setRandomXVelocity() {
        // The result is uniform between minus and plus the maximum; for example, random 0.75 with
        // a maximum of 4 gives 2.
        enemy.getVelocity().x = (float) (Math.random() - 0.5) * enemy.getMaxVelocityX() * 2f;
    }
}
