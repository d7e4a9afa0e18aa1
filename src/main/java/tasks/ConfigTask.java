/*
 * Fills a chest inventory from a named chest configuration fetched from ChestConfigManager, as a
 * Bukkit runnable task. addItems optionally clears the inventory first, then rolls each configured
 * item against its chance and adds the stacks with enchantments, randomized durability, display
 * name and lore. Two tasks are equal when they use the same config and their inventory holders sit
 * at the same block location.
 */
package tasks;

import input.ChestConfigManager;
import input.ItemData;

import java.util.Map;

import miscellaneous.ChestFiller;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.block.DoubleChest;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public abstract class ConfigTask extends BukkitRunnable implements Task{
	
	protected Inventory inv;
	protected String config;
	protected ChestFiller plugin;
	
	public Inventory getInv() {
		return inv;
	}

	public String getConfig() {
		return config;
	}
	
	public ChestFiller getPlugin() {
		return plugin;
	}

	public ConfigTask(Inventory inv, String chestConfig){
		this.inv = inv;
		this.config = chestConfig;
	}
	
	 /*Returns true when both tasks fill the block at the same location with the same config
	 */
	@Override
	public boolean equals(Object o){
		if (!(o instanceof ConfigTask)) return false;
		ConfigTask other = (ConfigTask) o;

		Location loc1 = null,loc2 = null;
		
		boolean isEqual = true;		
		
		if (!other.getConfig().equals(this.getConfig())){
			isEqual = false;
		}
		// A double chest's holder is a DoubleChest with its own location; any other holder is
		// treated as a block state, and its block's location is used.
		if (this.getInv().getHolder() instanceof DoubleChest)
			loc1 = ((DoubleChest) this.getInv().getHolder()).getLocation();
		else
			loc1 = ((BlockState) this.getInv().getHolder()).getBlock().getLocation();
		if (other.getInv().getHolder() instanceof DoubleChest)
			loc2 = ((DoubleChest) other.getInv().getHolder()).getLocation();
		else
			loc2 = ((BlockState) other.getInv().getHolder()).getBlock().getLocation();
		
		if (!loc1.equals(loc2)){
			isEqual = false;
		}
		
		return isEqual;
	}
	
	protected void addItems() {

		if (ChestConfigManager.getInstance().getChestConfig(config).isEmptyOnTrigger()) {
			inv.clear();
		}

		for (ItemData itemData : ChestConfigManager.getInstance().getChestConfig(config).getItems()) {
			if (itemData.isChancePerItem()) {
				// With chance per item, each unit is rolled on its own: amount 3 with chance 0.5
				// adds anywhere from 0 to 3 single items. Otherwise one roll decides the whole
				// stack of 3.
				for (int i = 0; i < itemData.getAmount(); i++) {
					addItemStackToInventory(itemData, 1);
				}
			} else {
				addItemStackToInventory(itemData, itemData.getAmount());
			}
		}
	}

	private void addItemStackToInventory(ItemData itemData, int amount) {
		// Chance is a fraction; 1.0 always passes, since Math.random() is below 1.
		if (Math.random() <= itemData.getChance()) {

			ItemStack item = new ItemStack(itemData.getMaterial(), amount);
			// Enchanted books keep enchantments as stored enchantments in their meta rather than
			// on the item itself.
			if (itemData.getMaterial() == Material.ENCHANTED_BOOK){
				EnchantmentStorageMeta bookmeta =(EnchantmentStorageMeta) item.getItemMeta();
				for(Map.Entry<Enchantment, Integer> ench : itemData.getEnchantments().entrySet()){
					bookmeta.addStoredEnchant(ench.getKey(), ench.getValue(), true);
				}
				item.setItemMeta(bookmeta);
			}
			else
				item.addUnsafeEnchantments(itemData.getEnchantments());
			
			int sign;
			if (Math.random() > 0.5)
				sign = 1;
			else
				sign = -1;
			
			// Durability is offset up or down by up to the randomness: value 10 with randomness 4
			// gives 6 to 14 after rounding.
			short dmg = (short) Math.round( itemData.getDmgValue() + ( Math.random() * itemData.getDmgRandomness() * sign ) );
			
			item.setDurability(dmg);

			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(itemData.getIngameName());
			meta.setLore(itemData.getLore());
			item.setItemMeta(meta);

			inv.addItem(item);
		}
	}	
}
