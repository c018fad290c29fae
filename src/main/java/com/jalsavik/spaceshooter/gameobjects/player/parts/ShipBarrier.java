/*
 * Barrier ship part whose only level-dependent stat is hit points. The constructor sets its part
 * code from the barrier type and data index, then computes hp. Its workshop tooltip adds a title,
 * hit points and weight below the base ability panel.
 */
package com.jalsavik.spaceshooter.gameobjects.player.parts;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.player.ShipPartHolder;
import com.jalsavik.spaceshooter.gameobjects.player.partdata.BarrierData;
import com.jalsavik.spaceshooter.screens.WorkshopScreen;

public class ShipBarrier extends ShipPart {

	public ShipBarrier(ShipPartHolder holder, BarrierData data, int level) {
		super(data, holder, level);
		partCode = TYPE_BARRIER + "-" + data.index;
		updateStats();
	}

	@Override
	protected void updateStats() {
		BarrierData data = (BarrierData) this.data;
		// Hit points grow linearly for each level above 1: with maxHP 50, levelHP 10 and level 3,
		// hp is 50 + 2*10 = 70.
		hp = data.maxHP + (level-1)*data.levelHP;
	}

	@Override
	public void renderTooltip(SpriteBatch batch, Rect rect, WorkshopScreen screen) {
		super.renderTooltip(batch, rect, screen);
		
		Font.drawString(batch, new Vector2(rect.left() + 10, rect.top() + 20), "Barrier - LvL " + level, 0.4f, typeColors[TYPE_BARRIER]);
		
		Font.drawString(batch, new Vector2(rect.left() + 10, rect.top() + 90), "Hitpoints: " + hp, 0.25f, Color.WHITE);
		Font.drawString(batch, new Vector2(rect.left() + 10, rect.top() + 110), "Weight: " + data.weight, 0.25f, Color.WHITE);
	}
}
