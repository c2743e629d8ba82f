package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stub backend (stands in for the app's backend): the sound effects a VJ can play into a live
 * room, each with its icon and its sound file.
 */
public class EffectRoutes implements Routes {
    private static final String[][] EFFECTS = {{"1", "Applause"}, {"2", "Laugh"}, {"3", "Drum roll"}, {"4", "Cheer"}};

    @Override
    public void register(StubBackend backend) {
        backend.route("/live/sound_effect_list", this::list);
    }

    private Object list(Request request) {
        request.requester();
        List<Map<String, String>> data = new ArrayList<>();
        for (String[] effect : EFFECTS) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("id", effect[0]);
            item.put("name", effect[1]);
            item.put("icon", request.image("effect-" + effect[0]));
            item.put("sound", request.url("/sound/effect-" + effect[0] + ".mp3"));
            data.add(item);
        }
        return StubBackend.ok("success", data);
    }
}
