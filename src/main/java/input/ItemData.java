package input;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * An item of an item set; a key left out means amount 1, chance 1, not per item, no enchantments,
 * damage 0 with no randomness, no name and no lore.
 */
public class ItemData {

    private Map<String, Object> data;

    public ItemData(Map<String, Object> data) {
        this.data = data;
    }

    private Number number(String key, int otherwise) {
        return (Number) data.getOrDefault(key, otherwise);
    }

    /** Returns the material. */
    public Material getMaterial() {
        return Material.matchMaterial((String) data.get("material"));
    }

    /** Returns how many are put in. */
    public int getAmount() {
        return number("amount", 1).intValue();
    }

    /** Returns the chance that it is put in. */
    public double getChance() {
        return number("chance", 1).doubleValue();
    }

    /** Returns whether the chance is rolled for each single item. */
    public boolean isChancePerItem() {
        return Boolean.TRUE.equals(data.get("chancePerItem"));
    }

    /** Returns the enchantments with their levels. */
    public Map<Enchantment, Integer> getEnchantments() {
        Map<Enchantment, Integer> enchantments = new HashMap<Enchantment, Integer>();
        for (Map.Entry<String, Integer> ench : ((Map<String, Integer>) data.getOrDefault("enchantments", enchantments)).entrySet()) {
            enchantments.put(Enchantment.getByName(ench.getKey()), ench.getValue());
        }
        return enchantments;
    }

    /** Returns the damage. */
    public int getDmgValue() {
        return number("dmgValue", 0).intValue();
    }

    /** Returns how far the damage may randomly differ either way. */
    public int getDmgRandomness() {
        return number("dmgRandomness", 0).intValue();
    }

    /** Returns the name, or null. */
    public String getIngameName() {
        return (String) data.get("ingameName");
    }

    /** Returns the lore, or null. */
    public List<String> getLore() {
        return (List<String>) data.get("lore");
    }
}
