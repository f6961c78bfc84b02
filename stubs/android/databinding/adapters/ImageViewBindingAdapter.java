// Replacement of the data-binding runtime's adapters (android.databinding.adapters), written for
// this project from the calls its generated binding classes make. Not the original library.
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
