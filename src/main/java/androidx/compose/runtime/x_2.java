package androidx.compose.runtime;

public final class x_2 implements functions.ComposableFunction2 {
    // Selects which Updater call is made with the captured callback b.
    public final int a;
    public final functions.ValueCallback b;

    public x_2(functions.ValueCallback valueCallback, int kind) {
        this.a = kind;
        this.b = valueCallback;
    }

    @Override // functions.ComposableFunction2
    public final Object invoke(Object first, Object second) {
        // second must be a Unit or null, or ClassCastException is thrown before Updater is called.
        // Only kind 0 reaches Updater.a.
        switch (this.a) {
            case 0:
                return Updater.a(this.b, first, (core.Unit) second);
            default:
                return Updater.b(this.b, first, (core.Unit) second);
        }
    }
}
