/*
 * Base for projectile behaviours: each holds the projectile it drives, gets an update call with
 * the frame delta, and can use a shared target search split by team. The nested enum maps each
 * behaviour name to a factory, so a projectile can be given its behaviour from a type value.
 */
package com.jalsavik.spaceshooter.gameobjects.shooting.ai;

import com.jalsavik.spaceshooter.gameobjects.GameObject;
import com.jalsavik.spaceshooter.gameobjects.enemies.Enemy;
import com.jalsavik.spaceshooter.gameobjects.player.PlayerShip;
import com.jalsavik.spaceshooter.gameobjects.shooting.Projectile;

import java.util.ArrayList;

public abstract class ProjectileAI
{

	/**
	 * The projectile this behaviour reads and steers; set once by the constructor.
	 */
	protected Projectile projectile;
	
	public ProjectileAI(Projectile projectile)
	{
		this.projectile = projectile;
	}
	
	public abstract void update(float delta); 
	
	/**
	 * Returns the nearest enemy for allied shots, or the player ship for any other team. Returns
	 * null if nothing is strictly inside maxSeekRange.
	 */
	protected GameObject seekTarget(float maxSeekRange)
	{
		if (projectile.getTeam() == Projectile.TEAM_ALLY) {
			ArrayList<Enemy> en = projectile.getLevel().getEnemies();
			// Starting the best distance at the range means only enemies strictly inside it can
			// win; with range 750, an enemy at 750 is never picked.
			float dist = maxSeekRange;
			// Stays -1 when no enemy beats the range, which sends the method to return null.
			int closest = -1;
			for (int i = 0; i < en.size(); i++) {
				float d = en.get(i).getPosition().getDistance(projectile.getPosition());
				if (d < dist) {
					dist = d;
					closest = i;
				}
			}
			if (closest > -1) 
				return en.get(closest);
		} else {
			// Non-allied shots only ever consider the player's ship, with no choice between
			// candidates.
			PlayerShip playerShip = projectile.getLevel().getPlayer().getShip();
			if (projectile.getPosition().getDistance(playerShip.getPosition()) < maxSeekRange)
				return playerShip;
		}

		return null;
	}
	
	/**
	 * Factory per behaviour; each getAI call builds a new instance bound to the given projectile.
	 */
	public enum PAIType
	{
		Brainless {
			@Override
			public ProjectileAI getAI(Projectile p)
			{
				return new BrainlessPAI(p);
			}
		},
		Homing {
			@Override
			public ProjectileAI getAI(Projectile p)
			{
				return new HomingPAI(p);
			}
		},
		Follow {
			@Override
			public ProjectileAI getAI(Projectile p)
			{
				return new FollowPAI(p);
			}
		},
		StartAim {
			@Override
			public ProjectileAI getAI(Projectile p)
			{
				return new StartAimPAI(p);
			}
		},
		Explosion {
			@Override
			public ProjectileAI getAI(Projectile p)
			{
				return new ExplosionPAI(p);
			}
		};
		
		public abstract ProjectileAI getAI(Projectile p);
	}
}
