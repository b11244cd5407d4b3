// Stand-in for androidx.databinding DataBindingComponent (the code's bindings use no component methods).
package androidx.databinding;

public interface DataBindingComponent {
}
