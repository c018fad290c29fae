/*
 * Active ability that adds a level-dependent amount of HP to the player's ship and can be used
 * every 12 seconds.
 */
package com.jalsavik.spaceshooter.gameobjects.player.abilities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.level.Level;

public class Heal extends Ability {

	/**
	 * HP restored per ability level 1 to 5, read with abLevel - 1; for example, level 4 heals
	 * 1150.
	 */
	private static final int[] healAmount = new int[] {250, 500, 800, 1150, 1500};

	public Heal(Level level, int abLevel) {
		// The active time is 0 because the heal is instant, so no timed state and no onDeactivate
		// are needed.
		super(level, TextureLoader.getRegion("abilityIcons00", 192, 0, 64, 64), 12, 0, abLevel);
	}

	@Override
	public void use() {
		level.getPlayer().getShip().addHP(healAmount[abLevel - 1]);
	}

	@Override
	public void drawInfo(SpriteBatch batch, Vector2 pos) {
		Font.drawString(batch, pos.getAdd(new Vector2(40, 0)), "Heal", infoTextScale * 1.5f, Color.YELLOW);
		pos.add(new Vector2(20, 20).getAdd(lineOffset));

		Font.drawStringWrapped(batch, pos, "Active: Heals for " + healAmount[0] + "/ " + healAmount[1] + "/ " + healAmount[2] + "/ " + healAmount[3] + "/ " + healAmount[4], infoTextScale, Color.WHITE, infoTextWidth);
	}

}
