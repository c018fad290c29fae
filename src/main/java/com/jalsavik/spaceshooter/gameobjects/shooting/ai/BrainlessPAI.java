/*
 * Projectile behaviour that does nothing on update, so the projectile keeps the heading and speed
 * it was given.
 */
package com.jalsavik.spaceshooter.gameobjects.shooting.ai;

import com.jalsavik.spaceshooter.gameobjects.shooting.Projectile;

public class BrainlessPAI extends ProjectileAI
{

	public BrainlessPAI(Projectile projectile)
	{
		super(projectile);
	}

	@Override
	public void update(float delta)
	{
	}

}
