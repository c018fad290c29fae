/*
 * Base moving particle: each update moves position by velocity times delta and removes the
 * particle once lifetime reaches zero. Subclasses must set velocity before the first update,
 * because these constructors leave it null.
 */
package com.jalsavik.spaceshooter.gameobjects.particles;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.GameObject;

public class Particle extends GameObject {

	protected Vector2 velocity;
	protected Vector2 position;
	protected float rot;
	protected float lifetime;
	
	public Particle(Vector2 position, float rot, float lifetime) {
		super();
		this.position = position;
		this.rot = rot;
		this.lifetime = lifetime;
	}
	
	public Particle(Vector2 position, float rot) {
		this(position, rot, 0);
	}
	
	public void update(float delta) {
		position.add(velocity.getMult(delta));
		
		lifetime -= delta;
		if(lifetime <= 0) remove();
	}
	
	public void render(SpriteBatch batch) {}

	@Override
	public Vector2 getPosition() {
		return position;
	}
	
	public void setPosition(Vector2 position) {
		this.position = position;
	}
	
	public void setParent(GameObject go) {
		super.setParent(go);
		// Turns the stored position into an offset from the parent's current position, so a
		// renderer that adds the parent's position back keeps the particle in place.
		position = position.getSub(go.getPosition());
	}

}
