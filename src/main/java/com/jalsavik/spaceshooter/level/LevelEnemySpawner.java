/*
 * Spawns one enemy type for a level on a randomised countdown, sometimes launching a formation of
 * that type instead of a single enemy. update drives everything: it advances any live formation,
 * then runs down the spawn countdown and, at each spawn event, uses a second countdown to choose
 * between spawn and spawnFormation.
 */
package com.jalsavik.spaceshooter.level;

import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.GameMain;
import com.jalsavik.spaceshooter.gameobjects.enemies.Enemy;
import com.jalsavik.spaceshooter.gameobjects.enemies.EnemyData;
import com.jalsavik.spaceshooter.gameobjects.enemies.formations.Formation;
import com.jalsavik.spaceshooter.gameobjects.enemies.formations.FormationData;

public class LevelEnemySpawner {

    protected int enemyDataIndex;
    protected float spawnsPerSec;
    protected int zpos;

    protected float nextSpawn;
    protected float formationsPerSpawn;
    protected float nextFormationSpawn;

    protected Formation curFormation;

    protected Level level;

    public LevelEnemySpawner(Level level, int enemyDataIndex, float spawnsPerSec) {
        this.level = level;
        this.enemyDataIndex = enemyDataIndex;
        this.spawnsPerSec = spawnsPerSec;
        EnemyData data = EnemyData.getData(enemyDataIndex);
        this.zpos = data.zpos;
        if(data.formationDataNames.length > 0) {
            formationsPerSpawn = level.formationChance;
        }
        setNextSpawnTime();
        setNextFormationSpawnTime();
    }

    public void update(float delta) {
        if(curFormation != null) {
            curFormation.update(delta, level);
            if(curFormation.removed()) {
                curFormation = null;
            }
        }
        // The countdown starts between 0.5 and 1.5 and drains at spawnsPerSec per second, e.g. at
        // 0.3 a spawn event comes every 1.7 to 5 seconds.
        nextSpawn -= spawnsPerSec*delta;
        if(nextSpawn <= 0) {
            // Each event drains the formation countdown, which starts between 0.75 and 1.25, by
            // formationsPerSpawn. At 0.1 a formation comes on about the 8th to 13th event. At 0,
            // the value kept when the enemy type lists no formations, a formation never comes.
            nextFormationSpawn -= formationsPerSpawn;
            if(nextFormationSpawn <= 0) {
                spawnFormation();
                setNextFormationSpawnTime();
            }
            else {
                spawn();
            }
            setNextSpawnTime();
        }
    }

    private void spawn() {
        level.addEnemy(new Enemy(
                enemyDataIndex,
                new Vector2((float)Math.random() *GameMain.WIDTH, -150),
                0,
                level), zpos);
    }

    private void spawnFormation() {
        // Only one formation exists at a time; while one is still alive, this event adds no
        // enemies.
        if (curFormation == null) {
            EnemyData data = EnemyData.getData(enemyDataIndex);
            curFormation = new Formation(
                    FormationData.getData(
                            data.formationDataNames[(int) (Math.random() * data.formationDataNames.length)]
                    ), enemyDataIndex);
        }
    }

    private void setNextSpawnTime() {
        nextSpawn = (float)(0.5 + Math.random());
    }

    private void setNextFormationSpawnTime() {
        nextFormationSpawn = (float)(0.75 + (Math.random()*0.5));
    }
}
