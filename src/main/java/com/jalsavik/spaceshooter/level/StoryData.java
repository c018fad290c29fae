/*
 * Keeps a fixed table of story texts for before and after each level, looked up by level name.
 * initData fills the static table, and getData, hasPreStory and hasPostStory each scan it in order
 * and act on the first entry whose name matches exactly. Entries use the same names as LevelData,
 * plus "Prologue", the name PrologueLevel sets. Every lookup goes by name, so the table's order,
 * which differs from LevelData's, has no effect.
 */
package com.jalsavik.spaceshooter.level;

public class StoryData {

    /**
     * Null until initData runs; all three lookups loop over it, so calling one earlier throws a
     * NullPointerException.
     */
    private static StoryData[] data;

    /**
     * Match key for every lookup, compared with equals, so case and punctuation must match the
     * level name exactly, e.g. "Are we there yet?" with its question mark.
     */
    public final String name;
    /**
     * Text shown before the level, which may contain blank-line breaks; a null here makes
     * hasPreStory report false for this name.
     */
    public final String preLevelString;
    /**
     * Text shown after the level, which hasPostStory checks the same way.
     */
    public final String postLevelString;

    /**
     * Stores the strings as given; null is accepted for either text, and null is what the
     * has-checks test for.
     */
    public StoryData(String name, String preLevelString, String postLevelString) {
        this.name = name;
        this.preLevelString = preLevelString;
        this.postLevelString = postLevelString;
    }

    /**
     * Replaces the whole table on each call; every entry here passes both strings, so for every
     * name listed both has-checks return true.
     */
    public static void initData() {
        data = new StoryData[] {
                // Prologue
                new StoryData(
                        "Prologue",
                        "The earth is under attack! Get to your ship and defend our home!",
                        "We failed... but you survived.\n\nYour ship crashed so you must build a new one."
                        ),
                // Earth
                new StoryData(
                        "Earth",
                        "The earth has been taken by evil aliens from outer space. \n\n You are the last remaining pilot and the homo sapiens only hope for survival! \n\nReclaim the earth and revenge the fallen!",
                        "The human race is once again kings of the earth, but many are dead and you feel the hate rise inside your body. You have to find the alien leader and kill him!"
                ),
                // The cheese route
                new StoryData(
                        "The cheese route",
                        "On the way to the moon you get in the middle of the biggest trade route in the known universe. Those ships are taking cheese from the moon to many places. Destroy them and make great profit!",
                        "Those defenseless traders never had a chance"
                ),
                // The moon
                new StoryData(
                        "The moon",
                        "Finally you are at the moon. Did you bring the crackers? If not, let's see what you can find here.",
                        "Uggghhhhhhh the smell of cheese is killing me! Let's get outa here."
                ),
                // Snickers
                new StoryData(
                        "Snickers",
                        "Mars is far away, but you have to go there to find out if the marsipans know where the alien leader is located.",
                        "I hate rocks now"
                ),
                // Mars
                new StoryData(
                        "Mars",
                        "Oh no! It seems like mars has been captured as well. Let's see if you can find any living marsipans.",
                        "After defeating the alien forces you found a little green guy. He said that the aliens AKA \"The Oinkmen\" have their main base on one of Saturns moons."
                ),
                // Jupiter
                new StoryData(
                        "Jupiter",
                        "When you are passing Jupiter you fly right in to the arms of a huge Oinkman fleet. Maybe they have gained knowledge of your quest",
                        "You barely got out alive but you got out alot stronker"
                ),
                // Saturn + moons
                // Tethys
                new StoryData(
                        "Tethys",
                        "The first moon of Saturn. If you are lucky this is where you'll find him",
                        "Nope no luck today, let's not waste any more time here"
                ),
                // Dione
                new StoryData(
                        "Dione",
                        "Is that ice?",
                        "Yes it is ice and i slipped and hit my head"
                ),
                // Rhea
                new StoryData(
                        "Rhea",
                        "Ohh 50% off let's do some shopping",
                        "The Oinkmen have ships with ships in them, did'nt know that"
                ),
                // Lapetus
                new StoryData(
                        "Lapetus",
                        "This moons looks like its full of shit, clean it!",
                        "No luck finding that base yet. Titan is the last moon!"
                ),
                // Titan
                new StoryData(
                        "Titan",
                        "The largest moons of Saturn. The base must be here!",
                        "You found the base and destroyed it, but a ship flew away at the last second. Chase it to the end of the solor system!"
                ),
                // Chaseus
                new StoryData(
                        "Chaseus",
                        "Don't let him get away!",
                        "Awww he got away.."
                ),
                // Empty Space
                new StoryData(
                        "Empty space",
                        "Space is alot bigger then it looks",
                        "Still pretty big"
                ),
                // Are we there yet?
                new StoryData(
                        "Are we there yet?",
                        "Titel",
                        "......"
                ),
                // Uranus
                new StoryData(
                        "Uranus",
                        "It's very blue",
                        "Well... going here was a big waste of time"
                ),
                // Carry me
                new StoryData(
                        "Carry Me",
                        "More Carriers up ahead",
                        "You managed to capture an Oinkman! He told you that his master is building a new base on Pluto"
                ),
                // Halfway there
                new StoryData(
                        "Halfway there",
                        "Halfway to Pluto the Oinkmen launches a huge assault on you as a last atempt to stop you in your tracks",
                        "They never saw what hit 'em"
                ),
                // Freezing Dark
                new StoryData(
                        "Freezing Dark",
                        "Its very cold and dark this far away from the sun. But you push on!",
                        "Finally you can see Pluto with your own eyes. Nothing can stop you now!"
                ),
                // Pluto
                new StoryData(
                        "Pluto",
                        "You are hovering over Pluto when suddenly you get a call. You hear a human voice, saying that his name is Vladimir Pluto and that you have come all this way to die!, \n\n You tell him only one thing.. \n\n GL HF",
                        "GeT_ReKt son! \n\n You got your revenge let's return home."
                ),
                // Rest in Space
                new StoryData(
                        "Rest in Space",
                        "Do you want to die?\n\n Because this is how you die.",
                        "Oh you didn't died, good 4 u!"
                )
        };
    }

    /**
     * Returns the first matching entry, or null when no name matches; a null argument also gives
     * null, because equals is called on the stored name.
     */
    public static StoryData getData(String name) {
        for(StoryData d : data) {
            if(d.name.equals(name)) {
                return d;
            }
        }
        return null;
    }

    /**
     * Unlike getData, gives false rather than null for an unknown name, so a caller can test first
     * and call getData only when this is true; the scan stops at the first match, so a later entry
     * with the same name is never seen.
     */
    public static boolean hasPreStory(String name) {
        for(StoryData d : data) {
            if(d.name.equals(name)) {
                return d.preLevelString != null;
            }
        }
        return false;
    }

    /**
     * Works like hasPreStory but for the text after the level; keeping the two checks apart lets a
     * level have text on one side only.
     */
    public static boolean hasPostStory(String name) {
        for(StoryData d : data) {
            if(d.name.equals(name)) {
                return d.postLevelString != null;
            }
        }
        return false;
    }
}
