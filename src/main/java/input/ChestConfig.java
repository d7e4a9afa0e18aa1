package input;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import miscellaneous.Util;

public class ChestConfig {

    private Map<String, Object> data;
    private List<ItemData> items = new ArrayList<ItemData>();

    public ChestConfig(Map<String, Object> data, File itemSets) {
        this.data = data;
        for (String itemSet : (List<String>) data.get("itemSets")) {
            Map<String, List<Map<String, Object>>> file = Util.readYaml(new File(itemSets, itemSet + ".yml"));
            for (Map<String, Object> item : file.get("items")) {
                items.add(new ItemData(item));
            }
        }
    }

    /** Returns the seconds from one refill to the next. */
    public int getTime() {
        return (Integer) data.get("time");
    }

    /** Returns whether a block is refilled only once it has been looted. */
    public boolean isTriggerOnLooted() {
        return Boolean.TRUE.equals(data.get("triggerOnLooted"));
    }

    /** Returns whether the block is emptied before each refill. */
    public boolean isEmptyOnTrigger() {
        return Boolean.TRUE.equals(data.get("emptyOnTrigger"));
    }

    /** Returns the items of all its item sets. */
    public List<ItemData> getItems() {
        return items;
    }
}
