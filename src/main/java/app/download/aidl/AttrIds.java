package app.download.aidl;

/**
 * Callers index into attrIds, so reordering entries changes each index's attribute.
 */
public final class AttrIds {
    // attribute resource ids of a styleable
    public static final int attrIds[] = new int[]{2130968659, 2130968660, 2130968661, 2130968662, 2130968663,
            2130968664, 2130968665, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671,
            2130968672, 2130968673};
}
