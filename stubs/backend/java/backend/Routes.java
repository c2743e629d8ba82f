package backend;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the stub backend (stands in for the app's backend): one area's endpoints. Each class of this
 * package whose name ends in "Routes" is found, made with its no-argument constructor and registered, so an
 * area is added by adding its file alone.
 */
public interface Routes {
    /** Adds this area's endpoints with {@link StubBackend#route}. */
    void register(StubBackend backend);

    static List<Routes> all() {
        List<Routes> areas = new ArrayList<>();
        try {
            String[] names = new File(Routes.class.getResource("Routes.class").toURI()).getParentFile().list();
            Arrays.sort(names);
            for (String name : names) {
                if (!name.endsWith("Routes.class") || name.equals("Routes.class")) continue;
                Class<?> cls = Class.forName("backend." + name.substring(0, name.length() - 6), true, Routes.class.getClassLoader());
                if (Routes.class.isAssignableFrom(cls)) areas.add((Routes) cls.getDeclaredConstructor().newInstance());
            }
        } catch (ReflectiveOperationException | java.net.URISyntaxException e) {
            throw new IllegalStateException("stub backend routes", e);
        }
        return areas;
    }
}
