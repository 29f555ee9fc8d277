// Stand-in for androidx.databinding.DataBindingComponent, which the data binding compiler
// generates for an app; the app declares no binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
