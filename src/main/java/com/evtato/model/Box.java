/*
 * Pairs a box size index with a color index and resolves the pair to a texture region from Assets,
 * once, at construction. Size picks one of four texture groups and color picks a hue inside that
 * group. The four groups of color constants share the same values 0 to 4, so any group's names
 * work for any size. Out-of-range sizes or colors fall back to a blue texture, so tr is never left
 * unset.
 */
package com.evtato.model;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evtato.data.Assets;

public class Box {

    /**
     * Color indices for size 0. The sets for sizes 1, 2 and 3 repeat the numbers 0 to 4 under
     * suffixed names, so BOX_COLOR_RED3 equals BOX_COLOR_RED1.
     */
    public static final int BOX_COLOR_BLUE1 = 0;
    public static final int BOX_COLOR_RED1 = 1;
    public static final int BOX_COLOR_ORANGE1 = 2;
    public static final int BOX_COLOR_YELLOW1 = 3;
    public static final int BOX_COLOR_PINK1 = 4;

    public static final int BOX_COLOR_BLUE2 = 0;
    public static final int BOX_COLOR_RED2 = 1;
    public static final int BOX_COLOR_ORANGE2 = 2;
    public static final int BOX_COLOR_YELLOW2 = 3;
    public static final int BOX_COLOR_PINK2 = 4;

    public static final int BOX_COLOR_BLUE3 = 0;
    public static final int BOX_COLOR_RED3 = 1;
    public static final int BOX_COLOR_ORANGE3 = 2;
    public static final int BOX_COLOR_YELLOW3 = 3;
    public static final int BOX_COLOR_PINK3 = 4;

    public static final int BOX_COLOR_BLUE4 = 0;
    public static final int BOX_COLOR_RED4 = 1;
    public static final int BOX_COLOR_ORANGE4 = 2;
    public static final int BOX_COLOR_YELLOW4 = 3;
    public static final int BOX_COLOR_PINK4 = 4;

    /**
     * Size index: 0 to 3 select the four texture groups; any other value is drawn with the size-3
     * blue texture.
     */
    public int size;
    public int color;
    /**
     * Set only by setTR, which runs only from the constructor, so later changes to size or color
     * do not change tr.
     */
    public TextureRegion tr;

    public Box(int s, int c){
        size = s;
        color = c;
        // Must come after size and color are assigned, because setTR reads both fields.
        setTR();
    }

    /**
     * Outer switch on size, inner switch on color. For example, size 2 with color 1 gives
     * gsBoxRed3; size 2 with color 9 hits the inner default and gives gsBoxBlue3; size 7 hits the
     * outer default and gives gsBoxBlue4 whatever the color.
     */
    private void setTR(){
        switch(size){
            case 0:
                switch(color){
                    case BOX_COLOR_BLUE1:
                        tr = Assets.gsBoxBlue1;
                        break;
                    case BOX_COLOR_RED1:
                        tr = Assets.gsBoxRed1;
                        break;
                    case BOX_COLOR_ORANGE1:
                        tr = Assets.gsBoxOrange1;
                        break;
                    case BOX_COLOR_YELLOW1:
                        tr = Assets.gsBoxYellow1;
                        break;
                    case BOX_COLOR_PINK1:
                        tr = Assets.gsBoxPink1;
                        break;
                    default:
                        tr = Assets.gsBoxBlue1;
                        break;
                }
                break;
            case 1:
                switch(color){
                    case BOX_COLOR_BLUE2:
                        tr = Assets.gsBoxBlue2;
                        break;
                    case BOX_COLOR_RED2:
                        tr = Assets.gsBoxRed2;
                        break;
                    case BOX_COLOR_ORANGE2:
                        tr = Assets.gsBoxOrange2;
                        break;
                    case BOX_COLOR_YELLOW2:
                        tr = Assets.gsBoxYellow2;
                        break;
                    case BOX_COLOR_PINK2:
                        tr = Assets.gsBoxPink2;
                        break;
                    default:
                        tr = Assets.gsBoxBlue2;
                        break;
                }
                break;
            case 2:
                switch(color){
                    case BOX_COLOR_BLUE3:
                        tr = Assets.gsBoxBlue3;
                        break;
                    case BOX_COLOR_RED3:
                        tr = Assets.gsBoxRed3;
                        break;
                    case BOX_COLOR_ORANGE3:
                        tr = Assets.gsBoxOrange3;
                        break;
                    case BOX_COLOR_YELLOW3:
                        tr = Assets.gsBoxYellow3;
                        break;
                    case BOX_COLOR_PINK3:
                        tr = Assets.gsBoxPink3;
                        break;
                    default:
                        tr = Assets.gsBoxBlue3;
                        break;
                }
                break;
            case 3:
                switch(color){
                    case BOX_COLOR_BLUE4:
                        tr = Assets.gsBoxBlue4;
                        break;
                    case BOX_COLOR_RED4:
                        tr = Assets.gsBoxRed4;
                        break;
                    case BOX_COLOR_ORANGE4:
                        tr = Assets.gsBoxOrange4;
                        break;
                    case BOX_COLOR_YELLOW4:
                        tr = Assets.gsBoxYellow4;
                        break;
                    case BOX_COLOR_PINK4:
                        tr = Assets.gsBoxPink4;
                        break;
                    default:
                        tr = Assets.gsBoxBlue4;
                        break;
                }
                break;
            // Any size outside 0 to 3, negatives included, ignores color and uses the size-3 blue
            // texture.
            default:
                tr = Assets.gsBoxBlue4;
                break;
        }
    }

}
