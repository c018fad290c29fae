/*
 * Projectile behaviour that aims once at construction: it looks for a target within 10000 and
 * turns the projectile toward it with a turn amount of 7. After that, update leaves the heading
 * alone.
 */
package com.jalsavik.spaceshooter.gameobjects.shooting.ai;

import com.jalsavik.spaceshooter.gameobjects.GameObject;
import com.jalsavik.spaceshooter.gameobjects.shooting.Projectile;

public class StartAimPAI extends ProjectileAI
{

	public StartAimPAI(Projectile projectile)
	{
		super(projectile);
		
		GameObject target = seekTarget(10000);
		if (target != null) {
			projectile.rotateTowards(target.getPosition(), 7);
		}
	}

	@Override
	public void update(float delta)
	{
	}

}
