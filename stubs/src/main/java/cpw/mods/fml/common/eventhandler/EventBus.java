// Stand-in for the FML 1.7.10 host class (not the real one): written from the mod's call sites.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    public final List<Object> targets = new ArrayList<Object>();
    private final List<Method> methods = new ArrayList<Method>();

    public void register(Object target) {
        if (targets.contains(target)) return;
        for (Method m : target.getClass().getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || m.getParameterTypes().length != 1) continue;
            m.setAccessible(true);
            targets.add(target);
            methods.add(m);
        }
    }

    /**
     * Calls each matching subscriber in registration order and always returns false. FML's bus
     * orders listeners by priority and returns whether a cancelable event was canceled.
     */
    public boolean post(Event event) {
        List<Object> ts = new ArrayList<Object>(targets);
        List<Method> ms = new ArrayList<Method>(methods);
        for (int i = 0; i < ms.size(); i++) {
            if (!ms.get(i).getParameterTypes()[0].isInstance(event)) continue;
            try {
                ms.get(i).invoke(ts.get(i), event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
                if (e.getCause() instanceof Error) throw (Error) e.getCause();
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return false;
    }

    public void clear() { targets.clear(); methods.clear(); }
}
