/*
 * Steers an enemy toward the player's x while its rect y is less than the player's. Once the enemy
 * comes within 600 units, it aims and launches a straight charge at three times its maximum y
 * speed. The charging flag then latches, so later updates change nothing.
 */
package com.jalsavik.spaceshooter.gameobjects.enemies.ai;

import com.jalsavik.lib.util.MyMath;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.GameMain;
import com.jalsavik.spaceshooter.gameobjects.enemies.Enemy;

public class ChargingAI extends EnemyAI {

    private boolean charging = false;

    public ChargingAI(Enemy enemy) {
        super(enemy);
    }

    @Override
    public void update(float delta) {
        Vector2 playerPos = enemy.getLevel().getPlayer().getShip().getPos();
        if (!charging) {
            if (enemy.getRect().y < playerPos.y) {
                // Horizontal speed is the x gap capped to plus or minus the maximum x speed. For
                // example, a gap of 200 with a maximum of 5 gives 5.
                enemy.getVelocity().x = MyMath.clamp(-enemy.getMaxVelocityX(), enemy.getMaxVelocityX(), playerPos.x - enemy.getRect().x);
                if (playerPos.getDistance(enemy.getPosition()) < 600) {
                    float rot = playerPos.getRadians(enemy.getPosition()) + (float) Math.PI / 2f;
                    enemy.setRotation(rot);
                    // Subtracting 1.5π turns the facing angle into the travel direction, the same
                    // offset that EnemyAI's move helpers use.
                    rot -= Math.PI * 1.5f;
                    enemy.getVelocity().x = (float) Math.cos(rot);
                    enemy.getVelocity().y = (float) Math.sin(rot);
                    enemy.getVelocity().normalize();
                    enemy.getVelocity().mult(enemy.getMaxVelocityY() * 3f);
                    charging = true;
                }
            } else {
                float nextPos = enemy.getRect().x + enemy.getVelocity().x;
                if (MyMath.clamp(0, GameMain.WIDTH, nextPos) != nextPos) {
                    enemy.getVelocity().x = -enemy.getVelocity().x;
                }
            }
        }
    }
}
