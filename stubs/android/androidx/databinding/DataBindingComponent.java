// Stand-in for androidx.databinding (not served here): the component type the generated bindings
// pass along; this app defines no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
