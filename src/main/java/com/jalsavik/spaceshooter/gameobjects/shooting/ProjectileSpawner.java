/*
 * Fires a repeating pattern of projectiles. Each pattern entry has its own projectile type, turn
 * offset, position offset and cooldown. In update, a timer is drained by frame time scaled by
 * attack speed. Each time it reaches zero, the current entry fires and its cooldown is added back,
 * and the pattern loops. spawn builds the shot's heading and its spawn point, turned by the
 * shooter's facing, and adds it to the level. The dps, aps and damage figures are computed at
 * construction and recomputed by setStats.
 */
package com.jalsavik.spaceshooter.gameobjects.shooting;

import com.jalsavik.lib.util.MyMath;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.GameObject;
import com.jalsavik.spaceshooter.gameobjects.spawners.Spawner;
import com.jalsavik.spaceshooter.level.Level;

public class ProjectileSpawner extends Spawner {

    /**
     * Four parallel arrays from the spawner data, indexed by curProjectile and expected to share
     * one length; the cooldown array's length decides when the pattern wraps.
     */
    private final int[] projectileDataIndex;
    private final float[] rotationOffset;
    private final Vector2[] positionOffset;
    private final float[] cooldown;
    /**
     * curProjectile is the pattern entry that fires next.
     */
    private int team, curProjectile;
    /**
     * cooldownTimer starts at zero, so the first update call fires at once.
     */
    private float attackSpeed = 1f, damageMultiplier = 1f, cooldownTimer;
    private Vector2 spawnPositionOffset;

    /**
     * Rounded figures for display; they go stale if the stats change other than through setStats.
     */
    public int dps;
    public float aps;
    public int damage;

    public ProjectileSpawner(ProjectileSpawnerData data, int team, Vector2 spawnPositionOffset) {
        super(data.spawnTime);
        this.projectileDataIndex = data.projectileDataIndex;
        this.rotationOffset = data.rotationOffset;
        this.positionOffset = data.positionOffset;
        this.cooldown = data.cooldown;
        this.team = team;
        this.curProjectile = 0;
        this.spawnPositionOffset = spawnPositionOffset;
        this.dps = Math.round(getDps());
        this.aps = MyMath.floatTheBoat(getAps(), 2);
        this.damage = Math.round(getAverageDamage());
    }


    @Override
    public void update(float delta, Vector2 pos, float rot, Level level, GameObject shooter) {
        // Other spawn times fire only through start, end or spawnAll from the base class, not from
        // update.
        if (spawnTime == SpawnTime.update) {
            // Attack speed scales the drain, so at 2 the timer empties twice as fast and shots
            // come twice as often.
            cooldownTimer -= attackSpeed * delta;
            // Can fire several shots in one frame. With cooldown 0.1, attack speed 1 and a 0.25 s
            // frame, the timer goes 0, -0.25, -0.15, -0.05, 0.05, which gives three shots. The
            // cooldowns must sum to more than zero, or this loop never ends.
            while (cooldownTimer <= 0) {
                cooldownTimer += cooldown[curProjectile];
                // Copied so the position offset does not change the caller's vector.
                Vector2 position = pos.getCopy();
                if (positionOffset[curProjectile] != null) position.add(positionOffset[curProjectile]);
                spawn(position, rot, level, shooter);
                curProjectile++;
                if (curProjectile >= cooldown.length)
                    curProjectile = 0;
            }
        }
    }

    @Override
    protected void spawn(Vector2 pos, float rot, Level level, GameObject shooter) {
        // The shot's heading is the shooter's facing plus this entry's turn offset, while the
        // facing alone (sdir) turns the spawn offset below.
        Vector2 dir = new Vector2((float) Math.cos(rotationOffset[curProjectile] + rot), (float) Math.sin(rotationOffset[curProjectile] + rot));
        dir.normalize();
        Vector2 sdir = new Vector2(
                (float) Math.cos(rot),
                (float) Math.sin(rot)
        ).getNormalize();
        // The spawn offset is turned by the shooter's facing. Offset (10, 20) stays (10, 20) at
        // rot π/2, becomes (-10, -20) at rot -π/2 and (20, -10) at rot 0.
        level.addProjectile(new Projectile(
                ProjectileData.getData(projectileDataIndex[curProjectile]),
                pos.getAdd(new Vector2(
                        spawnPositionOffset.y * sdir.x + spawnPositionOffset.x * sdir.y,
                        spawnPositionOffset.y * sdir.y - spawnPositionOffset.x * sdir.x
                )),
                dir,
                team,
                level,
                shooter,
                damageMultiplier
        ));
        // Only shots on the ally team count toward the level's shots-fired total.
        if (team == Projectile.TEAM_ALLY)
            level.addShotFired();
    }

    /**
     * Damage per second over one full pass of the pattern. Two 20-damage entries with cooldowns
     * 0.1 each give 40 / 0.2 = 200 at attack speed 1, and 400 at attack speed 2.
     */
    private float getDps() {
        float totalDamage = 0f;
        float totalTime = 0f;
        for (int i = 0; i < projectileDataIndex.length; i++) {
            totalDamage += ProjectileData.getData(projectileDataIndex[i]).damage;
            totalTime += cooldown[i];
        }
        return damageMultiplier * totalDamage / (totalTime / attackSpeed);
    }

    /**
     * Shots per second over one pass; the same two entries give 2 / 0.2 = 10 at attack speed 1.
     */
    private float getAps() {
        float totalTime = 0f;
        for (int i = 0; i < projectileDataIndex.length; i++) {
            totalTime += cooldown[i];
        }
        return projectileDataIndex.length / (totalTime / attackSpeed);
    }

    /**
     * Mean damage of one shot in the pattern times the multiplier; the example pattern gives 20.
     */
    private float getAverageDamage() {
        float totalDamage = 0f;
        for (int i = 0; i < projectileDataIndex.length; i++) {
            totalDamage += ProjectileData.getData(projectileDataIndex[i]).damage;
        }
        return damageMultiplier * totalDamage / projectileDataIndex.length;
    }

    /**
     * The derived figures are recomputed here because the constructor computed them with the
     * default multiplier and attack speed of 1.
     */
    public void setStats(float damageMultiplier, float attackSpeed) {
        this.damageMultiplier = damageMultiplier;
        this.attackSpeed = attackSpeed;
        this.dps = Math.round(getDps());
        this.aps = MyMath.floatTheBoat(getAps(), 2);
        this.damage = Math.round(getAverageDamage());
    }

    @Override
    public void spawnAll(Vector2 pos, float rot, Level level, GameObject parent) {
        for (int i = 0; i < projectileDataIndex.length; i++) {
            curProjectile = i;
            spawn(pos, rot, level, parent);
        }
    }
}
