/*
 * Table of spawner settings: which particle type to emit, how many, how far angles scatter, draw
 * scale, whether particles follow their parent, and when the Spawner fires. Entries are built in
 * initData and looked up by name or index.
 */
package com.jalsavik.spaceshooter.gameobjects.particles;

import com.jalsavik.spaceshooter.gameobjects.spawners.Spawner;

public class ParticleSpawnerData {

	public final String name;
	public final int particleDataIndex;
	
	public final int minAmount;
	public final int maxAmount;
	/**
	 * Radians, applied on both sides of the spawn rotation; the values 5 and 7 below exceed pi, so
	 * those particles can leave in any direction.
	 */
	public final float maxRotDifference;
	public final float scale;
	public final Spawner.SpawnTime spawnTime;
	public final boolean followParent;
	
	public ParticleSpawnerData(String name, String particleDataName, int minAmount, int maxAmount, float maxRotDifference, float scale, boolean followParent, Spawner.SpawnTime spawnTime) {
		this.name = name;
		// Resolves the particle name once, so ParticleData.initData must have run first; an
		// unknown name stores -1.
		this.particleDataIndex = ParticleData.getDataIndex(particleDataName);
		this.minAmount = minAmount;
		this.maxAmount = maxAmount;
		this.maxRotDifference = maxRotDifference;
		this.scale = scale;
		this.spawnTime = spawnTime;
		this.followParent = followParent;
	}
	
	private static ParticleSpawnerData[] data;
	
	public static void initData() {
		data = new ParticleSpawnerData[] {
			//Hit effects
			new ParticleSpawnerData("minigun_hit", "minigun_hit", 2, 4, 0.8f, 1, false, Spawner.SpawnTime.end),
			new ParticleSpawnerData("lazergun_hit_blue", "lazergun_hit_blue", 2, 4, 0.8f, 1, false, Spawner.SpawnTime.end),
			new ParticleSpawnerData("lazergun_hit_red", "lazergun_hit_red", 2, 4, 0.8f, 1, false, Spawner.SpawnTime.end),
			new ParticleSpawnerData("lazercannon_hit", "lazer_hit_green_big", 5, 8, 0.8f, 1, false, Spawner.SpawnTime.end),
			new ParticleSpawnerData("plasma_hit", "plasma_hit", 3, 6, 0.8f, 1, false, Spawner.SpawnTime.end),
			new ParticleSpawnerData("missiles_hit", "normal_explosion", 1, 1, 5, 1, false, Spawner.SpawnTime.end),
			
			new ParticleSpawnerData("star_hit", "star_hit", 2, 4, 7, 1, false, Spawner.SpawnTime.end),
			
			//Shoot effects
			new ParticleSpawnerData("minigun_shoot", "minigun_shoot", 1, 1, 0, 1, true, Spawner.SpawnTime.start),
			new ParticleSpawnerData("lazergun_shoot", "lazergun_shoot", 1, 1, 0, 1, true, Spawner.SpawnTime.start),
			new ParticleSpawnerData("plasma_shoot", "plasma_shoot", 1, 1, 0, 1, true, Spawner.SpawnTime.start),
			new ParticleSpawnerData("lazercannon_shoot", "lazercannon_shoot", 1, 1, 0, 1, true, Spawner.SpawnTime.start),
		
			//Explosions
			new ParticleSpawnerData("normal_explosion", "normal_explosion", 1, 1, 0, 1, false, Spawner.SpawnTime.end),
			new ParticleSpawnerData("big_explosion", "big_explosion", 1, 1, 0, 2, false, Spawner.SpawnTime.end),
			new ParticleSpawnerData("nuke_explosion", "nuke_explosion", 1, 1, 0, 3, false, Spawner.SpawnTime.end)
		};
	}
	
	public static ParticleSpawnerData getData(int index) {
		return data[index];
	}
	
	public static ParticleSpawnerData getData(String name) {
		for(ParticleSpawnerData d : data) {
			if(d.name.equals(name)) return d;
		}
		return null;
	}
	
	public static int getDataIndex(String name) {
		for(int i = 0; i < data.length; i++) {
			if(data[i].name.equals(name)) return i;
		}
		return -1;
	}
	
}
