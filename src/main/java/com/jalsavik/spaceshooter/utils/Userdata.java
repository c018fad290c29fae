package com.jalsavik.spaceshooter.utils;

import java.io.Serializable;

public class Userdata implements Serializable {

	private static final long serialVersionUID = -3028555638333422591L;
	public float playerSound;
	public float enemySound;
	public float explosionSound;
	
	public boolean finishedPrologue;
	public boolean muted;
	
	public Userdata() {
		playerSound = 0.1f;
		enemySound = 0.5f;
		explosionSound = 0.8f;
		finishedPrologue = false;
	}
	
	/**
	 * Every load runs this, so stored volumes are replaced by these fixed levels, and a muted game
	 * stays silent.
	 */
	public void init() {
		float scale = 1f;
		playerSound = 0.02f*scale;
		enemySound = 0.08f*scale;
		explosionSound = 0.05f*scale;
		if(muted) setMuted(true);
	}
	/**
	 * Unmuting restores the levels init sets, not the values in use before muting.
	 */
	public void setMuted(boolean muted) {
		this.muted = muted;
		if(!muted) {
			playerSound = 0.02f;
			enemySound = 0.08f;
			explosionSound = 0.05f;
		} else {
			explosionSound = 0f;
			enemySound = 0f;
			playerSound = 0f;
		}
	}
	public boolean isMuted() {
		return this.muted;
	}
}
