/*
 * Does nothing on update, so the enemy keeps whatever velocity and rotation it already has.
 */
package com.jalsavik.spaceshooter.gameobjects.enemies.ai;

import com.jalsavik.spaceshooter.gameobjects.enemies.Enemy;

public class BrainlessAI extends EnemyAI {

    public BrainlessAI(Enemy enemy) {
        super(enemy);
    }

    @Override
    public void update(float delta) {

    }
}
