/*
 * An abstract class holding one shared constant array of integer ids; being abstract, it cannot
 * itself be instantiated.
 */
package maps.event;

public abstract class MapAttrs {

    public static final int[] attrIds = new int[]{
            2130968629, 2130968654, 2130968740, 2130968741, 2130968742, 2130968743, 2130968744,
            2130968745, 2130968746, 2130969307, 2130969308, 2130969309, 2130969310, 2130969407, 2130969413, 2130969414,
            2130969415, 2130970038, 2130970039, 2130970040, 2130970041, 2130970042, 2130970043, 2130970044, 2130970045,
            2130970051, 2130970089
    };


}
