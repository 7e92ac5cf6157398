// Stand-in for the AndroidX data binding runtime, which no registry serves.
package androidx.databinding;

/** Holder of binding adapters that are instance methods. The app has none, so it is empty. */
public interface DataBindingComponent {
}
