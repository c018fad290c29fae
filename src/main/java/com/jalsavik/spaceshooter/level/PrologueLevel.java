/*
 * Sets up an endless prologue level with a fixed player ship, the Earth level's backgrounds and
 * spawners for Seekers and Light Fighters, then makes it harder over time. Every ten seconds,
 * update raises enemyLevel by one, speeds every spawner up by 10% and, at set levels, adds a
 * spawner for a new enemy type. Losing is the only way out, and it is recorded as a win.
 */
package com.jalsavik.spaceshooter.level;

import com.jalsavik.spaceshooter.gameobjects.enemies.EnemyData;
import com.jalsavik.spaceshooter.gameobjects.player.Player;
import com.jalsavik.spaceshooter.gameobjects.player.PlayerShip;
import com.jalsavik.spaceshooter.screens.PlayScreen;
import com.jalsavik.spaceshooter.utils.FileManager;

import java.util.ArrayList;

public class PrologueLevel extends Level {

    private static final float diffIncreaseTime = 10f;
    private float diffIncreaseTimer;

    public PrologueLevel(PlayScreen playScreen) {
        super(playScreen);

        name = "Prologue";

        player = new Player(PlayerShip.create("0-4-1 { 0-3-5-1 { } 2-1-2-1 { 0-2-2-1 { } 1-2-2-1 { } 2-3-1-3 { } 3-3-1-3 { } } 3-2-2-5 { } }"), this);
        player.start();

        backgrounds = new ArrayList<>();
        for(String bgs : LevelData.getData("Earth").backgroundNames) {
            backgrounds.add(new Background(bgs));
        }

        this.length = Float.MAX_VALUE;

        bossIndex = -1;

        enemySpawnIndexes = new int[]{EnemyData.getDataIndex("Seeker"), EnemyData.getDataIndex("Light Fighter")};
        enemySpawnThreshold = new float[]{0.3f, 0.3f};
        spawners = new LevelEnemySpawner[enemySpawnIndexes.length];
        enemySpawnTotalAmount = 0;
        enemyTotalAmount = 0.3f;
        formationChance = 0.1f;

        for(int i = 0; i < enemySpawnIndexes.length; i++) {
            spawners[i] = new LevelEnemySpawner(this, enemySpawnIndexes[i], enemySpawnThreshold[i]);
        }

        this.enemyLevel = 50;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if(time > Float.MAX_VALUE) {
            time = 0;
        }
        diffIncreaseTimer += delta;
        if(diffIncreaseTimer > diffIncreaseTime) {
            // Subtracting instead of resetting keeps any overshoot, so steps stay ten seconds
            // apart on average; after n steps a starting spawner runs at 1.1^n times its rate,
            // e.g. 0.3 becomes about 0.40 after three steps.
            diffIncreaseTimer -= diffIncreaseTime;
            enemyLevel++;
            for(LevelEnemySpawner es : spawners) {
                es.spawnsPerSec *= 1.1f;
            }
            // enemyLevel starts at 50, so Medium Fighters join after three steps (30 s), Heavy
            // Fighters after six and Fatties after nine; a spawner added here is not sped up until
            // the following step.
            switch(enemyLevel) {
                case 53:
                    addEnemySpawner(new LevelEnemySpawner(this,EnemyData.getDataIndex("Medium Fighter"),0.1f));
                    break;
                case 56:
                    addEnemySpawner(new LevelEnemySpawner(this,EnemyData.getDataIndex("Heavy Fighter"),0.1f));
                    break;
                case 59:
                    addEnemySpawner(new LevelEnemySpawner(this,EnemyData.getDataIndex("Fatty"),0.1f));
                    break;
            }
            System.out.println("Difficulty increased to level "+enemyLevel);
        }
    }

    private void addEnemySpawner(LevelEnemySpawner spawner) {
        // Copies into an array one element longer, since Java arrays cannot grow, and puts the new
        // spawner last.
        LevelEnemySpawner[] newspawners = new LevelEnemySpawner[spawners.length+1];
        for(int i = 0; i < spawners.length; i++) {
            newspawners[i] = spawners[i];
        }
        newspawners[newspawners.length-1] = spawner;
        spawners = newspawners;
    }

    // The prologue always ends by losing; it is then counted as finished and won.
    @Override
    protected void onLose() {
        FileManager.getUserdata().finishedPrologue = true;
        FileManager.saveUserdata();
        // Passes 1000 minus the money currently held, e.g. 650 when 350 is held.
        addMoney(1000-getMoney());
        playScreen.setPlayState(PlayScreen.PlayState.won);
    }
}
