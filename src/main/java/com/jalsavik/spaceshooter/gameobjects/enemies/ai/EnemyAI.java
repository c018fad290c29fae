/*
 * Holds the enemy that an AI controls and provides turning helpers that subclasses call from
 * update(). The EAIType enum maps each type to a factory that builds the matching subclass for a
 * given enemy. Each helper takes the angle from the enemy to the target, offsets it by a quarter
 * turn, and wraps it to within half a turn of the current rotation. It then turns by at most speed
 * radians. The move variants also set velocity along the new facing at the enemy's maximum y
 * speed.
 */
package com.jalsavik.spaceshooter.gameobjects.enemies.ai;

import com.jalsavik.lib.util.MyMath;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.enemies.Enemy;

/**
 * Base class for enemy AI
 */
public abstract class EnemyAI {

    /**
     * The controlled enemy; subclasses read and change its velocity and rotation directly.
     */
    protected Enemy enemy;

    public EnemyAI(Enemy enemy) {
        this.enemy = enemy;
    }

    public void rotateMoveTowards(Vector2 target, float speed) {
        // Subtracting π/2 converts the direction angle into the rotation used by setRotation. The
        // Away variants add π/2 instead, which gives the opposite heading.
        float targetRot = enemy.getPosition().getRadians(target) - (float) Math.PI / 2;
        float rotation = enemy.getRotation();

        // Wrap target angle so it lies within half a turn of the current rotation
        if (targetRot < rotation - Math.PI) {
            targetRot += 2 * Math.PI;
        } else if (targetRot > rotation + Math.PI) {
            targetRot -= 2 * Math.PI;
        }

        // Clamping the target between rotation minus speed and rotation plus speed limits the turn
        // per call. For example, rotation 1.0, speed 0.3 and target 2.0 give 1.3.
        rotation = MyMath.clamp(rotation - speed, rotation + speed, targetRot);

        // Keeps the rotation from growing past 2π when it turns repeatedly in the positive
        // direction.
        if (rotation > 2 * Math.PI) {
            rotation -= 2 * Math.PI;
        }

        enemy.setRotation(rotation);
        // Subtracting 1.5π maps the facing to a movement direction; its cos and sin give a unit
        // heading, which is scaled to the maximum y speed.
        rotation -= (float) Math.PI * 1.5f;
        enemy.setVelocity(new Vector2((float) Math.cos(rotation), (float) Math.sin(rotation)).getNormalize().getMult(enemy.getMaxVelocityY()));
    }

    public void rotateMoveAway(Vector2 target, float speed) {
        // Adding π/2 instead of subtracting it points the facing directly away from the target.
        float targetRot = enemy.getPosition().getRadians(target) + (float) Math.PI / 2;
        float rotation = enemy.getRotation();

        // Wrap target angle so it lies within half a turn of the current rotation
        if (targetRot < rotation - Math.PI) {
            targetRot += 2 * Math.PI;
        } else if (targetRot > rotation + Math.PI) {
            targetRot -= 2 * Math.PI;
        }

        rotation = MyMath.clamp(rotation - speed, rotation + speed, targetRot);

        if (rotation > 2 * Math.PI) {
            rotation -= 2 * Math.PI;
        }

        enemy.setRotation(rotation);
        rotation -= (float) Math.PI * 1.5f;
        enemy.setVelocity(new Vector2((float)Math.cos(rotation), (float) Math.sin(rotation)).getNormalize().getMult(enemy.getMaxVelocityY()));
    }

    public void rotateTowards(Vector2 target, float speed) {
        // Makes the same turn as rotateMoveTowards but leaves velocity untouched, so the enemy
        // only aims.
        float targetRot = enemy.getPosition().getRadians(target) - (float) Math.PI / 2;
        float rotation = enemy.getRotation();

        // Wrap target angle so it lies within half a turn of the current rotation
        if (targetRot < rotation - Math.PI) {
            targetRot += 2 * Math.PI;
        } else if (targetRot > rotation + Math.PI) {
            targetRot -= 2 * Math.PI;
        }

        rotation = MyMath.clamp(rotation - speed, rotation + speed, targetRot);

        if (rotation > 2 * Math.PI) {
            rotation -= 2 * Math.PI;
        }

        enemy.setRotation(rotation);
    }

    public void rotateAway(Vector2 target, float speed) {
        // Turns the enemy to face away from the target without changing its velocity.
        float targetRot = enemy.getPosition().getRadians(target) + (float) Math.PI / 2;
        float rotation = enemy.getRotation();

        // Wrap target angle so it lies within half a turn of the current rotation
        if (targetRot < rotation - Math.PI) {
            targetRot += 2 * Math.PI;
        } else if (targetRot > rotation + Math.PI) {
            targetRot -= 2 * Math.PI;
        }

        rotation = MyMath.clamp(rotation - speed, rotation + speed, targetRot);

        if (rotation > 2 * Math.PI) {
            rotation -= 2 * Math.PI;
        }

        enemy.setRotation(rotation);
    }

    /**
     * Update the AI
     * @param delta time elapsed since the last update
     */
    public abstract void update(float delta);

    /**
     * Enumeration for types of AI
     */
    public enum EAIType {
        /**
         * Each constant overrides getAI to build a new AI bound to the given enemy, so one enemy's
         * AI is not shared with another.
         */
        RandomMove {
            @Override
            public EnemyAI getAI(Enemy enemy) {
                return new RandomMoveAI(enemy);
            }
        },
        StayRandomMove {
            @Override
            public EnemyAI getAI(Enemy enemy) {
                return new StayRandomMoveAI(enemy);
            }
        },
        SeekPlayer {
            @Override
            public EnemyAI getAI(Enemy enemy) {
                return new SeekPlayerAI(enemy);
            }
        },
        StandardBoss {
            @Override
            public EnemyAI getAI(Enemy enemy) {
                return new StandardBossAI(enemy);
            }
        },
        Brainless {
            @Override
            public EnemyAI getAI(Enemy enemy) {
                return new BrainlessAI(enemy);
            }
        },
        Sidemove {
            @Override
            public EnemyAI getAI(Enemy enemy) {
                return new SideMoveAI(enemy);
            }
        },
        Charging {
            @Override
            public EnemyAI getAI(Enemy enemy) {
                return new ChargingAI(enemy);
            }
        },
        Mygg {
            @Override
            public EnemyAI getAI(Enemy enemy) {
                return new MyggAI(enemy);
            }
        },
        Static {
            @Override
            public EnemyAI getAI(Enemy enemy) {
                return new StaticAI(enemy);
            }
        },
        BaseCannon {
            @Override
            public EnemyAI getAI(Enemy enemy) {
                return new BaseCannonAI(enemy);
            }
        };

        /**
         * Get an AI of a specific type
         * @param enemy Attach the AI to this enemy
         * @return Enemy AI of the specific type
         */
        public abstract EnemyAI getAI(Enemy enemy);
    }
}
