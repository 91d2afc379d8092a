// Stand-in for androidx.databinding.DataBindingComponent (the data-binding runtime, which no
// repository here serves): the type the generated bindings take; this program's bindings get none.
package androidx.databinding;

public interface DataBindingComponent {
}
