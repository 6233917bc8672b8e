// Stand-in for Ars Technica: only the regular type.
package com.zeroregard.ars_technica.entity.fusion;

public class AllArcaneFusionTypes {
    public static final ArcaneFusionType REGULAR = () -> "regular";

    public static ArcaneFusionType getTypeFromId(String id) { return REGULAR; }
}
