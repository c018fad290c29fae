/*
 * Runs one play session of a level. Each update scales the frame delta and steps a small state
 * machine: enemies spawn until a random length of time runs out, then the boss appears and the
 * level waits for every enemy to leave. Backgrounds, the active formation, projectiles, enemies,
 * particles and power-ups are then updated in turn, with hits and pickups against the player's
 * ship checked along the way. Kills, shots, play time and money are counted as play goes on. They
 * are written to the game save once, when the level is won or lost.
 */
package com.jalsavik.spaceshooter.level;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.gui.Joystick;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.GameMain;
import com.jalsavik.spaceshooter.gameobjects.enemies.Enemy;
import com.jalsavik.spaceshooter.gameobjects.enemies.EnemyData;
import com.jalsavik.spaceshooter.gameobjects.enemies.formations.Formation;
import com.jalsavik.spaceshooter.gameobjects.enemies.formations.FormationData;
import com.jalsavik.spaceshooter.gameobjects.particles.Particle;
import com.jalsavik.spaceshooter.gameobjects.player.Player;
import com.jalsavik.spaceshooter.gameobjects.player.parts.ShipPart;
import com.jalsavik.spaceshooter.gameobjects.powerups.PowerUp;
import com.jalsavik.spaceshooter.gameobjects.shooting.Projectile;
import com.jalsavik.spaceshooter.gui.FancyJoystick;
import com.jalsavik.spaceshooter.screens.PlayScreen;
import com.jalsavik.spaceshooter.utils.FileManager;
import com.jalsavik.spaceshooter.utils.GameSave;

import java.util.ArrayList;

public class Level {

    /**
     * This is a rectangle built from half the screen width and half of the height left over after
     * taking 400 off, with the full width and that reduced height as its size.
     */
    public static final Rect LEVEL_BOUNDS = new Rect(GameMain.WIDTH/2, (GameMain.HEIGHT-400)/2, GameMain.WIDTH, (GameMain.HEIGHT-400));
    /**
     * This is the drop-progress total at which addDropChance reports a drop and subtracts this
     * amount.
     */
    protected static final float NEXTDROPAMOUNT = 200;

    protected PlayScreen playScreen;
    protected Joystick joystick;

    protected Player player;

    protected ArrayList<Projectile> projectiles;
    protected ArrayList<Enemy> enemies;
    protected ArrayList<Particle> particles;
    protected ArrayList<PowerUp> powerups;

    protected ArrayList<Background> backgrounds;

    protected Formation formation;

    private LevelState state;
    private boolean hasSavedStats = false;
    protected boolean finished = false;
    protected float loseTimer;
    protected float length;
    protected float time;

    protected int difficulty;

    protected int bossIndex;
    protected int[] enemySpawnIndexes;
    /**
     * These are per-enemy spawn weights, matched by position to enemySpawnIndexes. spawnEnemy
     * picks among them in proportion to these values.
     */
    protected float[] enemySpawnThreshold; // List of the spawn values
    protected LevelEnemySpawner[] spawners;
    protected float enemySpawnPoints = 5;
    protected float nextEnemySpawn = 1;
    /**
     * This is the sum of enemySpawnThreshold, and it sets the range that spawnEnemy's random value
     * is drawn from.
     */
    protected float enemySpawnTotalAmount;
    protected float enemyTotalAmount;
    protected float formationChance;
    protected int enemyLevel;

    protected float nextDrop;

    protected String name;

    private int kills;
    private int money;
    private int enemiesSpawned;

    private int shotsFired;
    private int shotsHit;

    private float timeScale = 1;

    /**
     * This sets up only the joystick, the empty object lists, the difficulty from the save and the
     * playing state. The player, backgrounds and spawn data are filled in by the named
     * constructor.
     */
    public Level(PlayScreen playScreen) {

        this.playScreen = playScreen;

        joystick = new FancyJoystick(GameMain.WIDTH / 2, GameMain.HEIGHT - 200, 150, new TextureRegion(TextureLoader.getTexture("gui01"), 1, 1, 510, 510), new TextureRegion(TextureLoader.getTexture("gui01"), 607, 1, 96, 96), new TextureRegion(TextureLoader.getTexture("gui01"), 513, 0, 90, 256), TextureLoader.getRegion("gui01", 604, 98, 92, 92,1));

        projectiles = new ArrayList<Projectile>();
        enemies = new ArrayList<Enemy>();
        particles = new ArrayList<Particle>();
        powerups = new ArrayList<PowerUp>();

        difficulty = FileManager.getGameSave().getDifficulty();
        state = LevelState.playing;

    }

    public Level(String name,PlayScreen playScreen){
        this(playScreen);

        this.name = name;

        player = new Player(FileManager.getGameSave().getPlayerShip(), this);
        player.start();

        LevelData data = LevelData.getData(name);

        // The length is drawn uniformly from minLength up to maxLength. For example, with min 60,
        // max 90 and a random value of 0.5, the level runs 75 time units before the boss.
        length = (float) Math.random() * (data.maxLength - data.minLength) + data.minLength;
        time = 0;

        backgrounds = new ArrayList<Background>();

        for(String bgs : data.backgroundNames)
            backgrounds.add(new Background(bgs));

        bossIndex = data.bossDataIndex;

        enemySpawnIndexes = data.enemiesDataIndex;
        enemySpawnThreshold = data.enemiesAmount;
        spawners = new LevelEnemySpawner[enemySpawnIndexes.length];
        enemySpawnTotalAmount = 0;
        enemyTotalAmount = data.totalEnemyAmount;
        formationChance = data.formationChance;

        // The loop sums the weights for spawnEnemy and builds one spawner per enemy type, with
        // that type's weight.
        for(int i=0; i < data.enemiesAmount.length; i++) {
            enemySpawnTotalAmount += data.enemiesAmount[i];
            spawners[i] = new LevelEnemySpawner(this, enemySpawnIndexes[i], enemySpawnThreshold[i]);
        }

        enemyLevel = data.enemyLevel;
    }

    public void update(float rawDelta) {

        // Every timer and movement below uses the scaled delta, so a timeScale of 0.5 halves level
        // time, the lose countdown and all motion.
        float delta = rawDelta*timeScale;

        joystick.update(delta);

        // The player updates only while the play screen is in its playing state, while level time
        // and all other objects keep advancing.
        if (playScreen.getPlayState() == PlayScreen.PlayState.playing) {
            player.update(delta);
        }

        time += delta;

        if(state == LevelState.playing){

            if (time >= length) {
                // Changing the state in the same step means the boss is spawned exactly once. A
                // negative bossIndex makes spawnBoss add nothing.
                spawnBoss();
                state = LevelState.finished;
            }else{

                for(LevelEnemySpawner les : spawners) les.update(delta);

                nextEnemySpawn -= delta;
                if(nextEnemySpawn <= 0){
                    nextEnemySpawn = (float)(enemySpawnPoints*Math.random());
                }

                // enemies.size()/2 is integer division. For example, with 5 enemies the divisor is
                // 5/2 + 1 = 3, and enemyTotalAmount 10 with delta 0.1 takes off 10·0.1·2/3 ≈ 0.67.
                enemySpawnPoints -= enemyTotalAmount*delta*2/(enemies.size()/2+1);
            }

        }else if(state == LevelState.finished && enemies.size() == 0){
            state = LevelState.won;
        }else if(state == LevelState.loss){
            // The countdown starts at 0.5 in setState. Once it reaches zero, onLose runs on every
            // later update, and hasSavedStats keeps the stats from being saved twice.
            loseTimer -= delta;
            if(loseTimer <= 0)
                onLose();
        }


        for(Background bg : backgrounds)
            bg.update(delta);

        if (formation != null) {
            formation.update(delta, this);
            // Clearing a finished formation lets spawnEnemy start a new one, since only one
            // formation runs at a time.
            if (formation.removed())
                formation = null;
        }


        for (int i = 0; i < projectiles.size(); i++) {
            Projectile p = projectiles.get(i);

            // Projectiles flagged during a hit stay in the list until the next update prunes them
            // here, and index i is stepped back so the shifted element is not skipped.
            if (p.removed()) {
                projectiles.remove(i);
                i--;
            } else {
                p.update(delta);
                // Allied shots hit enemies; any other team hits the player's ship. The break
                // limits each shot to one enemy, and its damage is multiplied at impact by the
                // ship's current multiplier.
                if (p.getTeam() == Projectile.TEAM_ALLY) {
                    for (int e = 0; e < enemies.size(); e++) {
                        Enemy enemy = enemies.get(e);

                        if(enemy.hitable())
                            if (p.getRect().intersects(enemy.getRect())) {
                                p.setDamage(p.getDamage()*player.getShip().getWeaponDamageMultiplier());
                                p.hit(enemy);
                                shotsHit ++;
                                break;
                            }
                    }
                } else {
                    // Enemy shots are tested only while the ship exists, and checkCollision
                    // returns the ship part struck, or null.
                    if (!player.getShip().removed()) {
                        ShipPart hit = player.getShip().checkCollision(p.getRect());
                        if (hit != null) {
                            p.hit(player.getShip());
                        }
                    }
                }
            }
        }

        for (int i = 0; i < enemies.size(); i++) {
            Enemy e = enemies.get(i);
            if (e.removed()) {
                enemies.remove(i);
                i--;
            } else {
                e.update(delta);
                if (e.collidable() && !player.getShip().removed()) {
                    ShipPart hit = player.getShip().checkCollision(e.getRect());
                    if (hit != null) {
                        // Ramming damages both sides by the other's full strength: the ship takes
                        // the enemy's max HP, and the enemy takes the ship's max HP plus max
                        // shield. This repeats each frame while they overlap.
                        player.getShip().getHitUnit(e.getMaxHP());
                        e.getHitUnit(player.getShip().getMaxHP()+player.getShip().getMaxShield());
                    }
                }
            }
        }

        for (int i = 0; i < particles.size(); i++) {
            Particle p = particles.get(i);
            if (p.removed()) {
                particles.remove(i);
                i--;
            } else {
                p.update(delta);
            }
        }

        for (int i = 0; i < powerups.size(); i++) {
            PowerUp p = powerups.get(i);
            if (p.removed()) {
                powerups.remove(i);
                i--;
            } else {
                p.update(delta);
                // A power-up is applied and taken out of the list on the same frame its rectangle
                // touches any ship part.
                if(player.getShip().checkCollision(p.getRect()) != null){
                    p.apply(player.getShip());
                    powerups.remove(i);
                    i--;
                }
            }
        }


    }

    /**
     * Later draws cover earlier ones, so the layers go from backgrounds up to particles. Setting
     * the colour to white first clears any tint left on the batch.
     */
    public void render(SpriteBatch batch) {

        batch.setColor(Color.WHITE);

        for(Background bg : backgrounds)
            bg.render(batch);

        for (Enemy e : enemies)
            e.render(batch);

        player.render(batch);

        for(PowerUp p : powerups)
            p.render(batch);

        for(Projectile p : projectiles)
            p.render(batch);

        for(Particle p : particles)
            p.render(batch);

    }

    public void renderGUI(SpriteBatch batch) {
        joystick.render(batch);
        player.renderGUI(batch);
    }

    /**
     * The enemy type is chosen by weight. For example, with weights [3, 1] and a random value of
     * 3.6, subtracting 3 leaves 0.6 and subtracting 1 leaves −0.4, so the second type spawns. When
     * no formation is active, the type has formation names and a roll falls under formationChance,
     * a random formation of that type starts instead of a single enemy at a random x above the
     * screen.
     */
    public void spawnEnemy(){

        float spawnValue = (float)Math.random() * enemySpawnTotalAmount;

        for (int i = 0; i < enemySpawnThreshold.length; i++) {

            spawnValue -= enemySpawnThreshold[i];

            if (spawnValue <= 0) {

                EnemyData data = EnemyData.getData(enemySpawnIndexes[i]);

                if (formation == null && data.formationDataNames.length > 0 && Math.random() < formationChance)
                    formation = new Formation(FormationData.getData(data.formationDataNames[(int) (Math.random() * data.formationDataNames.length)]), enemySpawnIndexes[i]);
                else
                    addEnemy(new Enemy(enemySpawnIndexes[i], new Vector2((float) Math.random() * GameMain.WIDTH, -100), 0, this), EnemyData.getData(enemySpawnIndexes[i]).zpos);
                break;

            }
        }

    }

    public void spawnBoss(){

        if(bossIndex >= 0) {
            System.out.println("Spawning boss");
            addEnemy(new Enemy(bossIndex, new Vector2(GameMain.WIDTH / 2, -200), 0, this), EnemyData.getData(bossIndex).zpos);
        }
    }

    /**
     * The guard means stats, money and the completed-level count are added to the save only once,
     * however often this is called. The play screen state is still set on every call.
     */
    public void onLevelWon() {
        if(!hasSavedStats){
            addGameSaveStats();
            GameSave save = FileManager.getGameSave();
            save.addTotalMoney(money);
            save.addLevelsCompleted();
            hasSavedStats = true;
        }
        playScreen.setPlayState(PlayScreen.PlayState.won);
    }

    /**
     * A loss saves the shared stats and one death, but not the money earned.
     */
    protected void onLose(){
        if(!hasSavedStats){
            addGameSaveStats();
            FileManager.getGameSave().addDeaths(1);
            hasSavedStats = true;
        }
        playScreen.setPlayState(PlayScreen.PlayState.loss);
    }

    protected void onWin(){

    }

    private void addGameSaveStats(){

        GameSave save = FileManager.getGameSave();
        save.addKills(kills);
        save.addShotsFired(shotsFired);
        save.addShotsHit(shotsHit);
        // Play time is level time in scaled delta units, truncated to a whole number.
        save.addPlayTime((int)time);

    }

    public Joystick getJoystick() {
        return joystick;
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * This returns the live list, so callers that change it change the level's enemies directly.
     */
    public ArrayList<Enemy> getEnemies() {
        return enemies;
    }

    public void addProjectile(Projectile p){
        projectiles.add(p);
    }

    /**
     * The list is kept in ascending zpos order, which sets both update and draw order, so higher
     * zpos draws on top. For example, [0,1,1,3] with a new zpos 1 scans from the end, stops at the
     * second 1 and becomes [0,1,1,1,3]. If every existing zpos is larger, the enemy goes to the
     * front.
     */
    public void addEnemy(Enemy e, int zpos){
        enemySpawnPoints += 0.5f;
        enemiesSpawned ++;
        for(int i=enemies.size()-1; i>=0; i--)
            if(zpos >= enemies.get(i).zpos) {
                enemies.add(i+1, e);
                return;
            }
        enemies.add(0,e);
    }

    public void addParticle(Particle p) {particles.add(p);}

    public void addPowerup(PowerUp p) {powerups.add(p);}

    public LevelState getLevelState() {
        return state;
    }

    /**
     * Only a real change takes effect, so calling loss again does not restart the 0.5 countdown.
     */
    public void setState(LevelState state) {
        if(this.state != state){
            this.state = state;
            if(state == LevelState.loss) loseTimer = 0.5f;
        }
    }

    public String getName() {
        return name;
    }

    public void addKill(){
        kills ++;
    }

    public void addMoney(int amount){
        money += amount;
    }

    /**
     * Progress carries over past each drop. For example, 150 plus 80 reaches 230, which returns
     * true and leaves 30. Adding 500 at once returns true only once and leaves 300, so the next
     * call also returns true.
     */
    public boolean addDropChance(float amount){

        nextDrop += amount;

        if(nextDrop >= NEXTDROPAMOUNT){
            nextDrop -= NEXTDROPAMOUNT;
            return true;
        }

        return false;
    }

    public int getKills(){
        return kills;
    }

    public int getMoney() {
        return money;
    }

    public float getMoneyMultiplier(){
        return player.getShip().getMoneyMultiplier();
    }

    public int getEnemiesSpawned() {
        return enemiesSpawned;
    }

    public int getEnemyLevel(){
        return enemyLevel;
    }

    /**
     * The integer difficulty from the save is returned unchanged, widened to a float.
     */
    public float getDifficultyMultiplier() {
        return difficulty;
    }

    public void setTimeScale(float timeScale) {
        this.timeScale = timeScale;
    }

    public float getTimeScale() {
        return timeScale;
    }

    /**
     * The first background's speed is used, so the level data must name at least one background.
     */
    public float getBackgroundSpeed() {
        return backgrounds.get(0).getSpeed();
    }

    public void addShotFired(){
        shotsFired++;
    }

    public void addShotHit(){
        shotsHit++;
    }

    public enum LevelState{
        playing,
        finished,
        loss,
        won
    }

}
