// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (the data-binding adapters,
// which no repository here serves): setText as the library does it, skipping an unchanged text.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(text, view.getText())) {
            view.setText(text);
        }
    }
}
