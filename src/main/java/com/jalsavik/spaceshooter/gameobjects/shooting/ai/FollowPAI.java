/*
 * Projectile behaviour that steers toward a target on a fixed tick of 0.1 accumulated delta. Each
 * tick either picks the nearest target within 750, drops a removed target, or turns toward the
 * current one.
 */
package com.jalsavik.spaceshooter.gameobjects.shooting.ai;

import com.jalsavik.spaceshooter.gameobjects.GameObject;
import com.jalsavik.spaceshooter.gameobjects.shooting.Projectile;

public class FollowPAI extends ProjectileAI
{
	
	private static final float maxSeekRange = 750.0f;
	private static final float seekTargetCooldown = 0.1f;
	
	private float seekTargetTimer;
	private GameObject target;

	public FollowPAI(Projectile projectile)
	{
		super(projectile);
	}

	@Override
	public void update(float delta)
	{
		// Subtracting the cooldown instead of zeroing keeps the leftover time, so a delta of 0.25
		// gives two ticks and carries 0.05.
		seekTargetTimer += delta;
		if (seekTargetTimer >= seekTargetCooldown) {
			// Dropping a removed target takes one tick, and seeking a new one waits for the next
			// tick.
			if (target == null)
				target = seekTarget(maxSeekRange);
			else if (target.removed())
				target = null;
			else
				projectile.rotateTowards(target.getPosition(), 10 * seekTargetCooldown);

			seekTargetTimer -= seekTargetCooldown;
		}
	}

}
