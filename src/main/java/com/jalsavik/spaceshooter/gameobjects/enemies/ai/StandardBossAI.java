/*
 * Lets a boss descend until its top is past 50. It then stops vertical motion and sweeps
 * horizontally at full speed in a random direction, bouncing off the screen edges.
 */
package com.jalsavik.spaceshooter.gameobjects.enemies.ai;

import com.jalsavik.lib.util.MyMath;
import com.jalsavik.spaceshooter.GameMain;
import com.jalsavik.spaceshooter.gameobjects.enemies.Enemy;

public class StandardBossAI extends EnemyAI {

    private static final int distFromTop = 50;

    private boolean movingDown = true;

    public StandardBossAI(Enemy enemy) {
        super(enemy);
    }

    @Override
    public void update(float delta) {
        if (movingDown && enemy.getRect().top() > distFromTop) {
            enemy.getVelocity().y = 0f;
            float rand = (float) (Math.random() * 2f - 1f);
            // Dividing rand by its absolute value yields its sign, plus or minus 1, which is
            // scaled to the maximum x speed.
            enemy.getVelocity().x = rand / Math.abs(rand) * enemy.getMaxVelocityX();
            movingDown = false;
        } else {
            float nextPos = enemy.getRect().x + enemy.getVelocity().x * delta;
            if (MyMath.clamp(0, GameMain.WIDTH, nextPos) != nextPos) {
                enemy.getVelocity().x = -enemy.getVelocity().x;
            }
        }
    }
}
