/*
 * Emits AnimParticles from a ParticleSpawnerData entry, either as a burst through spawnAll or one
 * at a time at a random rate while the spawn time is update. Each particle's angle is scattered
 * around the given rotation, and it is attached to the parent when followParent is set.
 */
package com.jalsavik.spaceshooter.gameobjects.particles;

import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.GameObject;
import com.jalsavik.spaceshooter.gameobjects.spawners.Spawner;
import com.jalsavik.spaceshooter.level.Level;

public class ParticleSpawner extends Spawner {

	private final ParticleSpawnerData data;
	
	public ParticleSpawner(ParticleSpawnerData data) {
		super(data.spawnTime);
		
		this.data = data;
	}

	protected void spawn(Vector2 pos, float rot, Level level, GameObject parent) {
		// Angle is rot plus a uniform offset between -maxRotDifference and maxRotDifference; the
		// position is copied because the particle changes it on every update.
		Particle p = new AnimParticle(data.particleDataIndex,
				pos.getCopy(), (float)((Math.random() - 0.5) * data.maxRotDifference * 2) + rot, data.scale);
		if(data.followParent) p.setParent(parent);
		level.addParticle(p);
	}

	@Override
	protected void spawnAll(Vector2 pos, float rot, Level level, GameObject parent) {
		// Count is minAmount plus a truncated random share of the gap between the bounds, so 2 and
		// 4 give 2 or 3.
		int amount = (int)(Math.random() * (data.maxAmount - data.minAmount)) + data.minAmount;
		for(int i = 0; i < amount; i++) {
			Particle p = new AnimParticle(data.particleDataIndex,
					pos.getCopy(), (float)((Math.random() - 0.5) * data.maxRotDifference * 2) + rot, data.scale);
			if(data.followParent) p.setParent(parent);
			level.addParticle(p);
		}
	}

	private float nextSpawn;
	public void update(float delta, Vector2 pos, float rot, Level level, GameObject parent) {
		if(spawnTime == SpawnTime.update) {
			nextSpawn -= delta;
			if(nextSpawn <= 0) {
				spawn(pos, rot, level, parent);
				// Interval is one over a rate of minAmount to maxAmount particles per second, so 2
				// and 4 give 0.25 to 0.5 seconds. nextSpawn starts at 0, so the first update
				// spawns at once.
				nextSpawn = 1 / (float)(Math.random() * (data.maxAmount - data.minAmount) + data.minAmount);
			}
		}
	}
	
}
