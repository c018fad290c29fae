package com.jalsavik.lib.input;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.jalsavik.lib.BaseGameMain;

/**
 * Hanterar multitouch i de fall det behövs.
 */
public class InputMT implements InputProcessor {
	/**
	 * Slots are indexed by pointer id, so pointers with id TC or higher are never tracked.
	 */
	public final static int TC = 4;//Hur många touches som tillåts samtidigt.
	public static Touch touches[] = new Touch[TC];
	private BaseGameMain main;
	public InputMT(BaseGameMain main){
		this.main = main;
	}
	public static void update(){
		for(int i = 0; i < TC; i++){
			if(touches[i] == null){
				continue;
			}
			// Ended touches are cleared on the next update, so swipe checks can see them until
			// then.
			if(touches[i].state == TouchState.Ended){
				touches[i] = null;
			}else{
				touches[i].update();
			}
		}
	}
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		boolean b = true;
		// Returning false leaves the event to other processors. A new press replaces whatever was
		// in that slot.
		if(pointer >= TC){
			b = false;
		}else{
			touches[pointer] = 
					new Touch((int)(screenX/BaseGameMain.XSCALE),(int)(screenY/BaseGameMain.YSCALE));
		}
		return b;
	}

	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if(pointer < TC){
			Touch t = touches[pointer];
			if(t != null){
				t.x = (int)(screenX/BaseGameMain.XSCALE);
				t.y = (int)(screenY/BaseGameMain.YSCALE);
			}
		}
		return true;
	}

	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		boolean b = true;
		// Returns false when this pointer has no tracked touch.
		if(pointer >= TC || touches[pointer] == null){
			b = false;
		}else{
			touches[pointer].state = TouchState.Ended;
		}
		return b;
	}

	/**
	 * True om någon avslutad touch rört sig mot vänster inom angiven tid.
	 */
	public static boolean fastSwipeLeftAll(float s,float secs){
		// time is the number of seconds since the touch began, and xdist is the total horizontal
		// travel from the start point. For example, s = 50 needs the finger to end at least 51
		// units left of where it started.
		boolean b = false;
		for(Touch t : touches){
			if(t != null && t.state == TouchState.Ended 
					&& t.time < secs && t.xdist() < -s){
				b = true;
				break;
			}
		}
		return b;
	}
	
	/**
	 * True om någon avslutad touch rört sig mot höger inom angiven tid.
	 */
	public static boolean fastSwipeRightAll(float s,float secs){
		boolean b = false;
		for(Touch t : touches){
			if(t != null && t.state == TouchState.Ended 
					&& t.time <= secs && t.xdist() > s){
				b = true;
				break;
			}
		}
		return b;
	}
	
	/**
	 * True om huvudtouch rört sig mot vänster.
	 */
	public static boolean fastSwipeLeft(float s,float secs){
		// Slot 0 holds pointer 0, the first finger down.
		Touch t = touches[0];
		return t != null && t.state == TouchState.Ended 
				&& t.time < secs && t.xdist() < -s;
	}
	
	/**
	 * True om huvudtouch rört sig mot höger.
	 */
	public static boolean fastSwipeRight(float s,float secs){
		Touch t = touches[0];
		return t != null && t.state == TouchState.Ended 
				&& t.time < secs && t.xdist() > s;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
	@Override
	public boolean keyDown(int keycode) {
		if(keycode == Keys.BACK || keycode == Keys.DEL){
			main.onBack();
		}
		return true;
	}
	@Override
	public boolean keyTyped(char character) {
		return false;
	}
	@Override
	public boolean keyUp(int keycode) {
		// Key releases are not consumed, unlike key presses.
		return false;
	}
	
	/**
	 * True om någon touch just har startat.
	 */
	public static boolean anyTouchStart(){
		boolean b = false;
		for(Touch t : touches){
			if(t != null && t.state == TouchState.Start){
				b = true;
				break;
			}
		} return b;
	}
	/**
	 * Ger en touch som just har startat, annars null.
	 */
	public static Touch getTouchStart(){
		for(Touch t : touches){
			if(t != null && t.state == TouchState.Start){
				return t;
			}
		} return null;
	}
	/**
	 * True om någon touch är aktiv.
	 */
	public static boolean anyTouch(){
		boolean b = false;
		for(Touch t : touches){
			// Both Start and Static touches count as active.
			if(t != null && t.state != TouchState.Ended){
				b = true;
				break;
			}
		} return b;
	}
}
