/*
 * Plays a frame sequence from a shared texture, changing the drawn region as scaled time passes.
 * Frames loop from the last back to the first, and the region is kept flipped vertically so it
 * draws upright.
 */
package com.jalsavik.spaceshooter.graphics;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.util.Rect;

public class Animation
{
	
	private TextureRegion texture;
	private Frame[] frames;
	private float timer;
	private int curFrame;
	private float speed;
	
	public Animation(AnimationData data) 
	{
		frames = data.frames;
		curFrame = 0;
		texture = new TextureRegion(data.texture, frames[curFrame].x, frames[curFrame].y, frames[curFrame].w, frames[curFrame].h);
		// Flips only if not already flipped, so the flip is applied once.
		if (!texture.isFlipY())
			texture.flip(false, true);
		timer = 0;
		speed = 1;
	}
	
	public Animation(String dataName)
	{
		this(AnimationData.getData(dataName));
	}
	
	public void update(float delta)
	{
		// A single-frame animation never advances, so frame times are never read.
		if (frames.length < 2)
			return;
		
		timer += delta * speed;
		// Can pass several frames per call: with 0.04 per frame and a delta of 0.1 at speed 1, it
		// moves two frames on and keeps 0.02.
		while (timer >= frames[curFrame].time) {
			timer -= frames[curFrame].time;
			curFrame++;
			if (curFrame >= frames.length)
				curFrame = 0;
			texture.setRegion(frames[curFrame].x, frames[curFrame].y, frames[curFrame].w, frames[curFrame].h);
			// Setting the region clears the earlier flip, so it has to be applied again after
			// every frame change.
			texture.flip(false, true);
		}
	}
	
	public void render(SpriteBatch batch, Rect drawRect)
	{
		batch.draw(texture, drawRect.left(), drawRect.top(), drawRect.width, drawRect.height);
	}
	
	public TextureRegion getTexture()
	{
		return texture;
	}
	
	public void setSpeed(float speed)
	{
		this.speed = speed;
	}
}
