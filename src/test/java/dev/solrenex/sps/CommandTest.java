/*
 * Tests both commands on a server started by ServerTestBase, checking what it printed (messages,
 * opened inventories with their slots) and the punishments file. It covers missing arguments,
 * missing permission, the punish GUI's items and title, the undo GUI, and an unreadable
 * punishments file that survives a restart and a click.
 */
package dev.solrenex.sps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dev.solrenex.standin.StandInPlayer;
import dev.solrenex.standin.StandInServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.ChatColor;
import org.junit.Test;

public class CommandTest extends ServerTestBase {

    @Test
    public void startCreatesPunishmentsFileAndBothCommandsAskForWhatIsMissing() throws Exception {
        assertTrue(punishmentsFile().exists());
        server.command(mod, "sps", "Griefer");
        server.command(mod, "spsu");
        // Both executors returned false, so each plugin message is followed by the usage the
        // server sends.
        assertTrue(output().contains("to Mod: Please provide a name and a reason\nto Mod: /sps <player> <reason>\n"));
        assertTrue(output().contains("to Mod: Please provide a name\nto Mod: /spsu <player>\n"));

        // An unreadable punishments file is left as it is, at the start and when a punishment would be written.
        byte[] unreadable = ("banned:\n  " + griefer.getUniqueId() + ": [unclosed\n").getBytes(StandardCharsets.UTF_8);
        Files.write(punishmentsFile().toPath(), unreadable);
        // A second server on the same plugins folder enables the plugin again, so the broken file
        // is read at start; its output is thrown away.
        StandInServer restarted = new StandInServer(plugins.getRoot(), new PrintStream(new ByteArrayOutputStream()));
        StandInPlayer restartedMod = restarted.join("Mod", true);
        restarted.command(restartedMod, "sps", "Cheater", "spam");
        // Slot 4 is the permanent mute, which would otherwise write an entry.
        restarted.click(restartedMod, 4);
        assertArrayEquals(unreadable, Files.readAllBytes(punishmentsFile().toPath()));
    }

    @Test
    public void spsOpensPunishGuiTitledWithPlayerAndCutReason() throws Exception {
        punish("Griefer");
        assertTrue(output().contains("Mod opened \"Griefer for griefing\"\n"));
        assertTrue(output().contains("  2: ANVIL Permanent Ban\n  3: GOLD_BOOTS Kick\n  4: PAPER Permanent Mute\n"
                + "  5: WATCH Temporary Ban\n  6: GOLD_RECORD Temporary Mute\n  7: THIN_GLASS\n  8: DIAMOND Warn\n"));

        server.command(mod, "sps", "Griefer", "griefing", "the", "whole", "spawn");
        // This title is cut to its first 26 characters of text, "Griefer for griefing the w",
        // followed by "..."; the shorter title above was kept whole.
        assertEquals(ChatColor.WHITE + "Griefer for griefing the w...", mod.getOpenInventory().getTitle());

        // A GUI with the same cut title, opened before, does not act for this one.
        server.command(mod, "sps", "Griefer", "griefing", "the", "whole", "server");
        server.click(mod, 4);
        // The click acted on the newest GUI: the stored reason is the full one from the last
        // command, not the one in the shared cut title.
        assertEquals(" griefing the whole server", punishments().get("muted." + griefer.getUniqueId() + ".reason"));
    }

    @Test
    public void spsuOpensUndoGui() {
        server.command(mod, "spsu", "Griefer");
        assertEquals("Undo actions", mod.getOpenInventory().getTitle());
    }

    @Test
    public void playerWithoutPermissionGetsNoGui() throws Exception {
        server.command(griefer, "sps", "Mod", "abuse");
        server.command(griefer, "spsu", "Mod");
        // The server gives Griefer, who is not an op, no permission, so neither command opened
        // anything.
        assertNull(griefer.getOpenInventory());
        assertTrue(output().contains("to Griefer: Insufficient permissions\nto Griefer: /sps <player> <reason>\n"
                + "to Griefer: Insufficient permissions\nto Griefer: /spsu <player>\n"));
    }
}
