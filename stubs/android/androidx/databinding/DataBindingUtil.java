// Stand-in for androidx.databinding's DataBindingUtil (not served here). The generated mapper
// from layouts to binding classes is missing too, so a layout's binding is found by the naming
// rule the generator follows: layout row_menu -> RowMenuBindingImpl, else RowMenuBinding.bind(View),
// in the databinding package of each of the app's packages.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

public class DataBindingUtil {
    private static final String[] PACKAGES = {
            "com.alletia.mobappi", "com.alletia.sbaseobjects", "com.alletia.ssignalconfig"};

    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root, layoutId);
    }

    /**
     * This returns only a binding already set as the view's tag. Unlike the library, an unbound
     * view throws instead of being bound.
     */
    public static <T extends ViewDataBinding> T bind(View root) {
        Object tag = root.getTag();
        if (tag instanceof ViewDataBinding) {
            @SuppressWarnings("unchecked") T binding = (T) tag;
            return binding;
        }
        throw new IllegalArgumentException("View is not a binding layout");
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        String name = className(root.getResources().getResourceEntryName(layoutId));
        for (String pkg : PACKAGES) {
            String base = pkg + ".databinding." + name;
            try {
                return (T) Class.forName(base + "Impl")
                        .getConstructor(DataBindingComponent.class, View.class)
                        .newInstance(null, root);
            } catch (ClassNotFoundException e) {
                // no Impl: the binding binds itself
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
            }
            try {
                Method bind = Class.forName(base).getMethod("bind", View.class);
                return (T) bind.invoke(null, root);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                // not in this package
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
            }
        }
        throw new IllegalArgumentException("No binding class for layout " + name);
    }

    private static String className(String layoutName) {
        StringBuilder name = new StringBuilder();
        for (String part : layoutName.split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return name.append("Binding").toString();
    }
}
