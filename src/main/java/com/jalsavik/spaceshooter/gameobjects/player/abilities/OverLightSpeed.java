/*
 * Active ability that halves the level's time scale for five seconds, on a 40-second cooldown. It
 * restores the scale to 1 when the active timer in Ability runs out.
 */
package com.jalsavik.spaceshooter.gameobjects.player.abilities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.level.Level;

public class OverLightSpeed extends Ability {

	/**
	 * The same value is passed as the active time and printed in the info text, so the two stay in
	 * step.
	 */
	private static final int time = 5;

	public OverLightSpeed(Level level, int abLevel) {
		super(level, TextureLoader.getRegion("abilityIcons00", 64, 0, 64, 64, 0), 40, time, abLevel);
	}

	@Override
	public void use() {
		level.setTimeScale(0.5f);
	}

	@Override
	protected void onDeactivate() {
		level.setTimeScale(1);
	}

	@Override
	public void drawInfo(SpriteBatch batch, Vector2 pos) {
		Font.drawString(batch, pos.getAdd(new Vector2(10, 0)), "Over light speed", 0.36f, Color.YELLOW);
		pos.add(new Vector2(20, 20).getAdd(lineOffset));

		Font.drawStringWrapped(batch, pos, "Active: Slows time to 50% for " + time + " seconds", infoTextScale, Color.WHITE, infoTextWidth);
	}

}
