// Replacement of the data-binding runtime's adapters (android.databinding.adapters), written for
// this project from the calls its generated binding classes make. Not the original library.
package android.databinding.adapters;

import android.content.res.ColorStateList;

public class Converters {
    /** A colour used where a ColorStateList is needed (e.g. a background tint). */
    public static ColorStateList convertColorToColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}
