/*
 * Base game object with a removal flag and a parent link; the hit handlers do nothing, and
 * getPosition returns a new default Vector2 unless a subclass overrides it.
 */
package com.jalsavik.spaceshooter.gameobjects;

import com.jalsavik.lib.util.Vector2;

public class GameObject {

	
	protected GameObject parent;
	private boolean removed = false;
	
	
	public void remove() {
		removed = true;
	}
	
	public boolean removed() {
		return removed;
	}
	
	public void getHitProjectile(float damage) {
		
	}
	
	public void getHitUnit(float damage) {
		
	}
	
	public Vector2 getPosition() {
		return new Vector2();
	}
	
	public void setParent(GameObject parent) {
		this.parent = parent;
	}
	
	public GameObject getParent() {
		return this.parent;
	}
}
