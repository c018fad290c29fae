/*
 * Holds a fixed table of level definitions, built in one go by initData, and lets callers find an
 * entry by position or by name. Each constructor call turns the boss name and the regular enemy
 * names into EnemyData indexes at once, so those lookups happen while initData runs, not on later
 * reads. getData(int), getData(String) and getDataIndex all read the one static array, so none of
 * them works before initData has run. A repeat call to initData replaces the whole table with
 * fresh objects. An entry's position in the table is both its index for getData(int) and the value
 * getDataIndex returns for its name.
 */
package com.jalsavik.spaceshooter.level;

import com.jalsavik.spaceshooter.gameobjects.enemies.EnemyData;

/**
 * One record per level: every public field is final and set once in the constructor, though the
 * arrays those fields point to can still be written element by element.
 */
public class LevelData {

    /**
     * Null until initData runs; every static lookup below indexes or loops over it, so calling one
     * earlier throws a NullPointerException.
     */
    private static LevelData[] data;

    /**
     * Key for getData(String) and getDataIndex, compared with equals, so a match must be exact and
     * case-sensitive, e.g. the table holds "Carry Me" with a capital M, so "Carry me" finds
     * nothing.
     */
    public final String name;
    /**
     * Stored exactly as passed, and the constructor does not compare it with minLength; several
     * entries (Titan, Chaseus, Empty space and others) pass the same value for both, and Pluto
     * passes 0 for both.
     */
    public final float maxLength;
    public final float minLength;
    /**
     * Holds whatever EnemyData.getDataIndex returns for the boss name; entries without a boss pass
     * null as that name, so the field then carries the lookup's answer for null.
     */
    public final int bossDataIndex;
    /**
     * Same length and order as the enemiesDataNames argument; position i here pairs with position
     * i in enemiesAmount, and since the constructor does not check that the lengths agree, each
     * table entry has to keep its two arrays the same length by hand.
     */
    public final int[] enemiesDataIndex;
    /**
     * The caller's array, kept by reference rather than copied; values are per enemy type in the
     * same order as the names, e.g. Earth gives Seeker 0.3 and Light Fighter 0.2.
     */
    public final float[] enemiesAmount;
    /**
     * One value for the whole level, passed separately rather than summed from enemiesAmount:
     * Earth's amounts add up to 0.5 while this is 0.3, and Empty space passes 1.2 against amounts
     * that add up to 1.8.
     */
    public final float totalEnemyAmount;
    /**
     * Values in the table range from 0 (Carry Me, Pluto) to 0.2 (Tethys).
     */
    public final float formationChance;
    /**
     * Passed second to the constructor although declared late here; the table does not keep these
     * values in rising order, e.g. Uranus has 40 and the entry after it has 38.
     */
    public final int enemyLevel;
    /**
     * Also kept by reference; PrologueLevel reads the Earth entry's list to build its own
     * backgrounds.
     */
    public final String[] backgroundNames;

    /**
     * Parameter order differs from field order: name, enemyLevel, maxLength, minLength, boss name,
     * enemy names, amounts, total amount, formation chance, backgrounds. The table in initData
     * relies on this positional order, so swapping two float parameters would silently swap those
     * values in every entry.
     */
    public LevelData(String name,
                     int enemyLevel,
                     float maxLength,
                     float minLength,
                     String bossDataName,
                     String[] enemiesDataNames,
                     float[] enemiesAmount,
                     float totalEnemyAmount,
                     float formationChance,
                     String[] backgroundNames
                     ) {
        this.name = name;
        this.maxLength = maxLength;
        this.minLength = minLength;
        // Runs at construction time, so EnemyData's name lookup has to be able to answer whenever
        // a LevelData is built, which for the table means before initData is called.
        this.bossDataIndex = EnemyData.getDataIndex(bossDataName);
        this.enemiesDataIndex = new int[enemiesDataNames.length];
        // Resolves each enemy name in order; an empty name array, as in the Pluto entry, gives an
        // empty index array and the loop body never runs.
        for (int i = 0; i < enemiesDataIndex.length; i++) {
            this.enemiesDataIndex[i] = EnemyData.getDataIndex(enemiesDataNames[i]);
        }
        this.enemiesAmount = enemiesAmount;
        this.totalEnemyAmount = totalEnemyAmount;
        this.formationChance = formationChance;
        this.enemyLevel = enemyLevel;
        this.backgroundNames = backgroundNames;
    }


    /**
     * Must run before any getter in this class can be used, and only once EnemyData can resolve
     * names, because every entry resolves its boss and enemy names while it is being constructed.
     */
    public static void initData() {
        // Array position is the level index: Earth is 0, The cheese route 1, The moon 2, Snickers
        // 3, Mars 4, and so on down to Pluto, the last of twenty entries, at 19. Every entry
        // follows the constructor's positional argument order. Moving an entry changes its index
        // for getData(int) but not what a name lookup returns.
        data = new LevelData[]{
                // Earth
                new LevelData(
                        "Earth",
                        1,
                        60f,
                        50f,
                        "Earth Boss",
                        new String[]{
                                "Seeker",
                                "Light Fighter"
                        },
                        new float[]{
                                0.3f,0.2f
                        },
                        0.3f,
                        0.1f,
                        new String[]{
                                "Earth",
                                "Clouds",
                                "Thin Clouds"
                        }
                ),
                // The cheese route
                new LevelData(
                        "The cheese route",
                        3,
                        80f,
                        70f,
                        null, // Boss
                        new String[]{
                                "Cheese Trader",
                                "Seeker",
                                "Light Fighter"
                        },
                        new float[]{
                                0.15f, 0.3f, 0.2f
                        },
                        0.4f, // Enemy Spawn Threshold
                        0.05f, // Formation chance
                        new String[]{
                                "Space"
                        }
                ),
                // The moon
                new LevelData(
                        "The moon",
                        4,
                        50f,
                        40f,
                        "Moon Boss",
                        new String[]{
                                "Light Fighter",
                                "Moon Base",
                                "Cheese Trader"
                        },
                        new float[]{
                                0.3f, 0.2f, 0.1f
                        },
                        0.5f,
                        0.15f, // Formation chance
                        new String[]{
                                "Moon"
                        }
                ),
                // Snickers
                new LevelData(
                        "Snickers",
                        6,
                        130f,
                        110f,
                        null, // Boss
                        new String[]{
                                "Light Fighter",
                                "Rock",
                                "Medium Fighter"
                        },
                        new float[]{
                                0.3f, 0.3f, 0.05f
                        },
                        0.7f,
                        0.1f, // Formation chance
                        new String[]{
                                "Space"
                        }
                ),
                // Mars
                new LevelData(
                        "Mars",
                        7,
                        60f,
                        55f,
                        "Mars Boss",
                        new String[]{
                                "Medium Fighter", "Seeker", "Light Fighter"
                        },
                        new float[]{
                                0.2f, 0.25f, 0.32f
                        },
                        0.3f, // Enemy Spawn threshold
                        0.15f, // Formation chance
                        new String[]{
                                "Mars"
                        }
                ),
                // Jupiter
                new LevelData(
                        "Jupiter",
                        9,
                        100f,
                        90f,
                        "Jupiter Boss",
                        new String[]{
                                "Seeker",
                                "Light Fighter",
                                "Fatty"
                        },
                        new float[]{
                                0.3f, 0.4f, 0.2f
                        },
                        0.5f,
                        0.15f, // Formation chance
                        new String[]{
                                "Jupiter"
                        }
                ),
                // Tethys
                new LevelData(
                        "Tethys",
                        12,
                        120f,
                        110f,
                        null, // Boss
                        new String[]{
                                "Seeker",
                                "Light Fighter",
                                "Rock"
                        },
                        new float[]{
                                0.3f, 0.5f, 0.4f
                        },
                        0.5f,
                        0.2f, // Formation chance
                        new String[]{
                                "Tethys"
                        }
                ),
                // Dione
                new LevelData(
                        "Dione",
                        14,
                        100f,
                        90f,
                        "Earth Boss",
                        new String[]{
                                "Seeker",
                                "Light Fighter",
                                "Star Fatty"
                        },
                        new float[]{
                                0.2f, 0.5f, 0.1f
                        },
                        0.5f,
                        0.15f, // Formation chance
                        new String[]{
                                "Dione"
                        }
                ),
                // Rhea
                new LevelData(
                        "Rhea",
                        17,
                        100f,
                        90f,
                        "Earth Boss",
                        new String[]{
                                "Seeker",
                                "Light Fighter",
                                "Carrier"
                        },
                        new float[]{
                                0.2f, 0.4f, 0.1f
                        },
                        0.7f,
                        0.15f, // Formation chance
                        new String[]{
                                "Rhea"
                        }
                ),
                // Lapetus
                new LevelData(
                        "Lapetus",
                        20,
                        100f,
                        90f,
                        "Earth Boss",
                        new String[]{
                                "Seeker",
                                "Light Fighter",
                                "Lazer Fatty"
                        },
                        new float[]{
                                0.2f, 0.5f, 0.1f
                        },
                        0.5f,
                        0.15f, // Formation chance
                        new String[]{
                                "Lapetus"
                        }
                ),
                // Titan
                new LevelData(
                        "Titan",
                        23,
                        60f,
                        60f,
                        "Mars Boss",
                        new String[]{
                                "Medium Fighter",
                                "Light Fighter",
                                "Heavy Fighter"
                        },
                        new float[]{
                                0.25f, 0.45f, 0.15f
                        },
                        0.5f,
                        0.15f, // Formation chance
                        new String[]{
                                "Titan"
                        }
                ),
                // Chaseus
                new LevelData(
                        "Chaseus",
                        25,
                        110f,
                        110f,
                        null, // Boss
                        new String[]{
                                "Seeker",
                                "Light Fighter",
                                "Fatty",
                                "Lazer Fatty",
                                "Star Fatty",
                                "Carrier"
                        },
                        new float[]{
                                0.1f, 0.2f, 0.07f, 0.07f, 0.07f, 0.07f
                        },
                        0.6f,
                        0.15f, // Formation chance
                        new String[]{
                                "Space"
                        }
                ),
                // Empty space
                new LevelData(
                        "Empty space",
                        28,
                        120f,
                        120f,
                        null, // Boss
                        new String[]{
                                "Seeker",
                                "Rock"
                        },
                        new float[]{
                                1.2f, 0.6f
                        },
                        1.2f,
                        0.15f, // Formation chance
                        new String[]{
                                "Space"
                        }
                ),
                // Are we there yet
                new LevelData(
                        "Are we there yet?",
                        33,
                        100f,
                        100f,
                        null, // Boss
                        new String[]{
                                "Light Fighter",
                                "Lazer Fatty"
                        },
                        new float[]{
                                0.7f, 0.3f
                        },
                        0.6f,
                        0.15f, // Formation chance
                        new String[]{
                                "Space"
                        }
                ),
                // Uranus
                new LevelData(
                        "Uranus",
                        40,
                        70f,
                        70f,
                        "Earth Boss",
                        new String[]{
                                "Light Fighter",
                                "Fatty",
                                "Heavy Fighter"
                        },
                        new float[]{
                                0.45f, 0.25f, 0.3f
                        },
                        0.7f,
                        0.15f, // Formation chance
                        new String[]{
                                "Uranus"
                        }
                ),
                // Carry me
                new LevelData(
                        "Carry Me",
                        38,
                        90f,
                        90f,
                        null, // Boss
                        new String[]{
                                "Carrier"
                        },
                        new float[]{
                                0.4f
                        },
                        0.5f,
                        0f, // Formation chance
                        new String[]{
                                "Space"
                        }
                ),
                // Halfway there
                new LevelData(
                        "Halfway there",
                        45,
                        90f,
                        90f,
                        null, // Boss
                        new String[]{
                                "Light Fighter",
                                "Medium Fighter"
                        },
                        new float[]{
                                1f, 0.5f
                        },
                        1f,
                        0.1f, // Formation chance
                        new String[]{
                                "Space"
                        }
                ),
                // Freezing Dark
                new LevelData(
                        "Freezing Dark",
                        50,
                        120f,
                        120f,
                        null, // Boss
                        new String[]{
                                "Rock",
                                "Light Fighter",
                                "Heavy Fighter",
                                "Lazer Fatty",
                                "Star Fatty"
                        },
                        new float[]{
                                0.8f, 0.2f, 0.1f, 0.15f, 0.2f
                        },
                        1f,
                        0.1f, // Formation chance
                        new String[]{
                                "Space"
                        }
                ),
                // Rest in Space
                new LevelData(
                        "Rest in Space",
                        100,
                        90f,
                        90f,
                        "Final Boss", // Boss
                        new String[]{
                                "Seeker",
                                "Light Fighter",
                                "Medium Fighter",
                                "Heavy Fighter",
                                "Fatty",
                                "Lazer Fatty",
                                "Star Fatty"
                        },
                        new float[]{
                                0.2f, 0.3f, 0.2f, 0.1f, 0.05f, 0.05f, 0.05f
                        },
                        2f,
                        0.1f, // Formation chance
                        new String[]{
                                "Space"
                        }
                ),
                // Pluto
                new LevelData(
                        "Pluto",
                        65,
                        0f,
                        0f,
                        "Vladimir Pluto", // Boss
                        new String[]{},
                        new float[]{},
                        0f,
                        0f, // Formation chance
                        new String[]{
                                "Pluto"
                        }
                )
        };
    }

    public static LevelData getData(int index) {
        // Plain array access: any index outside 0 to 19 throws ArrayIndexOutOfBoundsException
        // instead of returning null.
        return data[index];
    }

    /**
     * Linear scan that returns the first entry whose name equals the argument, or null when none
     * does; a null argument never matches, because equals is called on the stored name, so it also
     * gives null.
     */
    public static LevelData getData(String name) {
        for (LevelData d : data) {
            if (d.name.equals(name)) {
                return d;
            }
        }
        return null;
    }

    /**
     * Same scan as getData(String) but returns the position, e.g. "Mars" gives 4, or -1 when no
     * name matches; any result of 0 or more can be passed to getData(int) to get the same object
     * back.
     */
    public static int getDataIndex(String name) {
        for (int i = 0; i < data.length; i++) {
            if (data[i].name.equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
