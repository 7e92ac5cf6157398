// Stand-in for the AndroidX data binding runtime, which no registry serves.
package androidx.databinding;

/** An observable int; set notifies callbacks with BR._all when the value changes. */
public class ObservableInt extends BaseObservable {
    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
