/*
 * A single shot, built from a ProjectileData entry. The constructor turns the entry's "type-name"
 * spawner strings into spawners. It fires the start-time ones at once and keeps the rest for hit.
 * It plays the shoot sound and gets its AI from the data's AI type. Each update runs the AI, moves
 * the shot along its direction and removes it once it leaves the level bounds. hit damages the
 * target and fires the kept spawners once.
 */
package com.jalsavik.spaceshooter.gameobjects.shooting;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.sound.SoundLoader;
import com.jalsavik.lib.util.MyMath;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.GameObject;
import com.jalsavik.spaceshooter.gameobjects.particles.ParticleSpawner;
import com.jalsavik.spaceshooter.gameobjects.particles.ParticleSpawnerData;
import com.jalsavik.spaceshooter.gameobjects.shooting.ai.ProjectileAI;
import com.jalsavik.spaceshooter.gameobjects.spawners.EnemySpawner;
import com.jalsavik.spaceshooter.gameobjects.spawners.EnemySpawnerData;
import com.jalsavik.spaceshooter.gameobjects.spawners.Spawner;
import com.jalsavik.spaceshooter.level.Level;
import com.jalsavik.spaceshooter.utils.FileManager;

import java.util.ArrayList;

public class Projectile extends GameObject {

    /**
     * Compared with team to pick the shoot volume, and by ProjectileSpawner to count only ally
     * shots.
     */
    public static final int TEAM_ALLY = 0;
    public static final int TEAM_ENEMY = 1;

    protected TextureRegion texture;
    protected int onHitParticleSpawnerIndex, onShootParticleIndex;
    protected float damage, speed;
    protected Rect rect;
    protected Vector2 direction;
    protected float rotation;

    private int team;

    private Level level;

    protected ArrayList<Spawner> spawners;

    protected ProjectileAI ai;

    public Projectile(ProjectileData data, Vector2 pos, Vector2 direction, int team, Level level, GameObject shooter, float damageMultiplier) {
        this.texture = data.texture;
        // The multiplier is applied once here, so data damage 20 with multiplier 1.5 gives 30 for
        // this shot's lifetime unless setDamage changes it.
        this.damage = data.damage * damageMultiplier;
        this.speed = data.speed;
        // The hit box takes its size from the texture region, so a 4×16 region gives a 4×16 rect.
        this.rect = new Rect(pos.x, pos.y, texture.getRegionWidth(), texture.getRegionHeight());
        this.direction = direction;
        // Rotation is in radians in [-π, π], taken from the direction; render and rotateTowards
        // both use it.
        this.rotation = (float) Math.atan2(direction.y, direction.x);
        this.team = team;
        this.level = level;

        this.spawners = new ArrayList<>();
        for (int i = 0; i < data.spawners.length; i++) {
            // Each entry reads "prefix-name", e.g. "pas-minigun_hit" splits into "pas" and
            // "minigun_hit". "pas" makes a particle spawner, "prs" a projectile spawner with this
            // team and damage multiplier, and "ens" an enemy spawner; any other prefix is skipped.
            String[] ds = data.spawners[i].split("-");
            Spawner spawner;
            if (ds[0].equals("pas")) spawner = new ParticleSpawner(ParticleSpawnerData.getData(ds[1]));
            else if (ds[0].equals("prs")) {
                spawner = new ProjectileSpawner(
                        ProjectileSpawnerData.getData(ds[1]),
                        team,
                        new Vector2()
                );
                ((ProjectileSpawner) spawner).setStats(damageMultiplier, 1f);
            } else if (ds[0].equals("ens")) spawner = new EnemySpawner(EnemySpawnerData.getData(ds[1]));
            else continue;
            // Start-time spawners fire here, half the rect height along direction.y from the spawn
            // point, and are not kept. All others wait in the list until hit calls end on them.
            if (spawner.spawnTime == Spawner.SpawnTime.start)
                spawner.start(pos.getAdd(new Vector2(0f, rect.height * direction.y * 0.5f)), rotation, level, shooter);
            else spawners.add(spawner);
        }

        float volume;
        // Volume comes from the user settings for the shooter's side; a volume of zero or a null
        // sound name skips playback.
        if (team == TEAM_ALLY) volume = FileManager.getUserdata().playerSound;
        else volume = FileManager.getUserdata().enemySound;
        if (volume > 0 && data.onShootSoundName != null)
            SoundLoader.getSound(data.onShootSoundName).play(volume);

        // Created after every other field is set, so the AI is handed a fully built projectile.
        ai = data.aiType.getAI(this);
    }

    public void update(float delta) {
        // The AI runs before the move, so any direction it sets is used for this frame's step.
        ai.update(delta);
        rect.addPos(direction.getMult(speed * delta));
        // Removal happens only once the rect no longer overlaps the level bounds at all.
        if (!rect.intersects(Level.LEVEL_BOUNDS))
            remove();
    }

    public void render(SpriteBatch batch) {
        // Drawn about the rect's centre, with 90 degrees added to the angle; a shot heading along
        // (0, 1), rotation π/2, draws turned 180 degrees.
        batch.draw(
                texture,
                rect.left(),
                rect.top(),
                rect.width / 2f,
                rect.height / 2f,
                rect.width,
                rect.height,
                1f,
                1f,
                (float) Math.toDegrees(rotation) + 90
        );
    }

    public void hit(GameObject go) {
        go.getHitProjectile(damage);
        // The target is damaged on every call, but the removed check lets the end spawners and the
        // removal run only on the first hit.
        if (!removed()) {
            for (Spawner s : spawners) {
                // End spawners start half a rect height along direction.y from the shot, facing
                // the opposite way (rotation + π).
                s.end(rect.getPosition().getAdd(new Vector2(0f, direction.y * rect.height * 0.5f)), rotation + (float) Math.PI, level, this);
            }
            remove();
        }
    }

    public Rect getRect() {
        return rect;
    }

    public int getTeam() {
        return team;
    }

    public Level getLevel() {
        return level;
    }

    @Override
    public Vector2 getPosition() {
        return rect.getPosition();
    }

    public void rotateTowards(Vector2 target, float speed) {
        Vector2 targetDir = target.getSub(getPosition());
        float targetRot = (float) Math.atan2(targetDir.y, targetDir.x);
        // Shifts the target angle by 2π so it lies within π of the current rotation and the turn
        // takes the short way. For example, rotation 3.0 with target -3.0 becomes target 3.28, a
        // turn of +0.28 instead of -6.0.
        if (targetRot < rotation - Math.PI) targetRot += Math.PI * 2;
        else if (targetRot > rotation + Math.PI) targetRot -= Math.PI * 2;
        // Limits the turn to at most speed radians per call by bounding the new angle to rotation
        // ± speed.
        rotation = MyMath.clamp(rotation - speed, rotation + speed, targetRot);
        // Wraps the angle back into [-π, π] after a turn across the ±π seam.
        if (rotation > Math.PI) rotation -= Math.PI * 2;
        else if (rotation < -Math.PI) rotation += Math.PI * 2;
        // The direction is rebuilt from the new angle, so update moves the shot along the turned
        // heading.
        direction = new Vector2(
                (float) Math.cos(rotation),
                (float) Math.sin(rotation)
        ).getNormalize();
    }

    public float getSpeed() {
        return speed;
    }

    public float getDamage() {
        return damage;
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }
}
