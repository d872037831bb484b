/*
 * Holds one public static array of fifteen tb_ attribute resource ids; each id's position in it is
 * its index, so inserting or reordering entries shifts every later index.
 */
package app.download.aidl;

import com.evronia.download.allvideodownloader.R;

public final class AttrIds {
    // attribute resource ids of a styleable
    public static final int attrIds[] = new int[]{R.attr.tb_background, R.attr.tb_left_icon,
            R.attr.tb_left_icon_visible, R.attr.tb_left_text_color, R.attr.tb_left_text_size,
            R.attr.tb_left_text, R.attr.tb_title_color, R.attr.tb_title, R.attr.tb_right_icon,
            R.attr.tb_right_icon_visible, R.attr.tb_right_text_color, R.attr.tb_right_text_size,
            R.attr.tb_right_text, R.attr.tb_right_text_visible, R.attr.tb_is_download};
}
