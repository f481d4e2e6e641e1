package dev.solrenex.sps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.ChatColor;
import org.junit.Test;

public class CommandTest extends ServerTestBase {

    @Test
    public void startCreatesPunishmentsFileAndBothCommandsAskForWhatIsMissing() throws Exception {
        assertTrue(punishmentsFile().exists());
        server.command(mod, "sps", "Griefer");
        server.command(mod, "spsu");
        assertTrue(output().contains("to Mod: Please provide a name and a reason\nto Mod: /sps <player> <reason>\n"));
        assertTrue(output().contains("to Mod: Please provide a name\nto Mod: /spsu <player>\n"));
    }

    @Test
    public void spsOpensPunishGuiTitledWithPlayerAndCutReason() throws Exception {
        punish("Griefer");
        assertTrue(output().contains("Mod opened \"Griefer for griefing\"\n"));
        assertTrue(output().contains("  2: ANVIL Permanent Ban\n  3: GOLD_BOOTS Kick\n  4: PAPER Permanent Mute\n"
                + "  5: WATCH Temporary Ban\n  6: GOLD_RECORD Temporary Mute\n  7: THIN_GLASS\n  8: DIAMOND Warn\n"));

        server.command(mod, "sps", "Griefer", "griefing", "the", "whole", "spawn");
        assertEquals(ChatColor.WHITE + "Griefer for griefing the w...", mod.getOpenInventory().getTitle());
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
        assertNull(griefer.getOpenInventory());
        assertTrue(output().contains("to Griefer: Insufficient permissions\nto Griefer: /sps <player> <reason>\n"
                + "to Griefer: Insufficient permissions\nto Griefer: /spsu <player>\n"));
    }
}
