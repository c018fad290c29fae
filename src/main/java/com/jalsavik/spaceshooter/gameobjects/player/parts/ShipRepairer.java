/*
 * Repairer ship part that turns its data record and level into one regeneration value. The value
 * is returned by getHPRegen and shown with the part weight in the workshop tooltip.
 */
package com.jalsavik.spaceshooter.gameobjects.player.parts;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.player.ShipPartHolder;
import com.jalsavik.spaceshooter.gameobjects.player.partdata.RepairerData;
import com.jalsavik.spaceshooter.screens.WorkshopScreen;

public class ShipRepairer extends ShipPart {
	private float hpRegen;

	/**
	 * The part code is set after the superclass constructor and before updateStats; it starts with
	 * TYPE_REPAIRER, the same type index used for the tooltip colour.
	 */
	public ShipRepairer(ShipPartHolder holder, RepairerData data, int level) {
		super(data, holder, level);
		partCode = TYPE_REPAIRER + "-" + data.index;
		updateStats();
	}

	@Override
	protected void updateStats() {
		RepairerData data = (RepairerData) this.data;
		// Regeneration grows linearly with level and equals the base value at level 1. With
		// hpRegen 2 and levelHPRegen 0.5, level 3 gives 2 + 2*0.5 = 3.
		hpRegen = data.hpRegen + (level-1)*data.levelHPRegen;
	}

	@Override
	public void renderTooltip(SpriteBatch batch, Rect rect, WorkshopScreen screen) {
		super.renderTooltip(batch, rect, screen);
		Font.drawString(batch, new Vector2(rect.left() + 10, rect.top() + 20), "Repairer - LvL " + level, 0.4f, typeColors[TYPE_REPAIRER]);
		Font.drawString(batch, new Vector2(rect.left() + 10, rect.top() + 90), "Regeneration: " + hpRegen, 0.25f, Color.WHITE);
		Font.drawString(batch, new Vector2(rect.left() + 10, rect.top() + 110), "Weight: " + data.weight, 0.25f, Color.WHITE);
	}

	@Override
	public float getHPRegen() {
		return hpRegen;
	}
}
