package androidx.databinding;

/** The app's binding component, which the data binding compiler generates per app; no binding adapter here needs an instance. */
public interface DataBindingComponent {
}
