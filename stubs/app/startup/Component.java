// Stand-in for androidx.startup.Initializer: a component created once at startup, after the components it depends on.
package app.startup;

import android.content.Context;

import java.util.List;

public interface Component<T> {
    T create(Context context);

    List<Class<? extends Component<?>>> dependencies();
}
