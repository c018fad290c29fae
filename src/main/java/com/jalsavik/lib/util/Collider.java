/*
 * Base for the circle and rectangle colliders, whose x and y hold the shape's centre;
 * intersects(Collider) picks the typed overlap test by runtime class.
 */
package com.jalsavik.lib.util;

public abstract class Collider {
    public float x;
    public float y;
	
    public abstract boolean intersects(Rect rect);
    public abstract boolean intersects(Circle c);
    public abstract boolean intersects(float x, float y);

    public boolean intersects(Collider c) {
    	if (c instanceof Rect) {
    		return this.intersects((Rect)c);
    	} else if (c instanceof Circle) {
    		return this.intersects((Circle)c);
    	}
    	
    	// Any other subclass, or null, gives false.
    	return false;
    }
    
    public Vector2 getPosition() {
    	return new Vector2(x, y);
    }
    
    public abstract float top();
    public abstract float bottom();
    public abstract float left();
    public abstract float right();
    public abstract void setY(float ypos);
    public abstract void setX(float xpos);
}
