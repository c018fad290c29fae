/*
 * Builds and serves a static table of named projectile spawner patterns. Each entry keeps parallel
 * per-slot arrays: which projectile to fire, a cooldown, a rotation offset and a position offset,
 * plus a SpawnTime that says when the pattern fires. initData fills the table. The constructors it
 * calls turn projectile names into ProjectileData indices, so ProjectileData must be able to
 * answer name lookups by then. getData and getDataIndex read the static array, so calling either
 * before initData throws a NullPointerException.
 */
package com.jalsavik.spaceshooter.gameobjects.shooting;

import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.spawners.Spawner;
import com.jalsavik.spaceshooter.gameobjects.spawners.Spawner.SpawnTime;

public class ProjectileSpawnerData 
{
	/**
	 * Stays null until initData runs. An entry's position here is the integer id used by
	 * getData(int) and returned by getDataIndex.
	 */
	private static ProjectileSpawnerData[] data;

	
	public final String name;
	/**
	 * Filled once in the constructor from projectile names, so later firing code works with ints.
	 * An unresolved name is stored as whatever ProjectileData.getDataIndex returned for it.
	 */
	public final int[] projectileDataIndex;
	/**
	 * Slot i of each array, together with projectileDataIndex[i] and positionOffset[i], describes
	 * one shot of the pattern.
	 */
	public final float[] cooldown, rotationOffset;
	/**
	 * Entries are null when built through the shorter constructors, because a new Vector2[n]
	 * starts filled with nulls.
	 */
	public final Vector2[] positionOffset;
	public final Spawner.SpawnTime spawnTime;
	
	/**
	 * The arrays are stored by reference, not copied, so later writes by the caller show through.
	 * A length mismatch only prints a message and the object is still built. With 2 names and 3
	 * cooldowns, the cooldown check fails. So do the rotation and position checks, since the
	 * delegating constructors size those from cooldown. That prints the message three times.
	 */
	public ProjectileSpawnerData(String name, String[] projectileDataName, float[] cooldown, float[] rotationOffset, Vector2[] positionOffset, Spawner.SpawnTime spawnTime)
	{
		this.name = name;
		
		// A null projectileDataName array throws here, before any length check runs.
		this.projectileDataIndex = new int[projectileDataName.length];
		for (int i = 0; i < projectileDataIndex.length; i++)
			projectileDataIndex[i] = ProjectileData.getDataIndex(projectileDataName[i]);
		
		this.cooldown = cooldown;
		if (cooldown.length != projectileDataIndex.length)
			System.out.println("Error in ProjectileSpawnerData! @" + name);
		
		this.rotationOffset = rotationOffset;
		if (rotationOffset.length != projectileDataIndex.length)
			System.out.println("Error in ProjectileSpawnerData! @" + name);
		
		this.positionOffset = positionOffset;
		if (positionOffset.length != projectileDataIndex.length)
			System.out.println("Error in ProjectileSpawnerData! @" + name);
		
		this.spawnTime = spawnTime;
	}
	
	/**
	 * Supplies null position offsets sized to cooldown.length, so this array's check reports only
	 * when cooldown itself is mismatched.
	 */
	public ProjectileSpawnerData(String name, String[] projectileDataName, float[] cooldown, float[] rotationOffset, SpawnTime spawnTime)
	{
		this(name, projectileDataName, cooldown, rotationOffset, new Vector2[cooldown.length], spawnTime);
	}
	
	/**
	 * Rotation offsets default to 0 for every slot and positions to null, both sized from
	 * cooldown.
	 */
	public ProjectileSpawnerData(String name, String[] projectileDataName, float[] cooldown, SpawnTime spawnTime)
	{
		this(name, projectileDataName, cooldown, new float[cooldown.length], new Vector2[cooldown.length], spawnTime);
	}
	
	/**
	 * Wraps the single projectile and cooldown into one-slot arrays. The result is a pattern that
	 * fires one projectile per cycle with no rotation or position offset.
	 */
	public ProjectileSpawnerData(String name, String projectileDataName, float cooldown, SpawnTime spawnTime)
	{
		this(name, new String[]{projectileDataName}, new float[]{cooldown}, spawnTime);
	}
	
	
	/**
	 * Each call replaces the whole table with fresh objects, so references from an earlier call
	 * point at the old entries. For megagun_shoot, each position offset is scaled by 0.3 through
	 * getMult, so (60, 30) becomes (18, 9) and (10, 0) becomes (3, 0).
	 */
	public static void initData()
	{
		// Shared cooldown for every slot of vp_missiles and vp_missiles2. Changing it retimes both
		// sweeps together: 16 slots at 0.25 means one full vp_missiles sweep every 4 seconds.
		float vpm_as = 0.25f;
		
		// An entry's position in this array is the index getDataIndex returns and getData(int)
		// accepts, so inserting or reordering entries shifts those indices. fatty_shoot6 steps by
		// pi/3 from 0 to 5pi/3, giving six evenly spaced values. fatty_shoot4 steps by pi/2.
		// vp_missiles sweeps from -1.5 to 1.5 and back in steps of 0.375 over 16 slots, and
		// vp_missiles2 does the same in steps of 0.5 over 12 slots.
		data = new ProjectileSpawnerData[]{
				new ProjectileSpawnerData("machinegun_shoot", "machinegun_bullet", 0.25f, SpawnTime.update),
				new ProjectileSpawnerData("minigun_shoot", "minigun_bullet", 0.125f, SpawnTime.update),
				new ProjectileSpawnerData("rocketLauncher_shoot", "rocket", 0.8f, SpawnTime.update),
				new ProjectileSpawnerData("lazergun_shoot", new String[]{"lazergun_bullet", "lazergun_bullet"}, new float[]{0.2f, 0.2f}, new float[]{0f, -0f}, new Vector2[]{new Vector2(10f, 0f), new Vector2(-10f, 0f)}, SpawnTime.update),
				new ProjectileSpawnerData("plasmagun_shoot", new String[]{"plasmagun_bullet"}, new float[]{0.2f}, SpawnTime.update),
				new ProjectileSpawnerData("missiles_shoot", new String[]{"missile", "missile"}, new float[]{0.4f, 1.0f}, SpawnTime.update),
				new ProjectileSpawnerData("lazercannon_shoot", new String[]{"lazercannon_bullet"}, new float[]{1.0f}, SpawnTime.update),
				new ProjectileSpawnerData("plasmacannon_shoot", new String[]{"plasmacannon_bullet"}, new float[]{1.6f}, SpawnTime.update),
				new ProjectileSpawnerData("megagun_shoot", new String[]{"megagun_bullet", "megagun_bullet", "megagun_bullet", "megagun_bullet"}, new float[]{0f, 0f, 0f, 0.4f}, new float[]{0.3f, 0.05f, -0.05f, -0.3f}, new Vector2[]{new Vector2(60f, 30f).getMult(0.3f), new Vector2(10f, 0f).getMult(0.3f), new Vector2(-10f, 0f).getMult(0.3f), new Vector2(-60f, 30f).getMult(0.3f)}, SpawnTime.update),
				new ProjectileSpawnerData("nuke_hit", "nuke_explosion", 0f, SpawnTime.end),
				new ProjectileSpawnerData("light_fighter_shoot", new String[]{"light_fighter_bullet", "light_fighter_bullet", "light_fighter_bullet"}, new float[]{0.2f, 0.2f, 1.2f}, SpawnTime.update),
				new ProjectileSpawnerData("medium_fighter_shoot", new String[]{"medium_fighter_bullet"}, new float[]{1.5f}, SpawnTime.update),
				new ProjectileSpawnerData("heavy_fighter_shoot", new String[]{"heavy_fighter_bullet"}, new float[]{1.5f}, SpawnTime.update),
				new ProjectileSpawnerData("mozquito_shoot", new String[]{"mozquito_bullet"}, new float[]{0.4f}, SpawnTime.update),
				new ProjectileSpawnerData("moon_base_cannon_shoot", new String[]{"moon_base_cannon_bullet", "moon_base_cannon_bullet"}, new float[]{0.15f, 1.0f}, SpawnTime.update),
				new ProjectileSpawnerData("lazerfatty_shoot", 	new String[]{"lazer_aim", "lazer_aim", "lazer_aim", "lazer_aim", 	},  new float[]{0.2f, 0.2f, 0.2f, 1.2f}, SpawnTime.update),
				new ProjectileSpawnerData("fatty_shoot6",  		new String[]{"fatty_bullet", "fatty_bullet", "fatty_bullet", "fatty_bullet", "fatty_bullet", "fatty_bullet",  },  new float[]{0f, 0f, 0f, 0f, 0f, 1.5f}, new float[]{0f, (float) (Math.PI / 3), (float) (Math.PI * 2 / 3), (float) Math.PI, (float) (Math.PI * 4 / 3), (float) (Math.PI * 5 / 3)}, SpawnTime.update),
				new ProjectileSpawnerData("fatty_shoot4",  		new String[]{"fatty_bullet", "fatty_bullet", "fatty_bullet", "fatty_bullet", },  new float[]{0f, 0f, 0f, 1.5f},  new float[]{0f, (float) (Math.PI / 2), (float) Math.PI, (float) (Math.PI * 1.5)}, SpawnTime.update),
				new ProjectileSpawnerData("homing_star", 		new String[]{"homing_star", 		},  new float[]{3.0f}, SpawnTime.update),
				new ProjectileSpawnerData("earth_boss_shoot", 	new String[]{"moonboss_bullet", "moonboss_bullet", "moonboss_bullet",  "moonboss_bullet", "moonboss_bullet", },  new float[]{0f, 0f, 0f, 0f, 1f}, new float[]{-0.8f, -0.4f, 0f, 0.4f, 0.8f}, new Vector2[]{new Vector2(80f, -20f), new Vector2(40f, -8f), new Vector2(0f, 0f), new Vector2(-40f, -8f), new Vector2(-80f, -20f)}, SpawnTime.update),
				new ProjectileSpawnerData("moon_boss_shoot", 	new String[]{"homing_missile", "homing_missile", "homing_missile",  "homing_missile", "homing_missile", },  new float[]{0.2f, 0.2f, 0.2f, 0.2f, 2f}, new float[]{-0.2f, -0.1f, 0f, 0.1f, 0.2f}, SpawnTime.update),
				new ProjectileSpawnerData("jupiter_boss_shoot", 	new String[]{"homing_missile", "homing_missile", "homing_missile",  "homing_missile", "homing_missile", "homing_missile", "homing_missile", "homing_missile", "homing_missile"}, new float[]{0f, 0f, 0.4f,  	0f, 0f, 0.4f,  		0f, 0f, 2f}, new float[]{-0.3f, 0f, 0.3f,  	-0.3f, 0f, 0.3f,  		-0.3f, 0f, 0.3f}, SpawnTime.update),
				new ProjectileSpawnerData("mars_boss_shoot", 	new String[]{"mars_boss_bullet", "mars_boss_bullet", "mars_boss_bullet",  "mars_boss_bullet", "mars_boss_bullet", "mars_boss_bullet"}, new float[]{0f, 0.2f, 0f, 0.2f, 0f, 1f}, new float[6], new Vector2[]{new Vector2(-40f, 0f), new Vector2(40f, 0f), new Vector2(-40f, 0f), new Vector2(40f, 0f), new Vector2(-40f, 0f), new Vector2(40f, 0f)}, SpawnTime.update),
				new ProjectileSpawnerData("vp_missiles", 		new String[]{"vp_missile", "vp_missile", "vp_missile", "vp_missile", "vp_missile", "vp_missile", "vp_missile", "vp_missile", "vp_missile", "vp_missile", "vp_missile", "vp_missile", "vp_missile", "vp_missile", "vp_missile", "vp_missile"},  
					new float[]{vpm_as, vpm_as, vpm_as, vpm_as, vpm_as, vpm_as, vpm_as, vpm_as, vpm_as, vpm_as, vpm_as, vpm_as, vpm_as, vpm_as, vpm_as, vpm_as},  
					new float[]{-1.5f, -1.125f, -0.75f, -0.375f, 0f, 0.375f, 0.75f, 1.125f, 1.5f, 1.125f, 0.75f, 0.375f, 0f, -0.375f, -0.75f, -1.125f},
					SpawnTime.update),
				new ProjectileSpawnerData("vp_missiles2", 		new String[]{"vp_missile", "vp_missile", "vp_missile", "vp_missile", "vp_missile", "vp_missile", "vp_missile", "vp_missile", "vp_missile", "vp_missile", "vp_missile", "vp_missile"},  
						new float[]{vpm_as, vpm_as, vpm_as, vpm_as, vpm_as, vpm_as, vpm_as, vpm_as, vpm_as, vpm_as, vpm_as, vpm_as},  
						new float[]{-1.5f, -1.0f, -0.5f, 0f, 0.5f, 1.0f, 1.5f, 1.0f, 0.5f, 0f, -0.5f, -1.0f},
						SpawnTime.update),
				new ProjectileSpawnerData("vp_gun", 			new String[]{"vp_bullet", 		},  new float[]{0.2f}, SpawnTime.update),
				new ProjectileSpawnerData("vp_star", 			new String[]{"vp_lazer", "vp_lazer", "vp_lazer", "vp_lazer", "vp_lazer", "vp_lazer", "vp_lazer", "vp_lazer",  	},  new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 1.5f}, new float[]{0f/6f, 0.75f, 1.5f, 2.25f, 3.0f, 3.75f, 4.5f, 5.25f}, SpawnTime.update),
				new ProjectileSpawnerData("vp_nuke", 			new String[]{"vp_nuke",			},  new float[]{4.0f}, SpawnTime.update),
		};
	}
	
	
	/**
	 * Checks both bounds so a bad index yields null instead of an exception. For example, a -1
	 * from a failed getDataIndex comes back as null.
	 */
	public static ProjectileSpawnerData getData(int index)
	{
		if (index < data.length && index >= 0)
			return data[index];
		return null;
	}
	
	/**
	 * Linear scan in table order, so with duplicate names the first entry wins. It returns null
	 * when nothing matches, including for a null name, since equals(null) is false.
	 */
	public static ProjectileSpawnerData getData(String name)
	{
		for (ProjectileSpawnerData psd : data)
		{
			if (psd.name.equals(name))
				return psd;
		}
		return null;
	}
	
	/**
	 * Scans in the same order as getData(String), so for any name that is found,
	 * getData(getDataIndex(name)) returns that same entry. An unknown name gives -1, which
	 * getData(int) turns into null.
	 */
	public static int getDataIndex(String name)
	{
		for (int index = 0; index < data.length; index++)
		{
			if (data[index].name.equals(name))
				return index;
		}
		return -1;
	}

}
