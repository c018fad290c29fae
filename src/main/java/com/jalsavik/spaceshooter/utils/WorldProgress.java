/*
 * Records, per world, one won flag per level. The array grows on demand when a level index beyond
 * its end is read or written.
 */
package com.jalsavik.spaceshooter.utils;

import java.io.Serializable;

public class WorldProgress implements Serializable {

	private static final long serialVersionUID = 7275605527352904775L;
	
	public final String worldName;
	
	private boolean[] progress;
	
	public WorldProgress(String name, boolean[] progress) {
		this.worldName = name;
		this.progress = progress;
	}
	
	public boolean getProgress(int levelIndex) {
		// The array is copied into one of length levelIndex+1, so index 5 on a 3-long array yields
		// 6 slots, with the new ones false.
		if(progress.length <= levelIndex) {
			boolean[] newProgress = new boolean[levelIndex+1];
			for(int i=0; i<progress.length; i++) {
				newProgress[i] = progress[i];
			}
			progress = newProgress;
		}
		return progress[levelIndex];
	}
	
	/**
	 * Returns the live array, so callers that change its elements change this record.
	 */
	public boolean[] getProgress() {
		return this.progress;
	}
	
	public void setProgress(int levelIndex, boolean won) {
		if(progress.length <= levelIndex) {
			boolean[] newProgress = new boolean[levelIndex+1];
			for(int i=0; i<progress.length; i++) {
				newProgress[i] = progress[i];
			}
			progress = newProgress;
		}
		progress[levelIndex] = won;
	}
	
}
