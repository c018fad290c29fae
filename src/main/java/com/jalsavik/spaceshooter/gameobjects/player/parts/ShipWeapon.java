/*
 * Weapon ship part with an optional projectile spawner built from named spawner data. The spawner
 * fires on each game update from the holder's position. Damage, attack speed and animation speed
 * all scale with level. The spawner must exist before updateStats runs, so the constructor builds
 * it first. Without a spawner name the part still animates, and its tooltip shows zeros.
 */
package com.jalsavik.spaceshooter.gameobjects.player.parts;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.player.ShipPartHolder;
import com.jalsavik.spaceshooter.gameobjects.player.partdata.WeaponData;
import com.jalsavik.spaceshooter.gameobjects.shooting.Projectile;
import com.jalsavik.spaceshooter.gameobjects.shooting.ProjectileSpawner;
import com.jalsavik.spaceshooter.gameobjects.shooting.ProjectileSpawnerData;
import com.jalsavik.spaceshooter.level.Level;
import com.jalsavik.spaceshooter.screens.WorkshopScreen;

public class ShipWeapon extends ShipPart {
	private ProjectileSpawner projectileSpawner;

	public ShipWeapon(ShipPartHolder holder, WeaponData data, int level) {
		super(data, holder, level);
		if (data.projectileSpawnerDataName != null) {
			// The spawn offset is the data offset plus the part's own offset scaled by -0.3, and
			// projectiles belong to the ally team.
			projectileSpawner = new ProjectileSpawner(ProjectileSpawnerData.getData(data.projectileSpawnerDataName), Projectile.TEAM_ALLY, data.projectileSpawnerOffset.getAdd(offset.getMult(-0.3f)));
		}
		updateStats();
		partCode = TYPE_WEAPON + "-" + data.index;
	}

	@Override
	public void update(float delta, Level level) {
		super.update(delta, level);
		// 1.5π radians is passed as the firing angle on every frame; the part itself is passed as
		// the source.
		if (projectileSpawner != null) projectileSpawner.update(delta, holder.getPos(), (float) (Math.PI*1.5f), level, this);
	}

	@Override
	public void renderTooltip(SpriteBatch batch, Rect rect, WorkshopScreen screen) {
		super.renderTooltip(batch, rect, screen);
		Font.drawString(batch, new Vector2(rect.left() + 10, rect.top() + 20), "Weapon - LvL " + level, 0.4f, typeColors[TYPE_WEAPON]);
		int dps = 0;
		float aps = 0;
		int damage = 0;
		if (projectileSpawner != null) {
			dps = projectileSpawner.dps;
			aps = projectileSpawner.aps;
			damage = projectileSpawner.damage;
		}
		Font.drawString(batch, new Vector2(rect.left() + 10, rect.top() + 80), "Damage/sec: " + dps, 0.25f, Color.WHITE);
		Font.drawString(batch, new Vector2(rect.left() + 10, rect.top() + 100), "Damage: " + damage, 0.25f, Color.WHITE);
		Font.drawString(batch, new Vector2(rect.left() + 10, rect.top() + 120), "Attacks/sec: " + aps, 0.25f, Color.WHITE);
		Font.drawString(batch, new Vector2(rect.left() + 10, rect.top() + 140), "Weight: " + data.weight, 0.25f, Color.WHITE);
	}

	@Override
	protected void updateStats() {
		WeaponData data = (WeaponData) this.data;
		// Both multipliers are 1 at level 1. With levelDamageMultiplier 0.2, level 4 gives 1 +
		// 3*0.2 = 1.6.
		if (projectileSpawner != null) projectileSpawner.setStats(1+(level-1) *data.levelDamageMultiplier, 1+(level-1) * data.levelSpeedMultiplier);
		// The animation runs at the same level factor as the attack speed.
		animation.setSpeed(1+(level-1) * data.levelSpeedMultiplier);
	}
}
