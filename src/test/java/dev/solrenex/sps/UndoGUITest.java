/*
 * Writes all four kinds of entry for Griefer straight into the punishments file, then undoes them
 * with one undo GUI click each on slots 3 to 6. It checks that every entry is gone, that each
 * removal gets a success message naming the UUID, and that a further undo reports the missing
 * entry.
 */
package dev.solrenex.sps;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class UndoGUITest extends ServerTestBase {

    @Test
    public void undoRemovesEachPunishmentAndReportsAMissingOne() throws Exception {
        String uuid = griefer.getUniqueId().toString();
        String[] entries = {"banned." + uuid, "muted." + uuid, "tempbanned." + uuid, "tempmuted." + uuid};
        YamlConfiguration punishments = punishments();
        for (String entry : entries) {
            // A single name field is enough for the entry to exist.
            punishments.set(entry + ".name", "Griefer");
        }
        punishments.save(punishmentsFile());

        for (int slot = 3; slot <= 6; slot++) {
            // The command runs before every click, so each click lands on a freshly opened undo
            // GUI.
            server.command(mod, "spsu", "Griefer");
            server.click(mod, slot);
        }
        for (String entry : entries) {
            assertFalse(punishments().contains(entry));
        }
        assertTrue(output().contains("to Mod: [SPS] Successfully unbanned " + uuid + "\n"));
        assertTrue(output().contains("to Mod: [SPS] Successfully unmuted " + uuid + "\n"));
        assertTrue(output().contains("to Mod: [SPS] Successfully undone tempban of " + uuid + "\n"));
        assertTrue(output().contains("to Mod: [SPS] Successfully undone tempmute of " + uuid + "\n"));

        server.command(mod, "spsu", "Griefer");
        // Every entry is gone now, so slot 3 has nothing to undo.
        server.click(mod, 3);
        assertTrue(output().contains("to Mod: [SPS] Could not find any punished player by given name and calculated UUID " + uuid + "\n"));
    }
}
