// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, not served here).
package androidx.databinding;

/** Handed to the binding classes; this app passes none. */
public interface DataBindingComponent {
}
