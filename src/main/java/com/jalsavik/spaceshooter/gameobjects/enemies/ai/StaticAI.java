/*
 * Sets the enemy's velocity to the level's background speed along y once, at construction, and
 * never changes it afterwards.
 */
package com.jalsavik.spaceshooter.gameobjects.enemies.ai;

import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.enemies.Enemy;

public class StaticAI extends EnemyAI {

    public StaticAI(Enemy enemy) {
        super(enemy);
        enemy.setVelocity(new Vector2(0, enemy.getLevel().getBackgroundSpeed()));
    }

    @Override
    public void update(float delta) {

    }
}
