/*
 * Active ability that launches an allied nuke projectile from the player's ship along (0, -1) on
 * an eight-second cooldown. Its info text describes damage that scales from 5000 to 25000.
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

public class Nuke extends Ability {

	public static final int damage = 5000;

	public Nuke(Level level, int abLevel) {
		super(level, TextureLoader.getRegion("abilityIcons00", 128, 0, 64, 64, 0), 8, 0, abLevel);
	}

	@Override
	public void use() {
		PlayerShip player = level.getPlayer().getShip();
		// Unlike Bomb, the ProjectileData damage here is 0, and the final Projectile constructor
		// argument is the ability level instead of 1.
		level.addProjectile(new Projectile(new ProjectileData("Nuke", TextureLoader.getRegion("projectiles00", 0, 84, 35, 96), 0, 600, new String[]{"prs-nuke_hit"}, "nuke_shoot", ProjectileAI.PAIType.Brainless), player.getPosition(), new Vector2(0, -1), Projectile.TEAM_ALLY, level, player, abLevel));
	}

	@Override
	public void drawInfo(SpriteBatch batch, Vector2 pos) {
		Font.drawString(batch, pos.getAdd(new Vector2(40, 0)), "Nuke", infoTextScale * 1.5f, Color.YELLOW);
		pos.add(new Vector2(20, 20).getAdd(lineOffset));

		// The listed values are fixed text in steps of 5000 per level and are not read from the
		// damage field.
		Font.drawStringWrapped(batch, pos, "Active: Shoots a nuke that deals 5000/ 10000/ 15000/ 20000/ 25000 " + "damage in an area", infoTextScale, Color.WHITE, infoTextWidth);
	}

}
