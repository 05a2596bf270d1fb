/*
 * Turns a configured item into a throwable mining bomb and hands it out through the vmb command.
 * Sneaking and right-clicking with a matching item throws a plain copy forward and tags it with
 * the thrower's name. It then passes the copy to ExplodeTimer, which explodes it after the
 * configured delay. When the blast raises a block explosion event, the tag on a nearby item
 * decides who receives the broken blocks' drops, and the pickup and damage handlers keep the
 * tagged item in the world until then. Settings and messages are read from the config at each use,
 * so a reload takes effect at once.
 */
package io.github.pelvilin.vmb;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin implements Listener {

    @Override
    public final void onEnable() {
        // Writes the bundled config only if none exists yet; registering this class as a listener
        // is what connects the four handlers below.
        saveDefaultConfig();
        getServer().getPluginManager().registerEvents(this, this);
    }

    @Override
    public final boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("vmb")) {
            // The permission node itself comes from the config and is checked before any
            // subcommand, reload included.
            if (!sender.hasPermission(getConfig().getString("permission"))) {
                sender.sendMessage(colorize(getConfig().getString("no-permission")));
                return true;
            }
            if (args.length <= 0) {
                // Returning false makes the server print the command's usage; the same happens
                // below for an unknown subcommand or a wrong argument count.
                return false;
            }
            if (args[0].equalsIgnoreCase("give")) {
                // "give <amount>" targets the sender, while "give <player> <amount>" (three
                // arguments) targets another player.
                if (args.length == 2) {
                    if (!(sender instanceof Player)) {
                        sender.sendMessage(colorize(getConfig().getString("no-console")));
                        return true;
                    }
                    Player player = (Player) sender;
                    try {
                        // A non-numeric amount such as "ten" throws here and is reported through
                        // the invalid-number message. The amount shown to the player is read back
                        // from the built item.
                        ItemStack item = getItem(Integer.parseInt(args[1]));
                        player.getInventory().addItem(item.clone());
                        player.sendMessage(
                                colorize(getConfig().getString("gave-self")).replace("%amount%", String.valueOf(item.getAmount())));
                    } catch (NumberFormatException e) {
                        player.sendMessage(colorize(getConfig().getString("invalid-number")).replace("%number%", args[1]));
                    }
                    return true;
                } else if (args.length == 3) {
                    // The name must match exactly, so a partial name is reported as offline.
                    Player target = getServer().getPlayerExact(args[1]);
                    if (target == null) {
                        sender.sendMessage(colorize(getConfig().getString("offline-player")).replace("%player%", args[1]));
                        return true;
                    }
                    try {
                        ItemStack item = getItem(Integer.parseInt(args[2]));
                        target.getInventory().addItem(item.clone());
                        sender.sendMessage(colorize(getConfig().getString("gave-others")).replace("%amount%", String.valueOf(item.getAmount())).replace("%player%", target.getName()));
                        // When the console runs the command, the recipient sees "the Console" as
                        // the giver.
                        target.sendMessage(
                                colorize(getConfig().getString("received-others")).replace("%amount%", String.valueOf(item.getAmount())).replace("%player%", sender instanceof Player ? ((Player) sender).getName() : "the Console"));
                    } catch (NumberFormatException e) {
                        sender.sendMessage(colorize(getConfig().getString("invalid-number")).replace("%number%", args[2]));
                    }
                    return true;
                }
            } else if (args[0].equalsIgnoreCase("giveall")) {
                if (args.length == 2) {
                    try {
                        ItemStack item = getItem(Integer.parseInt(args[1]));
                        String message = colorize(getConfig().getString("received-others"))
                                .replace("%amount%", String.valueOf(item.getAmount())).replace("%player%", sender instanceof Player ? ((Player) sender).getName() : "the Console");
                        // The message is built once for every online player.
                        for (Player target : getServer().getOnlinePlayers()) {
                            // Each player receives its own clone, leaving the one template item
                            // unchanged across the loop.
                            target.getInventory().addItem(item.clone());
                            target.sendMessage(message);
                        }
                        // The sender's confirmation reuses gave-others with "everyone" as the
                        // player.
                        sender.sendMessage(colorize(getConfig().getString("gave-others")).replace("%amount%", String.valueOf(item.getAmount())).replace("%player%", "everyone"));
                    } catch (NumberFormatException e) {
                        sender.sendMessage(colorize(getConfig().getString("invalid-number")).replace("%number%", args[1]));
                    }
                    return true;
                }
            } else if (args[0].equalsIgnoreCase("reload")) {
                // Because every handler calls getConfig() when it runs, the reread values apply to
                // the next command or throw.
                reloadConfig();
                sender.sendMessage(colorize(getConfig().getString("reloaded")));
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Converts '&'-prefixed codes, as in "&aHi", into the server's color codes.
     */
    private final String colorize(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    /**
     * The id is trimmed, uppercased and has spaces turned to underscores, e.g. " gold block"
     * becomes "GOLD_BLOCK"; onPlayerInteract repeats this so both must stay identical.
     */
    private final ItemStack getItem(int amount) {
        ItemStack item = new ItemStack(Material.getMaterial(getConfig().getString("id").trim().toUpperCase().replace(' ', '_')), amount);
        String name = getConfig().getString("name");
        // An empty name leaves the stack's default name; onPlayerInteract likewise skips its name
        // check in that case.
        if (!name.isEmpty()) {
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
            item.setItemMeta(meta);
        }
        if (getConfig().getBoolean("glint")) {
            ItemMeta meta = item.getItemMeta();
            meta.addEnchant(Enchantment.DURABILITY, 1, false);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            item.setItemMeta(meta);
        }
        return item;
    }

    @SuppressWarnings("deprecation")
    @EventHandler
    public final void onPlayerInteract(PlayerInteractEvent event) {
        // Only right-clicks made while sneaking throw a bomb; every other interaction passes
        // through untouched.
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }
        Player player = event.getPlayer();
        if (!player.isSneaking()) {
            return;
        }
        ItemStack item = event.getItem();
        // With no name configured, any item of the configured material can be thrown.
        if (item == null || item.getType() != Material.getMaterial(getConfig().getString("id").trim().toUpperCase().replace(' ', '_'))) {
            return;
        }
        String name = getConfig().getString("name");
        if (!name.isEmpty()) {
            // With a name configured, the held item's display name must equal the colorized name
            // exactly.
            if (!item.hasItemMeta() || !item.getItemMeta().hasDisplayName() || !item.getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', name))) {
                return;
            }
        }
        // The thrown entity holds a new stack of the material only, without name or glint, and
        // appears 0.3 blocks below eye level.
        Item entity = player.getWorld().dropItem(player.getEyeLocation().clone().subtract(0, 0.3, 0), new ItemStack(item.getType()));
        // The look direction as a unit vector is scaled by speed; for example, speed 2 while
        // looking straight up gives velocity (0, 2, 0).
        entity.setVelocity(player.getLocation().getDirection().normalize().multiply(getConfig().getDouble("speed")));
        // The tag value is the thrower's name, read back in onBlockExplode to credit the drops.
        entity.setMetadata("isminebomb", new FixedMetadataValue(this, player.getName()));
        if (getConfig().getBoolean("use")) {
            // The last item is replaced by air rather than being left with an amount of zero.
            if (item.getAmount() == 1) {
                player.setItemInHand(new ItemStack(Material.AIR));
            } else {
                item.setAmount(item.getAmount() - 1);
                player.setItemInHand(item);
            }
        }
        // The power int is widened to float, and the delay in seconds becomes ticks at 20 per
        // second, so a delay of 3 fires after 60 ticks.
        new ExplodeTimer(entity, getConfig().getInt("power")).runTaskLater(this, getConfig().getInt("delay") * 20L);
    }

    /**
     * Tool passed to getDrops, so broken blocks yield what a diamond pickaxe would mine.
     */
    private final ItemStack pickaxe = new ItemStack(Material.DIAMOND_PICKAXE);

    @SuppressWarnings("deprecation")
    @EventHandler
    public final void onBlockExplode(BlockExplodeEvent event) {
        // An explosion that broke nothing has no drops to redirect.
        if (event.blockList().size() <= 0) {
            return;
        }
        Block block = event.getBlock();
        // A bomb is recognized by its tag when it lies within 1.5 blocks on each axis of the
        // explosion's block.
        for (Entity entity : block.getWorld().getNearbyEntities(block.getLocation(), 1.5, 1.5, 1.5)) {
            if (entity.hasMetadata("isminebomb")) {
                // get(0) takes the first value stored under the tag, which is the thrower's name.
                Player player = getServer().getPlayerExact(entity.getMetadata("isminebomb")
                                                                   .get(0)
                                                                   .asString());
                // If the thrower is offline, nothing is broken or given, but the list is still
                // cleared below.
                if (player != null) {
                    PlayerInventory inv = player.getInventory();
                    for (Block b : event.blockList()) {
                        for (ItemStack item : b.getDrops(pickaxe)) {
                            // addItem returns whatever did not fit, and those leftovers drop at
                            // the broken block.
                            inv.addItem(item).values().forEach(left -> b.getWorld().dropItem(b.getLocation(), left));
                        }
                        // The block is cleared by hand because the cleared list stops the
                        // explosion from breaking it.
                        b.setType(Material.AIR);
                    }
                }
                // Clearing stops the explosion from breaking and dropping these blocks itself; a
                // second tagged item nearby then finds an empty list.
                event.blockList().clear();
                // ExplodeTimer also removes this entity right after creating the explosion.
                entity.remove();
            }
        }
    }

    @EventHandler
    public final void onPlayerPickupItem(PlayerPickupItemEvent event) {
        // Stops players from picking the thrown bomb back up before it explodes.
        if (event.getItem().hasMetadata("isminebomb")) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public final void onEntityDamage(EntityDamageEvent event) {
        // Stops the tagged item from being destroyed by damage, such as another bomb's blast,
        // before its own timer fires.
        if (event.getEntity().hasMetadata("isminebomb")) {
            event.setCancelled(true);
        }
    }

}
