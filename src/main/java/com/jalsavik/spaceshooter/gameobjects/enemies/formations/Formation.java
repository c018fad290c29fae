package com.jalsavik.spaceshooter.gameobjects.enemies.formations;

import com.jalsavik.spaceshooter.gameobjects.enemies.Enemy;
import com.jalsavik.spaceshooter.gameobjects.enemies.EnemyData;
import com.jalsavik.spaceshooter.level.Level;

public class Formation {

	private FormationData data;
	private int enemyDataIndex;
	
	private float timer;
	
	//The index in the positions of the enemies that hasn't been added yet
	private int curIndex;
	
	private boolean removed = false;
	
	public Formation(FormationData data, int enemyDataIndex) {
		this.data = data;
		this.enemyDataIndex = enemyDataIndex;
	}
	
	public Formation(String dataName) {
	}
	
	public void update(float delta, Level level) {
		//Check if enemies should be created and do so if necessary
		timer += delta;
		// Leftover time carries over, so a zero offset spawns the next enemy in the same update
		// and a long frame can spawn several at once. timeOffset needs at least as many entries as
		// positions.
		while(timer >= data.timeOffset[curIndex]) {
			timer -= data.timeOffset[curIndex];
			Enemy e = new Enemy(enemyDataIndex, data.ai, data.positions[curIndex], level);
			level.addEnemy(e, EnemyData.getData(enemyDataIndex).zpos);
			
			curIndex++;
			// After the last position has spawned, the formation marks itself removed and returns
			// before curIndex is used again.
			if(curIndex >= data.positions.length) {
				removed = true;
				return;
			}
		}
	}
	
	public boolean removed() {
		return removed;
	}

}
