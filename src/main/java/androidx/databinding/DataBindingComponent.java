package androidx.databinding;

/**
 * Generated per app by the data binding annotation processor, which this build does not run.
 * Empty: the app declares no binding adapter as an instance method.
 */
public interface DataBindingComponent {
}
