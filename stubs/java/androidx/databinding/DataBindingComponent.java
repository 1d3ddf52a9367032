// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime, not served):
// the per-app component interface. The app declares no instance binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
