/*
 * Immutable record of one animation frame, whose final fields are set only by the constructor.
 */
package com.jalsavik.spaceshooter.graphics;

/**
 * One frame of an animation: a region of the sheet in pixels and how long it shows in seconds.
 */
public class Frame
{
	
	public final int x, y, w, h;
	public final float time;
	
	public Frame(int x, int y, int w, int h, float time)
	{
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.time = time;
	}
	
}
