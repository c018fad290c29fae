/*
 * Describes each ship part type, shared by every built part of that type, and offers static
 * lookups across all part catalogs. Each subclass fills its own static array in its init method.
 * initParts runs them all, then gathers every entry into shopParts sorted by base cost. Saved part
 * codes go the other way: a string of type-index tokens is split, and each pair is routed through
 * getPartData(int, int) to the matching subclass's getData. Every lookup needs initParts to have
 * run first, because the catalogs are unset until then.
 */
package com.jalsavik.spaceshooter.gameobjects.player.partdata;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.player.ShipPartHolder;
import com.jalsavik.spaceshooter.gameobjects.player.abilities.AbilityType;
import com.jalsavik.spaceshooter.gameobjects.player.parts.ShipPart;
import com.jalsavik.spaceshooter.graphics.AnimationData;

import java.util.ArrayList;
import java.util.Collections;

public abstract class PartData {

    /**
     * Shop listing built by initParts, ascending by baseCost; it is null before that call.
     */
    public static PartData[] shopParts;

    public final String name;
    public final int index;
    public final TextureRegion icon;
    public final AnimationData animationData;
    public final Vector2 offset;

    public final int maxHP;
    public final int weight;
    public final boolean drawnOver;

    public final int baseCost;
    public final int upgradeCost;

    public final AbilityType ability;

    /**
     * Main constructor; the other two wrap a single texture into a one-region animation named name
     * + "_animation" and delegate here.
     */
    public PartData(String name, int index, AnimationData animationData, TextureRegion icon, Vector2 offset, int maxHP, int weight, boolean drawnOver, int baseCost, AbilityType ability){
        this.name = name;
        this.index = index;
        this.animationData = animationData;
        this.icon = icon;
        // flip changes the passed TextureRegion itself, so the caller's region is turned upside
        // down as well, not a copy.
        this.icon.flip(false, true);
        this.offset = offset;
        this.maxHP = maxHP;
        this.weight = weight;
        this.drawnOver = drawnOver;
        this.baseCost = baseCost;
        // Integer division: a base of 500 gives 250 and 301 gives 150, the same value
        // getUpgradeCost returns at level 0.
        this.upgradeCost = this.baseCost / 2;
        this.ability = ability;
    }

    /**
     * Same as the texture constructor below, with drawnOver fixed to true.
     */
    public PartData(String name, int index, TextureRegion texture, TextureRegion icon, Vector2 offset, int maxHP, int weight, int baseCost, AbilityType ability){
        this(name, index, AnimationData.createFromTextureRegion(name + "_animation", texture), icon, offset, maxHP, weight, true, baseCost, ability);
    }

    public PartData(String name, int index, TextureRegion texture, TextureRegion icon, Vector2 offset, int maxHP, int weight, boolean drawnOver, int baseCost, AbilityType ability){
        this(name, index, AnimationData.createFromTextureRegion(name + "_animation", texture), icon, offset, maxHP, weight, drawnOver, baseCost, ability);
    }

    public abstract int getType();
    public abstract int getHolderType();
    public abstract int getHolderPlace();

    public abstract ShipPart getShipPart(ShipPartHolder parent, int level);

    public abstract String getPartCode();

    public void renderTooltip(SpriteBatch batch, Rect src){
        // The icon is a 120-unit square placed 150 in from the right edge and 20 below the top;
        // the name and hitpoint lines sit 40 apart down the left side.
        batch.draw(icon, src.right() - 150, src.top() +20, 120, 120);

        Font.drawString(batch, new Vector2(src.left() + 10, src.top() + 20), name, 0.6f, new Color(0.5f, 0.6f, 1f, 1f));
        Font.drawString(batch, new Vector2(src.left() + 10, src.top() + 60), "Hitpoints: " + maxHP, 0.5f, new Color(0.5f, 0.6f, 1f, 1f));
    }

    /**
     * Initialises all part types and sorts the shop parts by price
     */
    public static void initParts(){
        BodyData.initBodies();
        WingData.initWings();
        WeaponData.initWeapons();
        EngineData.initEngines();
        RepairerData.initRepairers();
        BarrierData.initBarriers();
        ShieldData.initShields();

        // getAllParts builds a fresh array, so sorting it leaves each subclass catalog in its own
        // index order.
        shopParts = getAllParts();
        sortPartsPrice(shopParts);

    }

    /**
     * Concatenates catalogs in the order body, engine, weapon, wings, repairer, barrier, shield.
     * That order also decides ties after sortPartsPrice, which never swaps equal costs.
     */
    public static PartData[] getAllParts(){

        BodyData[] bdata = BodyData.getAllBodies();
        EngineData[] edata = EngineData.getAllEngines();
        WeaponData[] wdata = WeaponData.getAllWeapons();
        WingData[] widata = WingData.getAllWings();
        RepairerData[] rdata = RepairerData.getAllRepairers();
        BarrierData[] badata = BarrierData.getAllBarriers();
        ShieldData[] sdata = ShieldData.getAllShields();

        ArrayList<PartData> parts = new ArrayList<>();

        Collections.addAll(parts, bdata);
        Collections.addAll(parts, edata);
        Collections.addAll(parts, wdata);
        Collections.addAll(parts, widata);
        Collections.addAll(parts, rdata);
        Collections.addAll(parts, badata);
        Collections.addAll(parts, sdata);

        return parts.toArray(new PartData[parts.size()]);
    }

    public static PartData getPartData(ShipPart part){

        System.out.println("get part data. remove this!");
        // Expects a code of the form type-index, so "7-2" gives type 7 and index 2; a non-numeric
        // field returns null.
        String s = part.getMyPartCode();

        String[] data = s.split("-");

        int code = 0;
        int index = 0;

        try {
            code = Integer.parseInt(data[0]);
            index = Integer.parseInt(data[1]);
        } catch (NumberFormatException e){
            e.printStackTrace();
            return null;
        }

        return getPartData(code, index);
    }

    /**
     * Reads a space-separated list. The first token is type-index unless it is the word null.
     * Every later token except "{" and "}" has three dash fields: the second is the type and the
     * third the index. For "3-1 { 9-5-0 }" it yields the parts for (3, 1) and (5, 0). Null input
     * gives an empty list. A token with a non-numeric field is skipped. An unknown type or
     * out-of-range index adds null.
     */
    public static ArrayList<PartData> getPartsFromPartCode(String inputparts){

        if(inputparts == null){
            return new ArrayList<>();
        }

        ArrayList<PartData> parts;

        parts = new ArrayList<>();

        String[] da = inputparts.split(" ");

        if(!da[0].equals("null")) {

            String[] typeindex = da[0].split("-");

            try {
                int type = Integer.parseInt(typeindex[0]);
                int index = Integer.parseInt(typeindex[1]);

                parts.add(getPartData(type, index));

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        for(int i = 1; i < da.length; i++){

            String s = da[i];

            if(!s.equals("{") && !s.equals("}")){

                String[] typeindex = s.split("-");

                try {
                    int type = Integer.parseInt(typeindex[1]);
                    int index = Integer.parseInt(typeindex[2]);

                    parts.add(getPartData(type, index));

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        return parts;
    }

    /**
     * These codes must match each subclass's getType() and getPartCode() prefix, the TYPE_
     * constants of ShipPart. Any other type returns null.
     */
    public static PartData getPartData(int type, int index){

        PartData data = null;
        
        switch (type){
            
            case ShipPart.TYPE_BODY:
                data = BodyData.getData(index);
                break;
            case ShipPart.TYPE_WINGS:
                data = WingData.getData(index);
                break;
            case ShipPart.TYPE_ENGINE:
                data = EngineData.getData(index);
                break;
            case ShipPart.TYPE_WEAPON:
                data = WeaponData.getData(index);
                break;
            case ShipPart.TYPE_REPAIRER:
                data = RepairerData.getData(index);
                break;
            case ShipPart.TYPE_SHIELD:
                data = ShieldData.getData(index);
                break;
            case ShipPart.TYPE_BARRIER:
                data = BarrierData.getData(index);
                break;
        }

        return data;
    }

    
    /* HELPER METHODS */
    
    public static int getUpgradeCost(int partBaseCost, int currentLevel){
        // baseCost / 2 is integer-divided before it is scaled by 1.2 per level, and the result is
        // truncated. Base 500 at level 2 gives 250 * 1.44 = 360; base 2000 at level 1 gives 1200.
        return (int) (partBaseCost / 2 * (Math.pow(1.2, currentLevel)));
    }
    
    public static int getUpgradeCost(ShipPart part){
        return getUpgradeCost(part.data.baseCost, part.getLevel());
    }
    
    /**
     * Bubble sort in place, ascending by baseCost. After pass j the j largest costs are fixed at
     * the end, so each pass scans one fewer pair. The loop stops after a pass with no swaps. The
     * strict > keeps equal costs in their incoming order, and an empty or one-element array ends
     * after one pass.
     */
    public static void sortPartsPrice(PartData[] parts){

        boolean swapped = true;
        int j = 0;
        PartData tmp;
        while (swapped) {
            swapped = false;
            j++;
            for (int i = 0; i < parts.length - j; i++) {
                if (parts[i].baseCost > parts[i + 1].baseCost) {
                    tmp = parts[i];
                    parts[i] = parts[i + 1];
                    parts[i + 1] = tmp;
                    swapped = true;
                }
            }
        }
    }
}
