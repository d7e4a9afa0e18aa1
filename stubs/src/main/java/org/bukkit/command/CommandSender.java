// Bukkit API stand-in. Permission "*" grants all.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommandSender {
    private final List<String> permissions;
    public final List<String> messages = new ArrayList<>();

    public CommandSender(String... permissions) { this.permissions = Arrays.asList(permissions); }

    public boolean hasPermission(String name) { return permissions.contains(name) || permissions.contains("*"); }

    /**
     * Messages are only kept in the list, not shown to anyone.
     */
    public void sendMessage(String message) { messages.add(message); }
}
