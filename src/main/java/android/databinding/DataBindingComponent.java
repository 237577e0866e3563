package android.databinding;

/**
 * Component handed to every binding. The app declares no instance binding adapters, so the
 * component has no getters; bindings only pass it along to mapBindings and included bindings.
 */
public interface DataBindingComponent {
}
