/*
 * Tests each action of the punish GUI and of the duration GUI it opens. The checks cover the
 * entries written to the punishments file under banned, muted, tempbanned or tempmuted followed by
 * the player's UUID, the kicks, the messages to both players, and the refusal of a ban or mute
 * that already exists. The warn action writes no entry; it is checked through messages, a sound
 * and the log.
 */
package dev.solrenex.sps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import dev.solrenex.sps.util.DateUtils;

import java.util.Date;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class PunishGUITest extends ServerTestBase {

    @Test
    public void permanentBanWritesEntryKicksAndIsNotRepeated() throws Exception {
        punish("Griefer", 2);
        String entry = "banned." + griefer.getUniqueId();
        YamlConfiguration punishments = punishments();
        assertEquals("Griefer", punishments.get(entry + ".name"));
        // The stored reason keeps the leading space the command puts before each word.
        assertEquals(" griefing", punishments.get(entry + ".reason"));
        // The date is stored as a string in the DateUtils pattern, so it has to parse.
        assertNotNull(DateUtils.parseDate((String) punishments.get(entry + ".date")));
        assertEquals("Mod", punishments.get(entry + ".punishedby.name"));
        assertEquals(mod.getUniqueId().toString(), punishments.get(entry + ".punishedby.uuid"));
        assertFalse(griefer.isOnline());
        assertTrue(output().contains("Griefer was kicked: You are permanently banned from this server"));
        // Two spaces: one from the message and one that starts the reason.
        assertTrue(output().contains("to Mod: Banned player Griefer because of  griefing\n"));

        punish("Griefer", 2);
        assertTrue(output().contains("to Mod: That player is already banned!\n"));
    }

    @Test
    public void kickRemovesAnOnlinePlayerAndReportsAnOfflineOne() throws Exception {
        punish("Griefer", 3);
        assertFalse(griefer.isOnline());
        assertTrue(output().contains("Griefer was kicked: You were kicked from the server\n\nReason:\n griefing\n"));

        // Griefer is offline after the kick, so a second click on the kick item in the still open
        // GUI reports that no player was found.
        server.click(mod, 3);
        assertTrue(output().contains("to Mod: [SPS] SPS could not find any player by the name Griefer\n"));
    }

    @Test
    public void permanentMuteWritesEntryAndIsNotRepeated() throws Exception {
        punish("Griefer", 4);
        assertEquals(" griefing", punishments().get("muted." + griefer.getUniqueId() + ".reason"));
        assertTrue(output().contains("to Mod: Muted player Griefer because of  griefing\n"));

        punish("Griefer", 4);
        assertTrue(output().contains("to Mod: That player is already muted!\n"));
    }

    @Test
    public void temporaryBanTakesTheDateChosenInTheDurationGui() throws Exception {
        long start = System.currentTimeMillis();
        punish("Griefer", 5);
        // Slot 5 opens a chest without a title, which shows as "Chest": time steps back and
        // forward around an execute item whose name ends in the chosen expiration.
        assertTrue(output().contains("Mod opened \"Chest\"\n  0: WATCH -1 Month\n  1: WATCH -1 Day\n  2: WATCH -1 Hour\n"
                + "  3: WATCH -5 Minutes\n  4: COAL Execute "));
        assertTrue(output().contains("  5: WATCH +5 Minutes\n  6: WATCH +1 Hour\n  7: WATCH +1 Day\n  8: WATCH +1 Month\n"));

        // Slot 6 adds one hour to the starting time, which is now.
        server.click(mod, 6);
        String execute = mod.getOpenInventory().getItem(4).getItemMeta().getDisplayName();
        String expiration = execute.substring(execute.indexOf("Execute ") + "Execute ".length());
        // The expiration, read back from the execute item's name, must lie within ten seconds of
        // start plus 3,600,000 ms, one hour.
        assertTrue(Math.abs(DateUtils.parseDate(expiration).getTime() - start - 3600000) < 10000);

        server.click(mod, 4);
        assertEquals(expiration, punishments().get("tempbanned." + griefer.getUniqueId() + ".expiration"));
        assertNotNull(punishments().get("tempbanned." + griefer.getUniqueId() + ".date"));
        assertFalse(griefer.isOnline());
        assertTrue(output().contains("to Mod: [SPS] Success! Option executed!\n"));

        // An existing temporary ban also blocks a new ban.
        punish("Griefer", 5);
        assertTrue(output().contains("to Mod: That player is already banned!\n"));
    }

    @Test
    public void temporaryMuteWritesItsEntryOnExecute() throws Exception {
        // Slot 7 adds one day, so the stored expiration lies beyond now plus 43,200,000 ms, twelve
        // hours.
        punish("Griefer", 6, 7, 4);
        String entry = "tempmuted." + griefer.getUniqueId();
        assertEquals(" griefing", punishments().get(entry + ".reason"));
        Date expiration = DateUtils.parseDate((String) punishments().get(entry + ".expiration"));
        assertTrue(expiration.after(new Date(System.currentTimeMillis() + 12 * 3600000)));
        assertTrue(output().contains("to Mod: [SPS] Success! Option executed!\n"));
    }

    @Test
    public void warnTellsThePlayerWithASoundAndIsLogged() throws Exception {
        // Clicks outside the GUI, or on a diamond of the moderator's own, do nothing.
        mod.getInventory().setItem(0, new ItemStack(Material.DIAMOND));
        punish("Griefer", -999, 9);
        assertFalse(output().contains("ATTENTION"));
        assertTrue(log.isEmpty());

        // Slot 8 holds the GUI's own diamond, the warn item.
        server.click(mod, 8);
        assertTrue(output().contains("to Griefer: [SPS] ATTENTION\nto Griefer: [SPS] You have been warned! \n Reason:  griefing\n"
                + "Griefer hears WITHER_DEATH\nto Mod: [SPS] Player warned!\n"));
        assertTrue(log.contains("[SPS] Mod warned / attempted to warn player Griefer"));
    }
}
