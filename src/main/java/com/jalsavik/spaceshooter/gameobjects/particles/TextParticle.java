/*
 * Floating text that drifts at 50 units per second in a random direction and is removed after one
 * second. It is drawn at its own position with the given colour and scale, ignoring rot and any
 * parent offset.
 */
package com.jalsavik.spaceshooter.gameobjects.particles;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.util.Vector2;

public class TextParticle extends Particle {

	private String text;
	private Color color;
	private float scale;
	
	public TextParticle(Vector2 position, float rot, String text, Color color, float scale) {
		super(position, rot);
		
		this.text = text;
		this.color = color;
		this.scale = scale;
		float r = (float)(Math.random() * Math.PI * 2);
		velocity = new Vector2((float)Math.cos(r) * 50, (float)Math.sin(r) * 50);
		lifetime = 1;
	}
	
	public void render(SpriteBatch batch) {
		Font.drawString(batch, Font.drawPoint(position.x, position.y, scale, text), text, scale, color);
	}

}
