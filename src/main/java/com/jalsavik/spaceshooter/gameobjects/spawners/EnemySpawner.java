/*
 * Spawns enemies of one configured type at offsets around a given position and rotation. When set
 * to update, it releases them one after another on a cycling cooldown. Otherwise the base class's
 * start or end hook spawns one enemy per configured slot at once.
 */
package com.jalsavik.spaceshooter.gameobjects.spawners;

import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.GameObject;
import com.jalsavik.spaceshooter.gameobjects.enemies.Enemy;
import com.jalsavik.spaceshooter.gameobjects.enemies.EnemyData;
import com.jalsavik.spaceshooter.level.Level;

public class EnemySpawner extends Spawner
{
	
	private final EnemySpawnerData data;
	/**
	 * Starts at 0, so the first update always spawns at once.
	 */
	private float cooldownTimer;
	private int curEnemy;

	public EnemySpawner(EnemySpawnerData data)
	{
		super(data.spawnTime);
		this.data = data;
	}

	@Override
	public void update(float delta, Vector2 pos, float rot, Level level, GameObject parent)
	{
		if (spawnTime == SpawnTime.update) {
			cooldownTimer -= delta;
			
			// A loop rather than an if, so a large delta can release several enemies in one call.
			// For cooldowns {0.5, 0.5, 0.5, 2.0}, slot 0 spawns at once and the timer goes to 0.5.
			// Slots 1 and 2 follow at 0.5 intervals, slot 3 at 1.5, then there is a 2.0 wait
			// before slot 0 again.
			while (cooldownTimer <= 0) {
				spawn(pos, rot, level, parent);
				// The cooldown of the slot just spawned sets the wait before the next one.
				cooldownTimer += data.cooldown[curEnemy];
				curEnemy++;
				if (curEnemy >= data.cooldown.length)
					curEnemy = 0;
			}
		}
		
	}

	@Override
	protected void spawnAll(Vector2 pos, float rot, Level level, GameObject parent)
	{
		for (int i = 0; i < data.cooldown.length; i++) {
			// Spawn reads its offsets through curEnemy, so it must be set before each call;
			// afterwards it is left at the last slot.
			curEnemy = i;
			spawn(pos, rot, level, parent);
		}
	}

	@Override
	protected void spawn(Vector2 pos, float rot, Level level, GameObject parent)
	{
		// The enemy type is looked up by name on every spawn, and its data also supplies the z
		// position passed to the level.
		int dataIndex = EnemyData.getDataIndex(data.enemyDataName);
		level.addEnemy(new Enemy(dataIndex, pos.getAdd(data.positionOffset[curEnemy]), data.rotationOffset[curEnemy] + rot, level), 
				EnemyData.getData(dataIndex).zpos);
	}
	
}
