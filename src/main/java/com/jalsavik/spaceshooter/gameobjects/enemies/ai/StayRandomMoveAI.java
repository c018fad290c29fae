/*
 * Brings an enemy down to a random depth between 150 and 400. It then wanders horizontally at
 * random speeds for 15 seconds before moving along y again at full speed. movingDown switches only
 * once, from descending to hovering, and both timers advance only after that switch.
 */
package com.jalsavik.spaceshooter.gameobjects.enemies.ai;

import com.jalsavik.lib.util.MyMath;
import com.jalsavik.spaceshooter.GameMain;
import com.jalsavik.spaceshooter.gameobjects.enemies.Enemy;

public class StayRandomMoveAI extends EnemyAI {

    private static final float staytime = 15; // seconds

    private static final int maxdistFromTop = 400;
    private static final int mindistFromTop = 150;
    /**
     * The depth is fixed per instance; for example, random 0.4 gives 0.4 * 250 + 150 = 250.
     */
    private final int distFromTop = (int) (Math.random() * (maxdistFromTop - mindistFromTop)) + mindistFromTop;
    private boolean movingDown = true;


    private float changeVelocityTimer;
    private float timer;

    public StayRandomMoveAI(Enemy enemy) {
        super(enemy);
    }

    @Override
    public void update(float delta) {

        if (movingDown && enemy.getRect().top() > distFromTop) {
            enemy.getVelocity().y = 0f;
            float rand = (float) (Math.random() * 2f - 1f);
            // Starts the hover in a random direction at full horizontal speed.
            enemy.getVelocity().x = rand / Math.abs(rand) * enemy.getMaxVelocityX();
            movingDown = false;
        } else if (!movingDown) {

            timer += delta;

            if (timer > staytime) {
                // Once the stay time has passed, y velocity is set every frame, so the enemy
                // leaves while still wandering in x.
                enemy.getVelocity().y = enemy.getMaxVelocityY();
            }

            changeVelocityTimer -= delta;
            if (changeVelocityTimer <= 0) {
                setRandomXVelocity();
                changeVelocityTimer = (float)Math.random() * 3f + 0.1f;
            }

            float nextPos = enemy.getRect().x + enemy.getVelocity().x;
            if (MyMath.clamp(0, GameMain.WIDTH, nextPos) != nextPos) {
                enemy.getVelocity().x = -enemy.getVelocity().x;
            }
        }
    }

    private void setRandomXVelocity() {
        enemy.getVelocity().x = (float) (Math.random() - 0.5) * enemy.getMaxVelocityX() * 2f;
    }
}
