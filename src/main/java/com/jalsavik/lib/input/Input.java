/*
 * Single-touch and keyboard input: libGDX calls the event methods, which keep one static Touch in
 * game coordinates and static flags for the arrow and R keys, while update runs once per frame to
 * age the touch. A touch is Start until the first update, Static afterwards, and Ended from
 * touchUp until the next update clears it, so the swipe checks only see it during that one frame.
 */
package com.jalsavik.lib.input;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.jalsavik.lib.BaseGameMain;

/**
 * Håller reda på tangenttryckningar och touches, samt kan avgöra om man svept åt höger
 * eller vänster.
 */
public class Input implements InputProcessor {

	/**
	 * Null when nothing is pressed; further fingers are ignored while this touch is still active.
	 */
	public static Touch touch;
	public static boolean left = false,right = false,up = false,restart = false;
	private BaseGameMain main;
	public Input(BaseGameMain main){
		this.main = main;
	}
	public static void update(){
		if(touch != null){
			if(touch.state == TouchState.Ended){
				touch = null;
			}else{
				touch.update();
			}
		}
	}
	
	public boolean keyDown(int keycode) {
		if(keycode == Keys.LEFT){
			left = true;
		}if(keycode == Keys.RIGHT){
			right = true;
		}if(keycode == Keys.UP){
			up = true;
		}if(keycode == Keys.R){
			restart = true;
		}if(keycode == Keys.BACK || keycode == Keys.DEL){
			main.onBack();
		}
		return true;
	}

	public boolean keyUp(int keycode) {
		if(keycode == Keys.LEFT){
			left = false;
		}if(keycode == Keys.RIGHT){
			right = false;
		}if(keycode == Keys.UP){
			up = false;
		}if(keycode == Keys.R){
			restart = false;
		}
		return true;
	}

	public boolean keyTyped(char character) {
		return false;
	}

	public boolean touchDown(int x, int y, int pointer, int button) {		
		if(touch == null || touch.state == TouchState.Ended){
			// Screen pixels are divided by BaseGameMain.XSCALE and YSCALE and truncated, so touch
			// coordinates are on the game's scale.
			touch = new Touch((int)(x/BaseGameMain.XSCALE),(int)(y/BaseGameMain.YSCALE));
		}
		return true;
	}

	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if(pointer == 0){
			touch.x = (int)(screenX/BaseGameMain.XSCALE);
			touch.y = (int)(screenY/BaseGameMain.YSCALE);
		}
		return true;
	}

	public boolean touchUp(int screenX, int screenY,
			int pointer, int button) {
		if(pointer == 0){
			if(touch != null){
				touch.state = TouchState.Ended;
			}
		}
		return true;
	}

	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
	/**
	 * Uses xmove, the movement since the last update, not the distance from the start, so only a
	 * large final step counts.
	 */
	public static boolean fastLeftSwipe(float s){
		return touch != null && touch.state == TouchState.Ended && touch.xmove() < -s;
	}
	public static boolean fastRightSwipe(float s){
		return touch != null && touch.state == TouchState.Ended && touch.xmove() > s;
	}
	public static boolean leftswipe(int s){
		return touch != null && touch.state == TouchState.Ended && touch.x < touch.startx - s;
	}
	/**
	 * Example: start x 100, end x 160, s 50 gives 160 > 150, so true; screen y grows downward, so
	 * upswipe needs y to decrease.
	 */
	public static boolean rightswipe(int s){
		return touch != null && touch.state == TouchState.Ended && touch.x > touch.startx + s;
	}
	public static boolean upswipe(int s){
		return touch != null && touch.state == TouchState.Ended && touch.y < touch.starty - s;
	}
	public static boolean downswipe(int s){
		return touch != null && touch.state == TouchState.Ended && touch.y > touch.starty + s;
	}
}
