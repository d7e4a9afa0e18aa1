// Bukkit API stand-in. Loads the plug-in of the plugin.yml on the classpath with its own class
// loader, as the server does. One plug-in at a time.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private static final Server server = new Server();
    private static JavaPlugin loaded;
    private static Map<String, Map<String, List<String>>> commands;
    private File dataFolder;

    public static JavaPlugin enable(File pluginsFolder) throws Exception {
        URL yml = JavaPlugin.class.getResource("/plugin.yml");
        Map<String, Object> desc = new Yaml().load(yml.openStream());
        commands = (Map) desc.get("commands");
        loaded = (JavaPlugin) new URLClassLoader(new URL[] {new URL(yml, ".")}, JavaPlugin.class.getClassLoader()) {
            @Override
            protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                try {
                    Class<?> c = findLoadedClass(name);
                    return c != null ? c : findClass(name);
                } catch (ClassNotFoundException e) {
                    return super.loadClass(name, resolve);
                }
            }
        }.loadClass((String) desc.get("main")).newInstance();
        loaded.dataFolder = new File(pluginsFolder, (String) desc.get("name"));
        loaded.onEnable();
        return loaded;
    }

    public void disable() {
        onDisable();
        Bukkit.getScheduler().cancelTasks();
        server.getPluginManager().clear();
    }

    public static boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        for (Map.Entry<String, Map<String, List<String>>> command : commands.entrySet()) {
            // A command without an aliases list throws here; Bukkit permits it.
            if (command.getKey().equals(words[0]) || command.getValue().get("aliases").contains(words[0])) {
                return loaded.onCommand(sender, new Command(command.getKey()), words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
        return false;
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) { return type.cast(loaded); }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    public File getDataFolder() { return dataFolder; }

    public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }

    public Server getServer() { return server; }

    public void saveDefaultConfig() { saveResource("config.yml", false); }

    public void saveResource(String path, boolean replace) {
        File file = new File(dataFolder, path);
        // Returns silently, unlike Bukkit, which logs a warning when the file exists.
        if (file.exists() && !replace) return;
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/" + path)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            // A missing resource ends as IllegalStateException here; Bukkit throws
            // IllegalArgumentException first.
            throw new IllegalStateException(e);
        }
    }
}
