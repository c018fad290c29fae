/*
 * Projectile behaviour that acts once, at construction: an allied projectile hits enemies closer
 * than its speed, then any projectile is removed straight away. The update hook therefore has
 * nothing to do.
 */
package com.jalsavik.spaceshooter.gameobjects.shooting.ai;

import com.jalsavik.spaceshooter.gameobjects.enemies.Enemy;
import com.jalsavik.spaceshooter.gameobjects.shooting.Projectile;

import java.util.ArrayList;

public class ExplosionPAI extends ProjectileAI
{

	public ExplosionPAI(Projectile projectile)
	{
		super(projectile);
		
		// Only allied blasts damage enemies; projectiles from any other team just disappear.
		if (projectile.getTeam() == Projectile.TEAM_ALLY) {
			ArrayList<Enemy> enemies = projectile.getLevel().getEnemies();
			for (int i = 0; i < enemies.size(); i++) {
				Enemy e = enemies.get(i);
				// The projectile's speed serves as the blast radius, so a speed of 100 hits an
				// enemy 99 units away but not one exactly 100 away.
				if (projectile.getPosition().getDistance(e.getPosition()) < projectile.getSpeed())
					projectile.hit(e);
			}
		}
		
		projectile.remove();
	}

	@Override
	public void update(float delta)
	{
	}

}
