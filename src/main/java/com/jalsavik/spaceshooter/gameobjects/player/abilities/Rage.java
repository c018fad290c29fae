/*
 * Active ability that drops the ship's HP to 1 and raises its weapon damage multiplier for 12
 * seconds. onDeactivate subtracts the same amount it added, so other changes made to the
 * multiplier in the meantime are kept.
 */
package com.jalsavik.spaceshooter.gameobjects.player.abilities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.player.PlayerShip;
import com.jalsavik.spaceshooter.level.Level;

public class Rage extends Ability {

	/**
	 * The active time, also shown in the info text.
	 */
	private static final int time = 12;
	/**
	 * These amounts are added to the weapon damage multiplier per ability level 1 to 5; for
	 * example, level 2 turns 1.0 into 2.05.
	 */
	private static final float[] increasedDamage = new float[] {0.8f, 1.05f, 1.3f, 1.55f, 1.8f};

	public Rage(Level level, int abLevel) {
		super(level, TextureLoader.getRegion("abilityIcons00", 128, 64, 64, 64), 12, time, abLevel);
	}

	@Override
	public void drawInfo(SpriteBatch batch, Vector2 pos) {
		Font.drawString(batch, pos.getAdd(new Vector2(40, 0)), "Dangerous Game", infoTextScale * 1.5f, Color.YELLOW);
		pos.add(new Vector2(20, 20).getAdd(lineOffset));

		// Math.ceil is used on the second entry because 1.05f times 100 gives a float just under
		// 105, which the int cast would cut to 104.
		Font.drawStringWrapped(batch, pos, "Active: Lowers hitpoints to 1 and increases damage by " + (int) (increasedDamage[0] * 100) + "/ " + (int) Math.ceil(increasedDamage[1] * 100) + "/ " + (int) (increasedDamage[2] * 100) + "/ " + (int) (increasedDamage[3] * 100) + "/ " + (int) (increasedDamage[4] * 100) + "% for " + time + " seconds", infoTextScale, Color.WHITE,
				infoTextWidth);
	}

	@Override
	public void use() {
		PlayerShip ship = level.getPlayer().getShip();
		ship.setWeaponDamageMultiplier(ship.getWeaponDamageMultiplier() + increasedDamage[abLevel - 1]);
		// Adds -curHP + 1, so a ship at 800 HP gets -799 and ends on 1.
		ship.addHP(-ship.getCurHP() + 1);
	}

	@Override
	public void onDeactivate() {
		level.getPlayer().getShip().setWeaponDamageMultiplier(level.getPlayer().getShip().getWeaponDamageMultiplier() - increasedDamage[abLevel - 1]);
	}

}
