/*
 * Holds a static table of named backgrounds, each pairing one or more texture regions with a
 * scroll speed. initData must run before any lookup, because data stays null until then.
 * Background resolves a name through getData(String), picks randomly among the entry's regions and
 * scrolls them at the speed.
 */
package com.jalsavik.spaceshooter.level;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.graphics.TextureLoader;

public class BackgroundData {

    private static BackgroundData[] data;
    public final String name;
    public final TextureRegion[] textures;
    public final float speed;

    /**
     * Each region passed in is flipped vertically in place, so any region shared with another
     * entry would be flipped once per entry that uses it.
     */
    public BackgroundData(String name, TextureRegion[] textures, float speed){

        this.name = name;
        this.textures = textures;
        for(TextureRegion region : textures) region.flip(false,true);
        this.speed = speed;

    }

    /**
     * This builds fourteen entries. Earth lists two regions, which Background chooses between at
     * random for each tile. Speeds are multiplied by the frame delta, so Jupiter's 5 barely drifts
     * and Pluto's 0 stays still.
     */
    public static void initData(){

        data = new BackgroundData[]{

                new BackgroundData("Space", new TextureRegion[]{TextureLoader.getRegion("backgrounds00", 0, 0, 256, 512,0)}, 50),
                new BackgroundData("Earth", new TextureRegion[]{TextureLoader.getRegion("backgrounds01", 0, 0, 256, 512,0), TextureLoader.getRegion("backgrounds01", 256, 0, 256, 512,0)}, 200),
                new BackgroundData("Clouds", new TextureRegion[]{TextureLoader.getRegion("backgrounds01", 512, 0, 256, 512,0)}, 300),
                new BackgroundData("Thin Clouds", new TextureRegion[]{TextureLoader.getRegion("backgrounds01", 768, 0, 256, 512,0)}, 500),
                new BackgroundData("Moon", new TextureRegion[]{TextureLoader.getRegion("backgrounds00", 256, 0, 256, 512,0)}, 350),
                new BackgroundData("Mars", new TextureRegion[]{TextureLoader.getRegion("backgrounds00", 512, 0, 256, 512,0)}, 250),
                new BackgroundData("Jupiter", new TextureRegion[]{TextureLoader.getRegion("backgrounds00", 768, 0, 256, 512,0)}, 5),
                new BackgroundData("Tethys", new TextureRegion[]{TextureLoader.getRegion("backgrounds02", 0, 0, 256, 512,0)}, 300),
                new BackgroundData("Dione", new TextureRegion[]{TextureLoader.getRegion("backgrounds02", 256, 0, 256, 512,0)}, 300),
                new BackgroundData("Rhea", new TextureRegion[]{TextureLoader.getRegion("backgrounds02", 512, 0, 256, 512,0)}, 300),
                new BackgroundData("Lapetus", new TextureRegion[]{TextureLoader.getRegion("backgrounds02", 768, 0, 256, 512,0)}, 300),
                new BackgroundData("Titan", new TextureRegion[]{TextureLoader.getRegion("backgrounds03", 0, 0, 256, 512,0)}, 250),
                new BackgroundData("Uranus", new TextureRegion[]{TextureLoader.getRegion("backgrounds03", 256, 0, 256, 512,0)}, 250),
                new BackgroundData("Pluto", new TextureRegion[]{TextureLoader.getRegion("backgrounds03", 512, 0, 256, 512,0)}, 0),

        };

    }

    /**
     * The index is the array position given by getDataIndex, and no range check is done beyond
     * Java's own array bounds.
     */
    public static BackgroundData getData(int index){
        return data[index];
    }

    /**
     * This is a linear scan, so the first entry with an equal name wins, and a name with no match
     * returns null.
     */
    public static BackgroundData getData(String name){

        for(BackgroundData d : data)
            if(d.name.equals(name)) return d;

        return null;
    }

    /**
     * This returns the position of the first entry whose name matches, or -1 when none does.
     */
    public static int getDataIndex(String name){

        for (int i=0; i < data.length; i++)
            if(data[i].name.equals(name)) return i;

        return -1;
    }
}
