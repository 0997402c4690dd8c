package androidx.databinding;

/** The component handed to bindings; this app declares no binding adapters that need one. */
public interface DataBindingComponent {
}
