package com.jalsavik.lib.input;

import com.badlogic.gdx.Gdx;
import com.jalsavik.lib.util.Vector2;

/**
 * Ger information om en touch. Har variabler för om det nuvarande eller senaste
 * läget, och kordinaten för den första touchen.
 */
public class Touch {
	public int x,lastx,startx;
	public int y,lasty,starty;
	public float time;
	public TouchState state;
	public Touch(int x,int y){
		// The last and start points equal the first point, so xdist, xmove and their y versions
		// are 0 until the touch moves.
		this.x = x;lastx = x;startx = x;
		this.y = y;lasty = y;starty = y;
		state = TouchState.Start;
	}
	public void update(){
		// Start lasts only until the first update, so code looking for a new touch must run before
		// it. lastx is synced here, so xmove reports movement since the previous update; time adds
		// up the frame delta in seconds.
		state = TouchState.Static;
		lastx = x;lasty = y;
		time += Gdx.graphics.getDeltaTime();
	}
	public int xdist(){
		return x - startx;
	}
	public int ydist(){
		return y - starty;
	}
	public int xmove(){
		return x - lastx;
	}
	public int ymove(){
		return y - lasty;
	}
	public Vector2 move(){
		return new Vector2(xmove(),ymove());
	}
	
	/** 
	 * Ger nuvarande position 
	 */
	public Vector2 getPosition(){
		return new Vector2(x,y);
	}
	/** 
	 * Ger position då touchen uppkom.
	 */
	public Vector2 getStartPosition(){
		return new Vector2(startx, starty);
	}
}
