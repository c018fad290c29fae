/*
 * Engine part that turns level-scaled speed and acceleration into an engine-power vector; bodies
 * sum these vectors across their holders. Its stats are recomputed whenever the level changes
 * through the base class.
 */
package com.jalsavik.spaceshooter.gameobjects.player.parts;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.player.ShipPartHolder;
import com.jalsavik.spaceshooter.gameobjects.player.partdata.EngineData;
import com.jalsavik.spaceshooter.screens.WorkshopScreen;

public class ShipEngine extends ShipPart {

	private float acceleration;
	private float speed;
	
	public ShipEngine(ShipPartHolder holder, EngineData data, int level){
		super(data, holder, level);
		
		// This call is needed because the base constructor never calls updateStats; without it,
		// speed and acceleration would stay zero.
		updateStats();
		partCode = TYPE_ENGINE + "-" + data.index;
	}

	@Override
	public void renderTooltip(SpriteBatch batch, Rect rect, WorkshopScreen screen) {
		super.renderTooltip(batch, rect, screen);
		
		Font.drawString(batch, new Vector2(rect.left() + 10, rect.top() + 20), "Engine - LvL " + level, 0.4f, typeColors[TYPE_ENGINE]);

		Font.drawString(batch, new Vector2(rect.left() + 10, rect.top() + 80), "Hitpoints: " + hp, 0.25f, Color.WHITE);
		// The cast to int truncates for display only; the float values are kept.
		Font.drawString(batch, new Vector2(rect.left() + 10, rect.top() + 100), "Speed: " + (int) speed, 0.25f, Color.WHITE);
		Font.drawString(batch, new Vector2(rect.left() + 10, rect.top() + 120), "Acceleration: " + (int) acceleration, 0.25f, Color.WHITE);
		Font.drawString(batch, new Vector2(rect.left() + 10, rect.top() + 140), "Weight: " + data.weight, 0.25f, Color.WHITE);
	}

	@Override
	public Vector2 getEnginePower() {
		// x carries speed and y carries acceleration, so vector addition in a body sums each one
		// separately.
		return new Vector2(speed, acceleration);
	}

	@Override
	protected void updateStats() {
		EngineData data = (EngineData) this.data;
		
		speed = data.speed + (level - 1)*data.levelSpeed;
		acceleration = data.acceleration + (level - 1)*data.levelAcceleration;
	}
}
