/*
 * Holds integer ids for two drawable resources as public static constants.
 */
package app.res;

/**
 * Drawable resource ids.
 */

public final class DrawableIds {

    public static final int preference_list_divider_material = 2131232508;
    /**
     * Assigned in the static block, so unlike the field above this is not a compile-time constant
     * and cannot be used as a switch case label.
     */
    public static final int ic_arrow_down_24dp;

    static {
        ic_arrow_down_24dp = 2131231752;
    }

}
