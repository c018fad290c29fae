/*
 * Draws a textured strip from one point toward another. It is stretched to the distance between
 * them and rotated about the first point. A length fraction can draw only part of the strip,
 * measured from the start.
 */
package com.jalsavik.spaceshooter.graphics;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.lib.util.Vector2;

public class LineRenderer
{

	private TextureRegion texture;
	private Rect drawRect;
	/**
	 * Thickness of the strip, used as the draw height.
	 */
	private float width;
	/**
	 * Defaults to 1, the full distance; 0.5 draws half of it, starting at the first point.
	 */
	private float length = 1f;
	private float rotation;
	
	public LineRenderer(TextureRegion texture, Vector2 pos1, Vector2 pos2, float width)
	{
		this.texture = texture;
		this.width = width;
		setPositions(pos1, pos2);
	}
	
	public void setPositions(Vector2 pos1, Vector2 pos2)
	{
		this.rotation = pos1.getAngle(pos2);
		// The rectangle starts at the first point, with width equal to the distance to the second
		// and height equal to the line thickness.
		this.drawRect = new Rect(pos1.x, pos1.y, pos1.getDistance(pos2), width);
	}
	
	public void setLengthPercent(float length)
	{
		this.length = length;
	}
	
	public void render(SpriteBatch batch, float xoffset)
	{
		// The origin at x 0 and half the height makes the strip rotate about the first point at
		// its middle. The length fraction scales only the drawn width, so the far end moves while
		// the start stays put.
		batch.draw(texture, drawRect.x + xoffset, drawRect.top(), 0, drawRect.height / 2, drawRect.width * length, drawRect.height, 1, 1, rotation);
	}
	
}
