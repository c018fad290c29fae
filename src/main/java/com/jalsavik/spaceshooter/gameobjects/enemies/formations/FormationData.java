/*
 * Holds the fixed table of enemy formations, looked up by name or index. Each entry pairs spawn
 * positions with per-enemy delays and an AI type, and a Formation walks both arrays with one
 * shared index, so positions and timeOffset must have the same length. initData must run before
 * any lookup, since the table starts null.
 */
package com.jalsavik.spaceshooter.gameobjects.enemies.formations;

import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.enemies.ai.EnemyAI;

public class FormationData {

	public final String name;
	public final Vector2[] positions;
	/**
	 * Seconds to wait after the previous spawn before the enemy at the same index appears; in
	 * "Flanking", 0, 0, 0.5, 0 releases two enemies at once and the next pair half a second later.
	 */
	public final float[] timeOffset;
	public final EnemyAI.EAIType ai;
	
	public FormationData(String name, Vector2[] positions, float[] timeOffset, EnemyAI.EAIType ai) {
		this.name = name;
		this.positions = positions;
		this.timeOffset = timeOffset;
		this.ai = ai;
	}
	
	private static FormationData[] data;
	
	public static void initData() {
		data = new FormationData[] {
				//A line of fighters
				new FormationData("Line", new Vector2[] {
						new Vector2(120, -200),
						new Vector2(240, -150),
						new Vector2(360, -100),
						new Vector2(480, -150),
						new Vector2(600, -200)
				}, new float[] {0, 0, 0, 0, 0},
				EnemyAI.EAIType.Brainless),
				
				//A line of three fighters in the center
				new FormationData("Center Line", new Vector2[] {
						new Vector2(200, -100),
						new Vector2(360, -100),
						new Vector2(520, -100)
				}, new float[] {0, 0, 0},
				EnemyAI.EAIType.Brainless),
				
				//Pairs of fighters, one on each side, a new pair every half second
				new FormationData("Flanking", new Vector2[] {
						new Vector2(720, -100),
						new Vector2(0, -100),
						new Vector2(720, -100),
						new Vector2(0, -100),
						new Vector2(720, -100),
						new Vector2(0, -100),
						new Vector2(720, -100),
						new Vector2(0, -100)
				}, new float[] {0, 0, 0.5f, 0, 0.5f, 0, 0.5f, 0},
				EnemyAI.EAIType.Sidemove)
		};
	}
	
	/**
	 * Linear search that returns the first entry with this name, or null if none matches.
	 */
	public static FormationData getData(String name) {
		for(FormationData d : data)
			if(d.name.equals(name))
				return d;
		return null;
	}
	
	public static FormationData getData(int index) {
		return data[index];
	}
	
	public static int getDataIndex(String name) {
		for(int i = 0; i < data.length; i++)
			if(data[i].name.equals(name))
				return i;
		return -1;
	}
	
}
