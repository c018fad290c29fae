/*
 * A mutable 2D float vector: the get methods that return a Vector2 build a new one and leave this
 * one unchanged, while add, mult, normalize and clamp change it in place.
 */
package com.jalsavik.lib.util;

public class Vector2 {
	public float x, y;
	
	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	public Vector2() {
		x = 0;
		y = 0;
	}
	
	public void add(Vector2 v) {
		x += v.x;
		y += v.y;
	}
	
	public Vector2 getMult(float multi) {
		return new Vector2(x * multi, y * multi);
	}
	
	public Vector2 getMult(Vector2 multi) {
		return new Vector2(x * multi.x, y * multi.y);
	}
	
	public Vector2 getDiv(float div) {
		return new Vector2(x / div, y / div);
	}
	
	public Vector2 getSub(Vector2 sub) {
		return new Vector2(x - sub.x, y - sub.y);
	}
	
	public Vector2 getAdd(Vector2 add) {
		return new Vector2(x + add.x, y + add.y);
	}
	
	public Vector2 getCopy() {
		return new Vector2(x, y);
	}
	
	/**
	 * Compares exact float values, and as an overload taking Vector2 it is not the method
	 * collections call through equals(Object).
	 */
	public boolean equals(Vector2 v) {
		if (x == v.x && y == v.y)
			return true;
		return false;
	}
	
	public void mult(float mult) {
		this.x *= mult;
		this.y *= mult;
	}
	
	public float getDistance(Vector2 v) {
		return (float) Math.sqrt((x - v.x) * (x - v.x) + (y - v.y) * (y - v.y));
	}
	
	public float getMagnitude() {
		return (float) Math.abs((Math.sqrt(x * x + y * y)));
	}
	
	public float getAngle(Vector2 v) {
		// Angle in degrees of the direction from this point to v, between -180 and 180; from (0,0)
		// to (0,1) it is 90.
		return (float) Math.toDegrees(Math.atan2(v.y - y, v.x - x));
	}
	
	public static float getAngle(Vector2 v1, Vector2 v2) {
		return v1.getAngle(v2);
	}
	
	public float getRadians(Vector2 v) {
		return (float) Math.atan2(v.y - y, v.x - x);
	}
	
	public static float getRadians(Vector2 v1, Vector2 v2) {
		return v1.getRadians(v2);
	}
	
	public void normalize() {
		// A zero vector has magnitude 0, so both components become NaN.
		float dist = getMagnitude();
		this.x = this.x / dist;
		this.y = this.y / dist;
	}
	
	public Vector2 getNormalize() {
		Vector2 vel = new Vector2(x, y);
		vel.normalize();
		return vel;
	}
	
	public void clamp(Vector2 max) {
		this.x = MyMath.clamp(0, max.x, this.x);
		this.y = MyMath.clamp(0, max.y, this.y);
	}
}
