/*
 * Base for objects that create game objects relative to a parent's position and rotation. Each
 * spawner is tied to one phase. The start and end hooks spawn every slot at once only when the
 * phase matches, and update is left to subclasses, which check the phase themselves.
 */
package com.jalsavik.spaceshooter.gameobjects.spawners;

import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.GameObject;
import com.jalsavik.spaceshooter.level.Level;

public abstract class Spawner
{

    public final SpawnTime spawnTime;

    public Spawner(SpawnTime spawnTime)
    {
        this.spawnTime = spawnTime;
    }

    public abstract void update(float delta, Vector2 pos, float rot, Level level, GameObject parent);

    protected abstract void spawn(Vector2 pos, float rot, Level level, GameObject parent);

    protected abstract void spawnAll(Vector2 pos, float rot, Level level, GameObject parent);

    public void start(Vector2 pos, float rot, Level level, GameObject parent)
    {
        // Spawners of any other phase ignore this call, so the owner can call start and end on
        // every spawner.
        if (spawnTime == SpawnTime.start)
            spawnAll(pos, rot, level, parent);
    }

    public void end(Vector2 pos, float rot, Level level, GameObject parent)
    {
        if (spawnTime == SpawnTime.end)
            spawnAll(pos, rot, level, parent);
    }

    public enum SpawnTime
    {
        start, update, end
    }
}
