/*
 * Shield ship part that derives an integer shield amount from its data and level, returns it as a
 * float through getShield, and lists it with the part weight in the workshop tooltip. The
 * constructor sets the part code and then computes the stat.
 */
package com.jalsavik.spaceshooter.gameobjects.player.parts;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.player.ShipPartHolder;
import com.jalsavik.spaceshooter.gameobjects.player.partdata.ShieldData;
import com.jalsavik.spaceshooter.screens.WorkshopScreen;

public class ShipShield extends ShipPart {
	private int shield;

	public ShipShield(ShipPartHolder holder, ShieldData data, int level) {
		super(data, holder, level);
		partCode = TYPE_SHIELD + "-" + data.index;
		updateStats();
	}

	@Override
	protected void updateStats() {
		ShieldData data = (ShieldData) this.data;
		// Linear level scaling from the base value at level 1: maxShield 20 with levelShield 5
		// gives 30 at level 3.
		shield = data.maxShield + (level-1)*data.levelShield;
	}

	@Override
	public void renderTooltip(SpriteBatch batch, Rect rect, WorkshopScreen screen) {
		super.renderTooltip(batch, rect, screen);
		Font.drawString(batch, new Vector2(rect.left() + 10, rect.top() + 20), "Shield - LvL " + level, 0.4f, typeColors[TYPE_SHIELD]);
		Font.drawString(batch, new Vector2(rect.left() + 10, rect.top() + 90), "Shield: " + shield, 0.25f, Color.WHITE);
		Font.drawString(batch, new Vector2(rect.left() + 10, rect.top() + 110), "Weight: " + data.weight, 0.25f, Color.WHITE);
	}

	@Override
	public float getShield() {
		return shield;
	}
}
