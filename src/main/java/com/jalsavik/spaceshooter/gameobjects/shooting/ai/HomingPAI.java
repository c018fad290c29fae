/*
 * Projectile behaviour that steers gently toward a target on a fixed tick of 0.1 accumulated
 * delta. Each tick either picks the nearest target within 750, drops a removed target, or turns
 * toward the current one.
 */
package com.jalsavik.spaceshooter.gameobjects.shooting.ai;

import com.jalsavik.spaceshooter.gameobjects.GameObject;
import com.jalsavik.spaceshooter.gameobjects.shooting.Projectile;

public class HomingPAI extends ProjectileAI
{
	
	private static final float maxSeekRange = 750.0f;
	private static final float seekTargetCooldown = 0.1f;
	
	private float seekTargetTimer;
	private GameObject target;

	public HomingPAI(Projectile projectile)
	{
		super(projectile);
	}

	@Override
	public void update(float delta)
	{
		// The leftover carries over, so a delta of 0.25 runs two ticks and keeps 0.05 for the next
		// call.
		seekTargetTimer += delta;
		if (seekTargetTimer >= seekTargetCooldown) {
			if (target == null)
				target = seekTarget(maxSeekRange);
			else if (target.removed())
				target = null;
			else
				projectile.rotateTowards(target.getPosition(), 3 * seekTargetCooldown);

			seekTargetTimer -= seekTargetCooldown;
		}
	}

}
