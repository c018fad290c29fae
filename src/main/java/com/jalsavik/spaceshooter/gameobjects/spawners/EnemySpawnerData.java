/*
 * Static table of enemy spawner setups, looked up by name or index. Each entry holds an enemy type
 * name, parallel per-slot arrays of cooldowns, position offsets and rotation offsets, and a phase
 * for when spawning happens. initData fills the table and must run before any lookup.
 */
package com.jalsavik.spaceshooter.gameobjects.spawners;

import com.jalsavik.lib.util.Vector2;

public class EnemySpawnerData
{
	
	/**
	 * Null until initData runs.
	 */
	private static EnemySpawnerData[] data;
	
	public final String name;
	public final String enemyDataName;
	/**
	 * The three per-slot arrays are indexed together, so they must have equal length; the cooldown
	 * array's length sets the slot count.
	 */
	public final float[] cooldown;
	public final Vector2[] positionOffset;
	public final float[] rotationOffset;
	public final Spawner.SpawnTime spawnTime;
	
	public EnemySpawnerData(String name, String enemyDataName, float[] cooldown, Vector2[] position, float[] rotation, Spawner.SpawnTime spawnTime)
	{
		this.name = name;
		this.enemyDataName = enemyDataName;
		this.cooldown = cooldown;
		this.positionOffset = position;
		this.rotationOffset = rotation;
		this.spawnTime = spawnTime;
	}
	
	public static void initData()
	{
		// Zero cooldowns are fine for start and end spawners, which spawn every slot at once and
		// never read them. The update spawner waits 0.5 + 0.5 + 0.5 + 2.0 = 3.5 per full cycle.
		// Its rotation offset of π turns each enemy half a turn from the parent.
		data = new EnemySpawnerData[] {
			new EnemySpawnerData("small_rocks", "Small Rock", 
					new float[] {0, 0, 0, 0}, 
					new Vector2[] {new Vector2(10, 10), new Vector2(10, -10), new Vector2(-10, -10), new Vector2(-10, 10)}, 
					new float[] {0, 0, 0, 0}, 
					Spawner.SpawnTime.end),

			new EnemySpawnerData("mozquito_carrier", "Mozquito",
					new float[] {0.5f, 0.5f, 0.5f, 2.0f},
					new Vector2[] {new Vector2(70, -100), new Vector2(-70, -100), new Vector2(70, -100), new Vector2(-70, -100)},
					new float[] {(float) Math.PI, (float) Math.PI, (float) Math.PI, (float) Math.PI},
					Spawner.SpawnTime.update),

			new EnemySpawnerData("moon_base_cannons", "Moon Base Cannon",
					new float[] {0, 0},
					new Vector2[] {new Vector2(0, -60), new Vector2(0, 60)},
					new float[] {0, 0},
					Spawner.SpawnTime.start)
		};
	}
	
	public static EnemySpawnerData getData(String name)
	{
		// Linear search in table order; with duplicate names the first match wins, and no match
		// returns null.
		for (EnemySpawnerData d : data) {
			if (d.name.equals(name))
				return d;
		}
		
		return null;
	}
	
	public static EnemySpawnerData getData(int index)
	{
		return data[index];
	}
	
	/**
	 * Returns -1 when no name matches, which getData(int) would reject as an index.
	 */
	public static int getDataIndex(String name)
	{
		for (int i = 0; i < data.length; i++) {
			if (data[i].name.equals(name))
				return i;
		}
		return -1;
	}

}
