/*
 * Passive ability that caps the ship's enemy-collision damage multiplier at 0.6; it is applied
 * once through Ability.start because its active time is -1.
 */
package com.jalsavik.spaceshooter.gameobjects.player.abilities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.player.PlayerShip;
import com.jalsavik.spaceshooter.level.Level;

public class Bumper extends Ability {

	/**
	 * A multiplier of 0.6 means 40% less collision damage, which matches the info text.
	 */
	private static final float damageMult = 0.6f;

	public Bumper(Level level, int abLevel) {
		super(level, TextureLoader.getRegion("abilityIcons00", 64, 64, 64, 64), 0, -1, abLevel);
	}

	@Override
	public void use() {
		PlayerShip p = level.getPlayer().getShip();
		// The check only lowers the multiplier: 1.0 becomes 0.6, but an existing 0.5 is kept, so a
		// stronger reduction set elsewhere is not undone.
		if(p.getEnemyCollisionDamageMult() > damageMult)
		p.setEnemyCollisionDamageMult(damageMult);
	}

	@Override
	public void drawInfo(SpriteBatch batch, Vector2 pos) {
		Font.drawString(batch, pos.getAdd(new Vector2(40, 0)), "Bumper", infoTextScale * 1.5f, Color.YELLOW);
		pos.add(new Vector2(20, 20).getAdd(lineOffset));

		Font.drawStringWrapped(batch, pos, "Passive: You take 40% less damage from colliding with enemies", infoTextScale, Color.WHITE, infoTextWidth);
	}

}
