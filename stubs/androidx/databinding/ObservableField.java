// Stand-in for the AndroidX data binding runtime, which no registry serves.
package androidx.databinding;

/** An observable value; set notifies callbacks with BR._all when the value changes. */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
