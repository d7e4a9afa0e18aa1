package miscellaneous;

import addons.LiteDater;
import addons.MetricsLite;

import commands.CommandFactory;
import commands.ICommand;

import database.DatabaseManager;
import database.DatabaseManagerFactory;

import input.ChestConfig;
import input.ChestConfigManager;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.DoubleChest;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.DoubleChestInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

import tasks.TimedTask;

public class ChestFiller extends JavaPlugin implements Listener {
    /**
     * Filled only through addPendingTask. onBlockBreak cancels and removes entries whose inventory
     * matches the broken block.
     */
    private HashSet<TimedTask> pendingTasks;

    public ChestFiller() {
        pendingTasks = new HashSet<TimedTask>();
    }


    @Override
    public void onEnable() {
        new LiteDater(this, true).performUpdateCheck();
        getServer().getPluginManager().registerEvents(this, this);

        //check if a config was created, if not generate one.
        // Makes sure the data folder exists before the config and default resources are written
        // into it.
        if (!this.getDataFolder().exists())  this.getDataFolder().mkdirs();

        saveDefaultConfig();
        File configlistFiles = Util.findSubFile(this.getDataFolder(), "ChestConfigs");
        File itemSets = Util.findSubFile(this.getDataFolder(), "ItemSets");

        // A default file is copied only when its subfolder is absent; with false, saveResource
        // does not overwrite an existing file.
        if (configlistFiles == null) {
            saveResource("ChestConfigs/default.yml", false);
        }

        if (itemSets == null) {
            saveResource("ItemSets/default.yml", false);
        }

        getLogger().info("ChestFiller enabled!");

        scheduleTasks();
        // A metrics failure is swallowed so enabling still completes.
        try {
            MetricsLite metrics = new MetricsLite(this);
            metrics.start();
        } catch (IOException e) {
            // Failed to submit the stats :-(
        }
    }

    /**
     * Schedules all tasks in the database to be processed.
     */
    private void scheduleTasks() {
        ChestConfigManager manager = ChestConfigManager.getInstance();
        // Only stored links whose config name is currently loaded get a task; links to other names
        // are not scheduled.
        for (String configName : manager.getChestConfigs().keySet()) {
            for (InventoryHolder invH : DatabaseManagerFactory.getManager().getInventoryBlocksForConfig(configName)) {
                TimedTask.schedule(new TimedTask(invH.getInventory(), configName));
            }
        }
    }

    @Override
    public void onDisable() {

        getLogger().info("ChestFiller disabled!");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)  {

        // getName is the registered command name, so aliases such as /cf also pass this check.
        if (cmd.getName().equalsIgnoreCase("chestfiller")) {
            if (args.length >= 1) {
                ICommand command;
                try {
                    command = CommandFactory.getCommand(args[0]);
                    // Drops the subcommand name, e.g. "/cf fill default" runs "fill" with
                    // ["default"]. args.length is at least 1 here, so the array is never
                    // negative-sized.
                    String[] newArgs = new String[args.length-1];

                    for (int i=1; i<args.length; i++) {
                        newArgs[i-1] = args[i];
                    }
                    // Inside the try, so an IllegalArgumentException thrown by execute is also
                    // reported as an invalid command.
                    command.execute(sender, newArgs);
                } catch (IllegalArgumentException e) {
                    sender.sendMessage("Invalid command " + args[0] + ".");
                }
            } else {
                sender.sendMessage("Invalid number of arguments.");

            }
        } else {
            sender.sendMessage("§" + "eUnknown command: " + cmd + ".");
        }

        // Returning true stops Bukkit from printing the command's usage text.
        return true;  //always return true
    }


    /**
     * Handles block destruction
     * @param event The BlockBreakEvent that is fired.
     */
    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Block block = event.getBlock();
        DatabaseManager manager = DatabaseManagerFactory.getManager();

        // Only container blocks can hold a link or an autorefill entry.
        if (!(block.getState() instanceof InventoryHolder)) return;

        //If the block is linked, remove the link.
        if (manager.getLinkedConfig(Util.getInvBlock(block.getState())) != null || manager.containsAutoRefill(Util.getInvBlock(block.getState()))) {
            manager.remove(block.getLocation());

            //get user feedback
            getLogger().info("ChestConfig link has been removed on " + block.getLocation().toString() + ".");
            if (event.getPlayer() != null)
                event.getPlayer().sendMessage("§eConfig link and/or autorefill has been removed.");

            //check if we should cancel the task because the block was broken
            //iterate over a copy since matching tasks are removed from the set
            for (TimedTask task : new HashSet<TimedTask>(pendingTasks)) {
                // Matching is by the broken block's own inventory, so other blocks' refills go on.
                if (task.getInv().equals(((InventoryHolder)block.getState()).getInventory())) {
                    task.cancel();
                    removePendingTask(task);
                }
            }
        }

        if (manager.containsAutoRefill(Util.getInvBlock(block.getState()))) {
            manager.remove(block.getLocation());

            //get user feedback
            getLogger().info("AutoRefill link has been removed on " + block.getLocation().toString() + ".");
            if (event.getPlayer() != null)
                event.getPlayer().sendMessage("§eAutorefill link has been removed.");

        }
    }


    /**
     * Puts the dispensed item back into the dispensing block when it is set to autorefill.
     * @param e Event that has occured.
     */
    @EventHandler
    public void onBlockDispense(BlockDispenseEvent e){
        // Putting a copy back keeps the dispenser's stock constant. The event is not cancelled, so
        // the item is still dispensed.
        if(e.getBlock().getState() instanceof InventoryHolder) {
            if (DatabaseManagerFactory.getManager().containsAutoRefill(Util.getInvBlock(e.getBlock().getState()))) {
                ((InventoryHolder) e.getBlock().getState()).getInventory().addItem(e.getItem());
            }
        }
    }

    /**
     * Handles inventory dragging for a player
     * @param e Event that has occured.
     */
    @EventHandler
    public void onInventoryDragEvent(InventoryDragEvent e){
        // Any drag that touches a top-inventory slot of a block-backed container is cancelled,
        // whether or not the block is linked. Raw slots below the top inventory's size belong to
        // the top inventory.
        if (e.getInventory().getHolder() instanceof BlockState || e.getInventory().getHolder() instanceof DoubleChest) {
            for (int slot: e.getRawSlots()) {
                    //Check if an item was placed in a slot of the top inventory
                    if (slot < e.getInventory().getSize()) {
                        e.setCancelled(true);
                        return;
                    }
            }
        }
    }

    /**
     * Handles inventory clicking for a player
     * @param e Event that has occured.
     */
    @EventHandler
    public void onInventoryClickEvent(InventoryClickEvent e){
        //Check if the slot was inside the top inventory
        if(e.getRawSlot() >= e.getInventory().getSize() && e.getAction() != InventoryAction.MOVE_TO_OTHER_INVENTORY) return;

        //Now lets do our essential checks
        if(e.getInventory().getHolder() instanceof DoubleChest) {
            // Each half of a double chest is its own block with its own link and autorefill entry,
            // so both halves are checked with the same event.
            Inventory leftInv = ((DoubleChestInventory)e.getInventory()).getLeftSide();
            Inventory rightInv = ((DoubleChestInventory)e.getInventory()).getRightSide();

            //Update the block for both.
            handleInventoryClickOnBlock(e, ((BlockState) leftInv.getHolder()).getBlock());
            handleInventoryClickOnBlock(e, ((BlockState) rightInv.getHolder()).getBlock());
        }else if(e.getInventory().getHolder() instanceof BlockState) {
            //Cast this to a block so it is easy to work with.
            Block block = ((BlockState) e.getInventory().getHolder()).getBlock();
            handleInventoryClickOnBlock(e, block);
        }
    }

    /**
     * Schedules a refill for a linked config that triggers on looting. For an autorefill block it
     * hands out a copy of the clicked item and cancels the click, so the container keeps its
     * contents.
     */
    private void handleInventoryClickOnBlock(InventoryClickEvent e, Block block) {

                //Check if our block has a linked invetory if it does then we can schedule a task
                if(block.getState() instanceof InventoryHolder){
                    Inventory inv = ((InventoryHolder) block.getState()).getInventory();
                    String invConfigName = DatabaseManagerFactory.getManager().getLinkedConfig(Util.getInvBlock(block.getState()));
                    if(invConfigName != null) {
                        TimedTask newTask = new TimedTask(inv, invConfigName);
                        ChestConfig invConfig = ChestConfigManager.getInstance().getChestConfig(invConfigName);

                        if(invConfig.isTriggerOnLooted()) {
                            boolean alreadyPlanned = false;
                            //Check if we already have a planned task
                            for(TimedTask task: pendingTasks) {
                                // A match means a refill is already planned, so repeated clicks
                                // don't stack refills.
                                if (task.equals(newTask)){
                                    alreadyPlanned = true;
                                    break;
                                }
                            }
                            //if we don't have a planned task lets plan one
                            if (!alreadyPlanned)
                                TimedTask.schedule(newTask);
                        }
                    }

                    // getCurrentItem is null for a click outside any slot. The copy is what the
                    // player receives; the stack in the container is never changed. A click
                    // already handled by the other half of a double chest gets nothing.
                    if(DatabaseManagerFactory.getManager().containsAutoRefill(Util.getInvBlock(block.getState())) && e.getCurrentItem() != null && !e.isCancelled()) {
                        ItemStack itemStack =  new ItemStack(e.getCurrentItem());
                        switch(e.getAction()) {
                            //if the player is going to remove all items then remove the item without touching the original stack
                            case PICKUP_ALL:
                                //set the players cursor with the visual item
                                e.setCursor(itemStack);
                                break;
                            //set the item to half and set the players cursor with the visual item
                            case PICKUP_HALF:
                                // Rounds up as a normal pickup does: 7 gives 4 on the cursor, and
                                // 1 gives 1.
                                itemStack.setAmount((itemStack.getAmount() + 1) / 2);
                                e.setCursor(itemStack);
                                break;
                            //set the item to one and set the players cursor with the visual item
                            case PICKUP_ONE:
                                itemStack.setAmount(1);
                                e.setCursor(itemStack);
                                break;
                            //move it to the other inventory
                            case MOVE_TO_OTHER_INVENTORY:
                                //Check if the item was in the auto refill one
                                if(e.getRawSlot() < e.getInventory().getSize())
                                    e.getView().getBottomInventory().addItem(itemStack);
                                break;
                            // Other actions give the player nothing, but the click is still
                            // cancelled below.
                            default:
                                break;
                        }
                        // Cancelled for every action, so nothing can be taken from an autorefill
                        // container by clicking. A shift-click from the bottom inventory adds
                        // nothing.
                        e.setCancelled(true);
                    }
                }
        }

    /**
     * Adds a task to the hashset.
     * @param task The task that must be added.
     */
    public void addPendingTask(TimedTask task) {
        pendingTasks.add(task);
    }


    /**
     * Removes a task from the hashset.
     * @param task The task that must be removed from the hashset.
     */
    public void removePendingTask(TimedTask task) {
        pendingTasks.remove(task);
    }

    /**
     * Returns the refills that are planned and not yet run.
     */
    public HashSet<TimedTask> getPendingTasks() {
        return pendingTasks;
    }
}
