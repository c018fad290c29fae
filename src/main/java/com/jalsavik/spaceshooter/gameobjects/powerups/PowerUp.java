/*
 * Base for falling pickups: each holds a texture and a rectangle, moves along y in update, draws
 * at its rectangle, and leaves its effect on the player to the subclass's apply.
 */
package com.jalsavik.spaceshooter.gameobjects.powerups;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.spaceshooter.gameobjects.GameObject;
import com.jalsavik.spaceshooter.gameobjects.player.PlayerShip;

public abstract class PowerUp extends GameObject {

    protected TextureRegion texture;

    protected Rect rect;

    public PowerUp(TextureRegion texture, Rect rect) {
        this.texture = texture;
        this.rect = rect;
    }

    public void update(float delta) {
        // Motion is scaled by frame time, so a 0.5 s frame moves the pickup 50 units and speed
        // does not depend on frame rate.
        rect.y += 100 * delta;
    }

    public void render(SpriteBatch batch) {
        batch.draw(
                texture,
                rect.left(),
                rect.top(),
                rect.width,
                rect.height
        );
    }

    public Rect getRect() {
        return rect;
    }

    public abstract void apply(PlayerShip player);
}
