/*
 * Tests what stored punishments do when a player logs in or chats. The helper punish drives the
 * GUIs: slot 5 or 6 opens the duration GUI for a temporary ban or mute, where 5 adds five minutes
 * to now, 3 takes five off and 4 executes. A ban shows as a refused login, a mute as a message in
 * place of the chat line.
 */
package dev.solrenex.sps;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dev.solrenex.standin.StandInPlayer;

import org.junit.Test;

public class ListenerTest extends ServerTestBase {

    @Test
    public void permanentlyBannedPlayerIsRefusedWithTheBanScreen() throws Exception {
        // A temporary ban that ended five minutes ago, then a permanent ban: the login shows the
        // permanent screen, and the expired entry is gone.
        punish("Griefer", 5, 3, 4);
        punish("Griefer", 2);
        server.join("Griefer", false);
        String date = (String) punishments().get("banned." + griefer.getUniqueId() + ".date");
        assertNull(server.getPlayer("Griefer"));
        assertTrue(output().contains("Griefer was refused: You are permanently banned from this server \n[" + date + "] \n\nReason:  griefing\n"));
        assertFalse(punishments().contains("tempbanned." + griefer.getUniqueId()));
    }

    @Test
    public void temporaryBanRefusesUntilItExpires() throws Exception {
        // Griefer's ban runs five more minutes, while Cheater's ended five minutes ago.
        punish("Griefer", 5, 5, 4);
        punish("Cheater", 5, 3, 4);
        server.join("Griefer", false);
        StandInPlayer cheater = server.join("Cheater", false);
        assertNull(server.getPlayer("Griefer"));
        assertTrue(output().contains("Griefer was refused: You are temporarly banned from this server"));
        assertTrue(punishments().contains("tempbanned." + griefer.getUniqueId()));

        assertNotNull(server.getPlayer("Cheater"));
        assertFalse(punishments().contains("tempbanned." + cheater.getUniqueId()));
        assertTrue(log.contains("[SPS] Ban of player Cheater UUID: " + cheater.getUniqueId() + " has just expired"));
    }

    @Test
    public void permanentlyMutedPlayerIsToldAndNotHeard() throws Exception {
        punish("Griefer", 4);
        // The chat line is cancelled; Griefer is told the reason and the stored date instead.
        server.chat(griefer, "hello");
        String date = (String) punishments().get("muted." + griefer.getUniqueId() + ".date");
        assertFalse(output().contains("<Griefer> hello"));
        assertTrue(output().contains("to Griefer: [SPS] You have been muted permanently.\n[SPS] Reason:  griefing\n[SPS] Date: " + date + "\n"));
    }

    @Test
    public void temporaryMuteSilencesUntilItExpires() throws Exception {
        StandInPlayer cheater = server.join("Cheater", false);
        // The same pair as for bans, through slot 6: Griefer stays muted, while Cheater's mute is
        // over, so Cheater's line is printed and the entry is gone.
        punish("Griefer", 6, 5, 4);
        punish("Cheater", 6, 3, 4);
        server.chat(griefer, "hello");
        server.chat(cheater, "hi");
        assertFalse(output().contains("<Griefer> hello"));
        assertTrue(output().contains("to Griefer: [SPS] You have been muted temporary."));
        assertTrue(punishments().contains("tempmuted." + griefer.getUniqueId()));

        assertTrue(output().contains("<Cheater> hi\n"));
        assertFalse(punishments().contains("tempmuted." + cheater.getUniqueId()));
    }
}
