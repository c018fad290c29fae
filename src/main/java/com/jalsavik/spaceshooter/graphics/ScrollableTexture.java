/*
 * Holds a texture drawn at the left edge at a changing vertical position, for scrolling
 * backgrounds. Callers shift it with move and read the position and size to decide how to wrap or
 * tile it.
 */
package com.jalsavik.spaceshooter.graphics;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.util.Vector2;

public class ScrollableTexture
{
	
	private TextureRegion texture;
	private float ypos;
	private Vector2 size;
	
	public ScrollableTexture(TextureRegion texture, float ypos, Vector2 size)
	{
		this.texture = texture;
		this.ypos = ypos;
		this.size = size;
	}
	
	public void move(float amount)
	{
		// The change is added straight to the position, so a negative amount scrolls the other
		// way.
		ypos += amount;
	}
	
	public void render(SpriteBatch batch)
	{
		batch.draw(texture, 0, ypos, size.x, size.y);
	}
	
	public float getYPos()
	{
		return ypos;
	}
	
	public Vector2 getSize()
	{
		return size;
	}
	
}
