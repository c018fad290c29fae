/*
 * Active ability that fires a single allied bomb projectile from the player's ship along (0, -1),
 * on a five-second cooldown, with its damage taken from a per-level table.
 */
package com.jalsavik.spaceshooter.gameobjects.player.abilities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.player.PlayerShip;
import com.jalsavik.spaceshooter.gameobjects.shooting.Projectile;
import com.jalsavik.spaceshooter.gameobjects.shooting.ProjectileData;
import com.jalsavik.spaceshooter.gameobjects.shooting.ai.ProjectileAI;
import com.jalsavik.spaceshooter.level.Level;

public class Bomb extends Ability {

	/**
	 * Damage per ability level 1 to 5, read with abLevel - 1; for example, level 3 gives 4500. The
	 * info text lists all five values.
	 */
	private static final int[] damage = new int[] {2000, 3000, 4500, 6500, 9000};

	public Bomb(Level level, int abLevel) {
		// The cooldown is 5 s and the active time is 0, so tryUse never makes it active and
		// onDeactivate never runs.
		super(level, TextureLoader.getRegion("abilityIcons00", 0, 64, 64, 64, 0), 5, 0, abLevel);
	}

	@Override
	public void use() {
		PlayerShip player = level.getPlayer().getShip();

		level.addProjectile(new Projectile(new ProjectileData("Big Bomb", TextureLoader.getRegion("projectiles00", 0, 36, 48, 48, 0), damage[abLevel - 1], 1000, new String[]{"pas-missiles_hit"}, "bigBertha_shoot", ProjectileAI.PAIType.Brainless), player.getPosition(), new Vector2(0, -1), Projectile.TEAM_ALLY, level, player, 1));
	}

	@Override
	public void drawInfo(SpriteBatch batch, Vector2 pos) {
		Font.drawString(batch, pos.getAdd(new Vector2(40, 0)), "Bomb", infoTextScale * 1.5f, Color.YELLOW);
		// Shifts pos by (20, 20) plus lineOffset, that is (20, 50), so the description starts a
		// line below the title.
		pos.add(new Vector2(20, 20).getAdd(lineOffset));

		Font.drawStringWrapped(batch, pos, "Active: Shoots a bomb that deals " + damage[0] + "/ " + damage[1] + "/ " + damage[2] + "/ " + damage[3] + "/ " + damage[4] + " damage to one enemy", infoTextScale, Color.WHITE, infoTextWidth);
	}

}
