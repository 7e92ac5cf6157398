// Stand-in for the AndroidX data binding runtime, which no registry serves.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

/** Binding adapters for CompoundButton. */
public class CompoundButtonBindingAdapter {
    private CompoundButtonBindingAdapter() {
    }

    /** Sets the checked state only when it differs, so no needless change event fires. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
