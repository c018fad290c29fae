/*
 * Tracks the player's x while the enemy's rect y is less than the player's. Past that point it
 * only bounces off the screen sides with its current horizontal speed.
 */
package com.jalsavik.spaceshooter.gameobjects.enemies.ai;

import com.jalsavik.lib.util.MyMath;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.GameMain;
import com.jalsavik.spaceshooter.gameobjects.enemies.Enemy;

public class SeekPlayerAI extends EnemyAI {

    public SeekPlayerAI(Enemy enemy) {
        super(enemy);
    }

    @Override
    public void update(float delta) {
        Vector2 playerPos = enemy.getLevel().getPlayer().getShip().getPos();
        if (enemy.getRect().y < playerPos.y) {
            // The x gap is capped at plus or minus the maximum x speed, so the enemy closes in
            // gradually; a gap of -30 with a maximum of 10 gives -10.
            enemy.getVelocity().x = MyMath.clamp(-enemy.getMaxVelocityX(), enemy.getMaxVelocityX(), playerPos.x - enemy.getRect().x);
        } else {
            float nextPos = enemy.getRect().x + enemy.getVelocity().x;
            if (MyMath.clamp(0, GameMain.WIDTH, nextPos) != nextPos) {
                enemy.getVelocity().x = -enemy.getVelocity().x;
            }
        }
    }
}
