/*
 * Holds the cooldown and duration timing shared by every player ability. tryUse runs use only once
 * the cooldown has expired and restarts both timers. update counts the timers down, and
 * onDeactivate lets a subclass undo its effect when the active time ends. Passive abilities are
 * applied once through start instead.
 */
package com.jalsavik.spaceshooter.gameobjects.player.abilities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.level.Level;

public abstract class Ability {

	protected static final Vector2 lineOffset = new Vector2(0, 30);
	protected static final float infoTextScale = 0.3f;
	protected static final int infoTextWidth = 300;

	protected Level level;

	private final TextureRegion icon;

	private final float cooldownTime;
	protected final float activeTime;

	/**
	 * Both timers start at 0, so a new ability is usable at once and is not active.
	 */
	private float cooldownTimer, activeTimer;

	protected int abLevel;


	public Ability(Level level, TextureRegion icon, float cooldownTime, float activeTime, int abLevel) {
		this.level = level;
		this.icon = icon;
		this.icon.flip(false, true);
		this.abLevel = abLevel;

		this.cooldownTime = cooldownTime;
		this.activeTime = activeTime;
	}

	public void start() {
		if (isPassive()) use();
	}

	public void update(float delta) {
		if (!isUp()) cooldownTimer -= delta;
		if (isActive()) {
			activeTimer -= delta;
			// This is true on one frame only, because isActive fails afterwards, so onDeactivate
			// runs once per use; an active time of 0 never reaches this point.
			if (activeTimer <= 0) {
				onDeactivate();
			}
		}
	}

	protected void onDeactivate() {

	}

	public boolean isUp() {
		return cooldownTimer <= 0;
	}

	public boolean isActive() {
		return activeTimer > 0;
	}

	public void tryUse() {
		if (isUp()) {
			use();
			cooldownTimer = cooldownTime;
			activeTimer = activeTime;
		}
	}

	public abstract void use();

	public abstract void drawInfo(SpriteBatch batch, Vector2 pos);

	public TextureRegion getIcon() {
		return icon;
	}

	public float getCooldownPer() {
		return cooldownTimer / cooldownTime;
	}

	// an active time of -1 marks a passive ability
	public boolean isPassive() {
		return activeTime == -1;
	}

}
